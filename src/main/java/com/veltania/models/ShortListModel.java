/*
 * Holds one short-list row as Gson reads it: an item's int id and a phone kept as text, so a phone
 * with a leading + or 0 keeps those characters.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One short-listed item of a phone; "item_id" maps to Item_Id.
 */
public class ShortListModel {
    @SerializedName("id")
    private int id;

    @SerializedName("item_id")
    private int Item_Id;

    @SerializedName("phone")
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_Id() {
        return Item_Id;
    }

    public void setItem_Id(int Item_Id) {
        this.Item_Id = Item_Id;
    }

    /**
     * Null when the JSON had no phone.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
