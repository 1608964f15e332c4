/*
 * Holds one modifier as Gson reads it from JSON; group_id carries the int id of its group, which
 * this class stores without checking that the group exists.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One modifier, linked to its group by "group_id".
 */
public class ModifierMasterModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Stays 0 when the JSON has no group_id.
     */
    @SerializedName("group_id")
    private int group_id;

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

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
