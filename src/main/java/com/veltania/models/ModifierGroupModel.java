/*
 * Holds one modifier group as Gson reads it, with id, name and ordering taken from the JSON keys
 * of the same names.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One modifier group.
 */
public class ModifierGroupModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * An int kept as received; this class does no sorting by it.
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

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }
}
