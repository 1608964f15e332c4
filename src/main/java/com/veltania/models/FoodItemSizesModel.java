/*
 * Gson maps one size row from JSON, and the getters and setters only copy values. Only
 * food_item_id is renamed, to foodItemId; the other fields keep their keys' names.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One size of a food item with its own price; "food_item_id" maps to foodItemId.
 */
public class FoodItemSizesModel {
    @SerializedName("id")
    private int id;

    @SerializedName("food_item_id")
    private int foodItemId;

    @SerializedName("size")
    private String size;

    /**
     * Stored as float, so sums carry binary rounding, e.g. 0.1f + 0.2f is not exactly 0.3f.
     */
    @SerializedName("price")
    private float price;

    /**
     * A plain int; 0 when the key is absent.
     */
    @SerializedName("unit_quantity")
    private int unit_quantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFoodItemId() {
        return foodItemId;
    }

    public void setFoodItemId(int foodItemId) {
        this.foodItemId = foodItemId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getUnit_quantity() {
        return unit_quantity;
    }

    public void setUnit_quantity(int unit_quantity) {
        this.unit_quantity = unit_quantity;
    }
}
