/*
 * Holds one item type as Gson reads it from JSON: id, name, description and ordering, each from
 * the key of the same name.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One item type, as food items refer to it by their type column.
 */
public class TypeModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Null when the key is absent.
     */
    @SerializedName("description")
    private String description;

    /**
     * An int kept as received; this class does not sort by it, and an absent key gives 0.
     */
    @SerializedName("ordering")
    private int ordering;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }
}
