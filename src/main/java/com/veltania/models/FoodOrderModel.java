/*
 * Carries one order row between JSON and the app: Gson fills each field from the key in its
 * @SerializedName, and the getters and setters only copy values. Only isserved is renamed, to
 * isServed; every other field keeps its key's name. Money values are floats, except
 * tip_percentage, which is text. The phone number, session id and order time are strings kept as
 * received. No field is derived from another, so amount, discount, tip and tax are not reconciled
 * by this class.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the food order table.
 */
public class FoodOrderModel {
    @SerializedName("id")
    private int id;

    /**
     * An int code with no range check; 0 when absent.
     */
    @SerializedName("order_type")
    private int order_type;

    /**
     * A string, so leading zeros and formatting characters such as "(555) 123-4567" survive, where
     * an int would drop them.
     */
    @SerializedName("phone_num")
    private String phone_num;

    @SerializedName("session_id")
    private String session_id;

    @SerializedName("comments")
    private String comments;

    @SerializedName("status")
    private int status;

    /**
     * The JSON key is isserved; only this field's Java name differs from its key.
     */
    @SerializedName("isserved")
    private int isServed;

    /**
     * Kept as the received text; no time parsing here.
     */
    @SerializedName("order_time")
    private String order_time;

    /**
     * A float, so e.g. 19.99f is stored as roughly 19.9899998 and totals need rounding when shown.
     */
    @SerializedName("amount")
    private float amount;

    @SerializedName("amount_paid")
    private float amount_paid;

    @SerializedName("discount_id")
    private int discount_id;

    /**
     * The amount is held separately from discount_id; nothing here checks that they agree.
     */
    @SerializedName("discount_amount")
    private float discount_amount;

    @SerializedName("tip_amount")
    private float tip_amount;

    /**
     * Text rather than a number, so its reader must parse it before any arithmetic.
     */
    @SerializedName("tip_percentage")
    private String tip_percentage;

    /**
     * Stored as given; this class does not compute tax from amount.
     */
    @SerializedName("tax_amount")
    private float tax_amount;

    @SerializedName("driver_id")
    private int driver_id;

    /**
     * Like driver_id, a plain int that reads as 0 when the key is absent.
     */
    @SerializedName("table_id")
    private int table_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsServed() {
        return isServed;
    }

    public void setIsServed(int isServed) {
        this.isServed = isServed;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount_paid() {
        return amount_paid;
    }

    public void setAmount_paid(float amount_paid) {
        this.amount_paid = amount_paid;
    }

    public int getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(int discount_id) {
        this.discount_id = discount_id;
    }

    public float getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(float discount_amount) {
        this.discount_amount = discount_amount;
    }

    public float getTip_amount() {
        return tip_amount;
    }

    public void setTip_amount(float tip_amount) {
        this.tip_amount = tip_amount;
    }

    public String getTip_percentage() {
        return tip_percentage;
    }

    public void setTip_percentage(String tip_percentage) {
        this.tip_percentage = tip_percentage;
    }

    public float getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(float tax_amount) {
        this.tax_amount = tax_amount;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }
}
