package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One region, as food items refer to it by their region column.
 */
public class RegionsModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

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
}
