/*
 * Holds a restaurant settings record decoded with Gson: identity and contact details, lunch and
 * dinner time windows, tax settings, currency, display toggles and assorted integer modes. Each
 * @SerializedName ties a JSON key to a field, and several fields and accessors carry names that
 * differ from their keys, so the annotation string, not the field name, is what must match the
 * payload. Accessors only read or write single fields; nothing here parses times, checks ranges or
 * computes a tax amount.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class RestaurantModel {

    /**
     * The key "id" fills resturant_id and "name" fills resturant_name; renaming these fields does
     * not affect decoding, but changing the annotation strings does.
     */
    @SerializedName("id")
    private int resturant_id;
    @SerializedName("name")
    private String resturant_name;
    @SerializedName("type_id")
    private int resturant_typeId;
    /**
     * Modes, formats and toggles below are plain ints whose meanings live in the code that reads
     * them; a key missing from the JSON leaves the field at 0.
     */
    @SerializedName("com_mode")
    private int com_mode;
    @SerializedName("phone_number_format")
    private int phone_number_format;
    @SerializedName("demo")
    private int demo;
    @SerializedName("detail_style")
    private int detail_style;
    @SerializedName("show_food_drink")
    private int show_food_drink;
    /**
     * Meal windows are kept as the strings received; nothing here checks their format or that a
     * start precedes its end, and each is null when its key is absent.
     */
    @SerializedName("lunch_start_time")
    private String lunch_start_time;
    @SerializedName("lunch_end_time")
    private String lunch_end_time;
    @SerializedName("dinner_start_time")
    private String dinner_start_time;
    @SerializedName("dinner_end_time")
    private String dinner_end_time;
    @SerializedName("show_description")
    private int show_description;
    @SerializedName("currency")
    private String currency;
    @SerializedName("multilingual")
    private int multilingual;
    @SerializedName("sync_topic")
    private String sync_topic;
    @SerializedName("phone")
    private String resturant_phone;
    @SerializedName("logo")
    private String resturant_logo;
    @SerializedName("address")
    private String resturant_address;
    /**
     * The apply_tax flag is kept apart from the percentage; nothing here combines the two, so
     * whether tax applies is decided by callers.
     */
    @SerializedName("apply_tax")
    private int resturant_applyTax;
    /**
     * Boxed Float, unlike the other numbers, so it is null when "tax_percentage" is missing or
     * JSON null; unboxing it to float then throws NullPointerException.
     */
    @SerializedName("tax_percentage")
    private Float resturant_taxPercentage;
    @SerializedName("events_visibility")
    private int resturant_eventsVisibility;
    @SerializedName("about_us")
    private String resturant_about_us;
    @SerializedName("feedback_button")
    private int feedback_button;
    @SerializedName("screen_saver")
    private String screen_saver;

    /**
     * Many accessors are final and cannot be overridden by a subclass, while others, such as those
     * for the tax percentage and the meal windows, are not.
     */
    public final int getResturant_id() {
        return this.resturant_id;
    }

    public final void setResturant_id(int resturant_id) {
        this.resturant_id = resturant_id;
    }

    public final String getResturant_name() {
        return this.resturant_name;
    }

    public final void setResturant_name(String resturant_name) {
        this.resturant_name = resturant_name;
    }

    public final int getResturant_typeId() {
        return this.resturant_typeId;
    }

    public final void setResturant_typeId(int resturant_typeId) {
        this.resturant_typeId = resturant_typeId;
    }

    public final String getResturant_phone() {
        return this.resturant_phone;
    }

    public final void setResturant_phone(String resturant_phone) {
        this.resturant_phone = resturant_phone;
    }

    public final String getResturant_logo() {
        return this.resturant_logo;
    }

    public final void setResturant_logo(String resturant_logo) {
        this.resturant_logo = resturant_logo;
    }

    public final String getResturant_address() {
        return this.resturant_address;
    }

    public final void setResturant_address(String resturant_address) {
        this.resturant_address = resturant_address;
    }

    public final int getResturant_applyTax() {
        return this.resturant_applyTax;
    }

    public final void setResturant_applyTax(int resturant_applyTax) {
        this.resturant_applyTax = resturant_applyTax;
    }

    public final int getResturant_eventsVisibility() {
        return this.resturant_eventsVisibility;
    }

    public final void setResturant_eventsVisibility(int resturant_eventsVisibility) {
        this.resturant_eventsVisibility = resturant_eventsVisibility;
    }

    /**
     * Returns the boxed value, which may be null; check it before doing arithmetic.
     */
    public Float getResturant_taxPercentage() {
        return this.resturant_taxPercentage;
    }

    public void setResturant_taxPercentage(Float resturant_taxPercentage) {
        this.resturant_taxPercentage = resturant_taxPercentage;
    }

    public String getResturant_about_us() {
        return this.resturant_about_us;
    }

    public void setResturant_about_us(String resturant_about_us) {
        this.resturant_about_us = resturant_about_us;
    }

    /**
     * Accessor names here differ from the field: getLunchStart reads lunch_start_time, which is
     * filled from the "lunch_start_time" key.
     */
    public String getLunchStart() {
        return this.lunch_start_time;
    }

    public void setLunchStart(String lunch_start_time) {
        this.lunch_start_time = lunch_start_time;
    }

    public String getLunchEnd() {
        return this.lunch_end_time;
    }

    public void setLunchEnd(String lunch_end_time) {
        this.lunch_end_time = lunch_end_time;
    }

    public String getDinnerStart() {
        return this.dinner_start_time;
    }

    public void setDinnerStart(String dinner_start_time) {
        this.dinner_start_time = dinner_start_time;
    }

    public String getDinnerEnd() {
        return this.dinner_end_time;
    }

    public void setDinnerEnd(String dinner_end_time) {
        this.dinner_end_time = dinner_end_time;
    }

    /**
     * Like the meal window accessors, getComMode, getPhoneFormat and getDetailStyle drop the
     * underscored names; they map to com_mode, phone_number_format and detail_style.
     */
    public final int getComMode() {
        return this.com_mode;
    }

    public final void setComMode(int com_mode) {
        this.com_mode = com_mode;
    }

    public final int getPhoneFormat() {
        return this.phone_number_format;
    }

    public final void setPhoneFormat(int phone_number_format) {
        this.phone_number_format = phone_number_format;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public final int getShow_description() {
        return this.show_description;
    }

    public final void setShow_description(int show_description) {
        this.show_description = show_description;
    }

    public final int getMultilingual() {
        return this.multilingual;
    }

    public final void setMultilingual(int multilingual) {
        this.multilingual = multilingual;
    }

    public final int getDetailStyle() {
        return this.detail_style;
    }

    public final void setDetailStyle(int detail_style) {
        this.detail_style = detail_style;
    }

    public final int getShow_food_drink() {
        return this.show_food_drink;
    }

    public final void setShow_food_drink(int show_food_drink) {
        this.show_food_drink = show_food_drink;
    }

    public String getSync_topic() {
        return this.sync_topic;
    }

    public void setSync_topic(String sync_topic) {
        this.sync_topic = sync_topic;
    }

    public final int getDemo() {
        return this.demo;
    }

    public final void setDemo(int demo) {
        this.demo = demo;
    }

    public int getFeedback_button() {
        return this.feedback_button;
    }

    public void setFeedback_button(int feedback_button) {
        this.feedback_button = feedback_button;
    }

    /**
     * The screen saver setting is an opaque string; nothing here loads or checks what it refers
     * to.
     */
    public String getScreen_saver() {
        return this.screen_saver;
    }

    public void setScreen_saver(String screen_saver) {
        this.screen_saver = screen_saver;
    }
}
