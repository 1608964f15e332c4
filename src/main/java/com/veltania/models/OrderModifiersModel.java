/*
 * Holds one chosen-modifier row as Gson reads it from JSON, with every field an int. The id fields
 * tie the row to an order, an order item, a food and a modifier, but only as numbers; nothing here
 * looks them up or checks them.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One modifier chosen on an order item; "mod_id" maps to modifier_id and "qty" to quantity.
 */
public class OrderModifiersModel {
    @SerializedName("id")
    private int id;

    @SerializedName("food_id")
    private int food_id;

    /**
     * Read from the JSON key "mod_id"; getModifier_id and setModifier_id use the longer Java name.
     */
    @SerializedName("mod_id")
    private int modifier_id;

    @SerializedName("order_id")
    private int order_id;

    @SerializedName("order_item_id")
    private int order_item_id;

    /**
     * Read from "qty"; an absent key leaves 0, and no sign or range check is made.
     */
    @SerializedName("qty")
    private int quantity;

    /**
     * left_side and right_side are separate ints, so both, either or neither may be non-zero.
     */
    @SerializedName("left_side")
    private int left_side;

    @SerializedName("right_side")
    private int right_side;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFood_id() {
        return food_id;
    }

    public void setFood_id(int food_id) {
        this.food_id = food_id;
    }

    public int getModifier_id() {
        return modifier_id;
    }

    public void setModifier_id(int modifier_id) {
        this.modifier_id = modifier_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_item_id() {
        return order_item_id;
    }

    public void setOrder_item_id(int order_item_id) {
        this.order_item_id = order_item_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getLeft_side() {
        return left_side;
    }

    public void setLeft_side(int left_side) {
        this.left_side = left_side;
    }

    public int getRight_side() {
        return right_side;
    }

    public void setRight_side(int right_side) {
        this.right_side = right_side;
    }
}
