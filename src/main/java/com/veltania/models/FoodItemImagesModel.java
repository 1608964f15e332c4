/*
 * Gson fills one image record from JSON keys of the same names, and the getters and setters only
 * copy values. picture holds the value as received. local_path is the file that ViewPagerAdapter
 * decodes to show the image.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a food item: "item_id" links it to the item, local_path is where the file is stored.
 */
public class FoodItemImagesModel {
    @SerializedName("id")
    private int id;

    @SerializedName("item_id")
    private int item_id;

    @SerializedName("picture")
    private String picture;

    /**
     * An int rather than a boolean, so readers compare it as a number; it is 0 when the key is
     * absent.
     */
    @SerializedName("isdefault")
    private int isdefault;

    /**
     * Must name a readable image file for ViewPagerAdapter to show a picture; a null or bad path
     * gives an empty page.
     */
    @SerializedName("local_path")
    private String local_path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }
}
