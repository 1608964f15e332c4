package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class ConfigurationModel {
    /**
     * Restaurant ID.
     */
    @SerializedName("id")
    private int resturant_id;
    /**
     * Restaurant name.
     */
    @SerializedName("name")
    private String resturant_name;
    /**
     * Restaurant type ID.
     */
    @SerializedName("type_id")
    private int resturant_typeId;
    /**
     * Restaurant phone number.
     */
    @SerializedName("phone")
    private String resturant_phone;
    /**
     * Restaurant logo path.
     */
    @SerializedName("logo")
    private String resturant_logo;
    /**
     * Restaurant address.
     */
    @SerializedName("address")
    private String resturant_address;
    /**
     * Restaurant tax apply flag.
     */
    @SerializedName("apply_tax")
    private int resturant_applyTax;
    /**
     * Restaurant tax percentage.
     */
    @SerializedName("tax_percentage")
    private Float resturant_taxPercentage;
    /**
     * Restaurant events visibility flag.
     */
    @SerializedName("events_visibility")
    private int resturant_eventsVisibility;

    /**
     * disclaimer and about_us are free text and stay null when their key is absent, so anything
     * displaying them must handle null.
     */
    @SerializedName("disclaimer")
    private String disclaimer;

    @SerializedName("about_us")
    private String about_us;

    /**
     * The four meal times are kept as raw strings. Nothing here parses or checks them, so whatever
     * format the JSON sends, or null, is passed on unchanged.
     */
    @SerializedName("lunch_start_time")
    private String lunch_start_time;

    @SerializedName("lunch_end_time")
    private String lunch_end_time;

    @SerializedName("dinner_start_time")
    private String dinner_start_time;

    @SerializedName("dinner_end_time")
    private String dinner_end_time;

    /**
     * The int modes and flags from here on read 0 when their key is missing. Gson also accepts a
     * quoted number such as "1" for an int field, but a non-numeric string makes parsing fail with
     * JsonSyntaxException.
     */
    @SerializedName("com_mode")
    private int com_mode;

    @SerializedName("phone_number_format")
    private int phone_number_format;

    /**
     * currency is a String, so Gson reads a JSON number under this key as its text, and a missing
     * key gives null.
     */
    @SerializedName("currency")
    private String currency;

    @SerializedName("show_description")
    private int show_description;

    @SerializedName("multilingual")
    private int multilingual;

    @SerializedName("detail_style")
    private int detail_style;

    @SerializedName("show_food_drink")
    private int show_food_drink;

    /**
     * sync_topic and screen_saver are Strings and are null when absent, unlike the int settings
     * around them, which fall back to 0.
     */
    @SerializedName("sync_topic")
    private String sync_topic;

    @SerializedName("demo")
    private int demo;

    @SerializedName("feedback_button")
    private int feedback_button;

    @SerializedName("screen_saver")
    private String screen_saver;


    /**
     * Getter method for Restaurant ID.
     *
     * @return Restaurant ID
     */
    public final int getResturant_id() {
        return resturant_id;
    }

    /**
     * Setter method for Restaurant ID.
     *
     * @param resturant_id Restaurant ID
     */
    public final void setResturant_id(int resturant_id) {
        this.resturant_id = resturant_id;
    }

    /**
     * Getter method for Restaurant name.
     *
     * @return Restaurant name
     */
    public final String getResturant_name() {
        return resturant_name;
    }

    /**
     * Setter method for Restaurant name.
     *
     * @param resturant_name Restaurant name
     */
    public final void setResturant_name(String resturant_name) {
        this.resturant_name = resturant_name;
    }

    /**
     * Getter method for Restaurant type ID.
     *
     * @return Restaurant type ID
     */
    public final int getResturant_typeId() {
        return resturant_typeId;
    }

    /**
     * Setter method for Restaurant type ID.
     *
     * @param resturant_typeId Restaurant type ID
     */
    public final void setResturant_typeId(int resturant_typeId) {
        this.resturant_typeId = resturant_typeId;
    }

    /**
     * Getter method for Restaurant phone.
     *
     * @return Restaurant phone number
     */
    public final String getResturant_phone() {
        return resturant_phone;
    }

    /**
     * Setter method for Restaurant phone.
     *
     * @param resturant_phone Restaurant phone
     */
    public final void setResturant_phone(String resturant_phone) {
        this.resturant_phone = resturant_phone;
    }

    /**
     * Getter method for Restaurant logo.
     *
     * @return Restaurant logo path
     */
    public final String getResturant_logo() {
        return resturant_logo;
    }

    /**
     * Setter method for Restaurant logo.
     *
     * @param resturant_logo Restaurant logo path
     */
    public final void setResturant_logo(String resturant_logo) {
        this.resturant_logo = resturant_logo;
    }

    /**
     * Getter method for Restaurant address.
     *
     * @return Restaurant address
     */
    public final String getResturant_address() {
        return resturant_address;
    }

    /**
     * Setter method for Restaurant address.
     *
     * @param resturant_address Restaurant address
     */
    public final void setResturant_address(String resturant_address) {
        this.resturant_address = resturant_address;
    }

    /**
     * Getter method for Restaurant apply tax flag.
     *
     * @return Restaurant apply tax flag
     */
    public final int getResturant_applyTax() {
        return resturant_applyTax;
    }

    /**
     * Setter method for Restaurant apply tax flag.
     *
     * @param resturant_applyTax Restaurant apply tax flag
     */
    public final void setResturant_applyTax(int resturant_applyTax) {
        this.resturant_applyTax = resturant_applyTax;
    }

    /**
     * Getter method for Restaurant tax percentage.
     *
     * @return Restaurant tax percentage
     */
    public final Float getResturant_taxPercentage() {
        // Returns a boxed Float, which is null when the JSON lacks "tax_percentage" or holds null
        // there. Assigning the result to a float unboxes it and then throws NullPointerException.
        return resturant_taxPercentage;
    }

    /**
     * Setter method for Restaurant tax percentage.
     *
     * @param resturant_taxPercentage Restaurant tax percentage
     */
    public final void setResturant_taxPercentage(Float resturant_taxPercentage) {
        this.resturant_taxPercentage = resturant_taxPercentage;
    }

    /**
     * Getter method for Restaurant events visibility flag.
     *
     * @return Restaurant events visibility flag
     */
    public final int getResturant_eventsVisibility() {
        return resturant_eventsVisibility;
    }

    /**
     * Setter method for Restaurant events visibility flag.
     *
     * @param resturant_eventsVisibility Restaurant events visibility flag
     */
    public final void setResturant_eventsVisibility(int resturant_eventsVisibility) {
        this.resturant_eventsVisibility = resturant_eventsVisibility;
    }

    /**
     * Method to get Disclaimer of Restaurant.
     */
    public String getDisclaimer(){
        return disclaimer;
    }
    /**
     * Method to set Disclaimer of Restaurant.
     */
    public void setDisclaimer(String disclaimer){
        this.disclaimer = disclaimer;
    }

    /**
     * Method to get about_us of Restaurant.
     */
    public String getAboutUs(){
        return about_us;
    }
    /**
     * Method to set about_us of Restaurant.
     */
    public void setAboutUs(String about_us){
        this.about_us = about_us;
    }

    public String getLunchStart() {
        return lunch_start_time;
    }

    public void setLunchStart(String lunch_start_time) {
        this.lunch_start_time = lunch_start_time;
    }

    public String getLunchEnd() {
        return lunch_end_time;
    }

    public void setLunchEnd(String lunch_end_time) {
        this.lunch_end_time = lunch_end_time;
    }

    public String getDinnerStart() {
        return dinner_start_time;
    }

    public void setDinnerStart(String dinner_start_time) {
        this.dinner_start_time = dinner_start_time;
    }

    public String getDinnerEnd() {
        return dinner_end_time;
    }

    public void setDinnerEnd(String dinner_end_time) {
        this.dinner_end_time = dinner_end_time;
    }

    /**
     * final here only stops a subclass from overriding these accessors; Gson does not call them,
     * so it has no effect on parsing.
     */
    public final int getComMode() {
        return com_mode;
    }

    public final void setComMode(int com_mode) {
        this.com_mode = com_mode;
    }

    public final int getPhoneFormat(){
        return phone_number_format;
    }

    public final void setPhoneFormat(int phone_number_format){
        this.phone_number_format = phone_number_format;
    }

    public String getCurrency(){
        return currency;
    }

    public void setCurrency(String currency){
        this.currency = currency;
    }

    public final int getShow_description(){
        return this.show_description;
    }

    public final void setShow_description(int show_description){
        this.show_description = show_description;
    }

    public final int getMultilingual(){
        return this.multilingual;
    }

    public final void setMultilingual(int multilingual){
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

    public final int getDemo(){
        return this.demo;
    }

    public final void setDemo(int demo){
        this.demo = demo;
    }

    public int getFeedback_button(){
        return this.feedback_button;
    }

    public void setFeedback_button(int feedback_button){
        this.feedback_button = feedback_button;
    }

    public String getScreen_saver() {
        return screen_saver;
    }

    public void setScreen_saver(String screen_saver) {
        this.screen_saver = screen_saver;
    }
}
