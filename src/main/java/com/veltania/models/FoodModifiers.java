/*
 * Gson maps one modifier row from JSON keys of the same names, and the getters and setters only
 * copy values. id is the row's own key; modifier_id and food_item_id are separate int fields
 * beside it. isDefault, isVisible and sizes arrive as ints rather than booleans, so callers test
 * them as numbers. A missing key reads as 0, which readers cannot tell apart from an explicit 0.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One modifier offered on a food item, with its price and the isDefault, isVisible and sizes flags.
 */
public class FoodModifiers {
    @SerializedName("id")
    private int id;

    @SerializedName("modifier_id")
    private int modifier_id;

    @SerializedName("food_item_id")
    private int food_item_id;

    /**
     * A float, so adding several modifier prices carries binary rounding, e.g. 0.1f + 0.2f is not
     * exactly 0.3f.
     */
    @SerializedName("price")
    private float price;

    /**
     * An int flag; any non-zero value is just a number to this class.
     */
    @SerializedName("isDefault")
    private int isDefault;

    @SerializedName("isVisible")
    private int isVisible;

    /**
     * A plain int with no range check here.
     */
    @SerializedName("sizes")
    private int sizes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModifier_id() {
        return modifier_id;
    }

    public void setModifier_id(int modifier_id) {
        this.modifier_id = modifier_id;
    }

    public int getFood_item_id() {
        return food_item_id;
    }

    public void setFood_item_id(int food_item_id) {
        this.food_item_id = food_item_id;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public int getSizes() {
        return sizes;
    }

    public void setSizes(int sizes) {
        this.sizes = sizes;
    }
}
