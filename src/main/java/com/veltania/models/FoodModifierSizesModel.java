/*
 * Holds a price for one pairing of food modifier and food item size. No Gson annotations are used,
 * and its four fields are accessed only through plain getters and setters. price is a float, so
 * decimal amounts such as 0.1 are stored approximately.
 */
package com.veltania.models;

public class FoodModifierSizesModel {

    /*
    * ID of the Food Modifier Sizes
    * */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /*
    * Food Modifier ID
    * */
    private int food_modifier_id;

    public int getFood_modifier_id() {
        return food_modifier_id;
    }

    public void setFood_modifier_id(int food_modifier_id) {
        this.food_modifier_id = food_modifier_id;
    }

    /*
    * Food Item Size ID
    * */
    private int food_item_size_id;

    public int getFood_item_size_id() {
        return food_item_size_id;
    }

    public void setFood_item_size_id(int food_item_size_id) {
        this.food_item_size_id = food_item_size_id;
    }

    /*
    * Price of Food Modifier Sized
    * */
    private float price;

    /**
     * Returns 0.0 until setPrice has been called.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

}
