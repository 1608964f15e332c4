/*
 * Holds one line of an order as plain mutable state: what was ordered (item, size, quantity,
 * free-text instructions, time added), the order it belongs to, kitchen progress as integer flags
 * with string timestamps, and the modifiers attached to it. Every accessor reads or writes a
 * single field directly, with no validation, conversion or derived values, so callers decide what
 * the integer codes and time formats mean.
 */
package com.veltania.models;

import java.util.List;

public class OrderItemsModel {

    /**
     * Readiness and service are ints, not booleans; nothing here limits them to 0 and 1, and a
     * freshly built instance reads 0 for both.
     */
    private int isready;
    /**
     * Timestamps are kept as raw strings and never parsed here; each is null until its setter is
     * called.
     */
    private String ready_time;
    private int isserved;
    private String served_time;
    private int kitchen_status;

    private int id;
    private int order_id;
    private int food_itm_id;
    private int food_item_size_id;
    private int quantity;
    private String added_time;
    private String instructions;

    /**
     * Null until setOrderModifierArrayList is called, so callers must check it before iterating.
     */
    private List<OrderModifiersModel> orderModifierArrayList;

    public List<OrderModifiersModel> getOrderModifierArrayList() {
        return orderModifierArrayList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getOrderModifierArrayList.
     */
    public void setOrderModifierArrayList(List<OrderModifiersModel> orderModifierArrayList) {
        this.orderModifierArrayList = orderModifierArrayList;
    }

    public int getIsready() {
        return isready;
    }

    public void setIsready(int isready) {
        this.isready = isready;
    }

    public String getReady_time() {
        return ready_time;
    }

    public void setReady_time(String ready_time) {
        this.ready_time = ready_time;
    }

    public int getIsserved() {
        return isserved;
    }

    public void setIsserved(int isserved) {
        this.isserved = isserved;
    }

    public String getServed_time() {
        return served_time;
    }

    public void setServed_time(String served_time) {
        this.served_time = served_time;
    }

    public int getKitchen_status() {
        return kitchen_status;
    }

    public void setKitchen_status(int kitchen_status) {
        this.kitchen_status = kitchen_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getFood_itm_id() {
        return food_itm_id;
    }

    public void setFood_itm_id(int food_itm_id) {
        this.food_itm_id = food_itm_id;
    }

    public int getFood_item_size_id() {
        return food_item_size_id;
    }

    public void setFood_item_size_id(int food_item_size_id) {
        this.food_item_size_id = food_item_size_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
