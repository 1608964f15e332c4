/*
 * Holds one location record as Gson reads it from a JSON object, each field taking the key named
 * in its annotation. Nothing is parsed or checked: values kept as text, such as the coordinates
 * and times, stay text, and the int fields hold whatever integer the JSON gave. The getters and
 * setters simply read and write the fields, so any validation or conversion falls to the caller.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One restaurant location; "id" maps to locationId. The flags and item_sort_by are ints, everything else,
 * latitude and longitude included, is text.
 */
public class LocationsModel {
    /**
     * The JSON key is "id", not "locationId"; a record whose JSON lacks it keeps 0, so 0 cannot be
     * told apart from a missing id.
     */
    @SerializedName("id")
    private int locationId;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zipcode")
    private String zipcode;

    /**
     * Kept as text; a caller needing a number parses it, and Double.parseDouble throws
     * NullPointerException when the key was absent and the field is null.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * An int flag, not a boolean; absent in the JSON it stays 0.
     */
    @SerializedName("status")
    private int status;

    /**
     * The phone fields and the email fields are stored separately; each getter returns only its
     * own field, with no fallback from one to another.
     */
    @SerializedName("phone_number")
    private String phone_number;

    @SerializedName("phone_number_display")
    private String phone_number_display;

    @SerializedName("email")
    private String email;

    /**
     * Each email field is read from its own JSON key; an absent one is null, not an empty string.
     */
    @SerializedName("email_feedback")
    private String email_feedback;

    @SerializedName("email_display")
    private String email_display;

    /**
     * The image and the meal logos are plain text; this class does not load or check them.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("merchant_id")
    private String merchant_id;

    @SerializedName("merchant_password")
    private String merchant_password;

    @SerializedName("public_key")
    private String public_key;

    @SerializedName("key_id")
    private String key_id;

    @SerializedName("payment_mode")
    private String payment_mode;

    /**
     * Both times are text as received, so arithmetic on them needs a parse first, with the same
     * null case as the coordinates.
     */
    @SerializedName("delivery_time")
    private String delivery_time;

    @SerializedName("preparation_time")
    private String preparation_time;

    @SerializedName("country_code")
    private String country_code;

    @SerializedName("time_zone")
    private String time_zone;

    /**
     * An int, so a test such as == 1 and a test such as != 0 differ when the JSON sends 2.
     */
    @SerializedName("is_cash_on_delivery")
    private int is_cash_on_delivery;

    /**
     * A second location id, held as text apart from the int locationId; this class does not link
     * the two.
     */
    @SerializedName("o_location_id")
    private String o_location_id;

    @SerializedName("kitchen_printer_mode")
    private int kitchen_printer_mode;

    /**
     * day_parting and the three meal flags are independent ints, each meal paired with its own
     * logo text; setting one changes none of the others.
     */
    @SerializedName("day_parting")
    private int day_parting;

    @SerializedName("breakfast")
    private int breakfast;

    @SerializedName("breakfast_logo")
    private String breakfast_logo;

    @SerializedName("lunch")
    private int lunch;

    @SerializedName("lunch_logo")
    private String lunch_logo;

    @SerializedName("dinner")
    private int dinner;

    @SerializedName("dinner_logo")
    private String dinner_logo;

    /**
     * An int read straight from the JSON; this class does not define or check which values are
     * allowed.
     */
    @SerializedName("item_sort_by")
    private int item_sort_by;

    /**
     * Returns the "id" value, or 0 if the JSON had none.
     */
    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Returns the raw text, null when the key was missing.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPhone_number_display() {
        return phone_number_display;
    }

    public void setPhone_number_display(String phone_number_display) {
        this.phone_number_display = phone_number_display;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail_feedback() {
        return email_feedback;
    }

    public void setEmail_feedback(String email_feedback) {
        this.email_feedback = email_feedback;
    }

    public String getEmail_display() {
        return email_display;
    }

    public void setEmail_display(String email_display) {
        this.email_display = email_display;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_password() {
        return merchant_password;
    }

    public void setMerchant_password(String merchant_password) {
        this.merchant_password = merchant_password;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getPreparation_time() {
        return preparation_time;
    }

    public void setPreparation_time(String preparation_time) {
        this.preparation_time = preparation_time;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public int getIs_cash_on_delivery() {
        return is_cash_on_delivery;
    }

    public void setIs_cash_on_delivery(int is_cash_on_delivery) {
        this.is_cash_on_delivery = is_cash_on_delivery;
    }

    /**
     * Returns the text form; it is not derived from getLocationId().
     */
    public String getO_location_id() {
        return o_location_id;
    }

    public void setO_location_id(String o_location_id) {
        this.o_location_id = o_location_id;
    }

    public int getKitchen_printer_mode() {
        return kitchen_printer_mode;
    }

    public void setKitchen_printer_mode(int kitchen_printer_mode) {
        this.kitchen_printer_mode = kitchen_printer_mode;
    }

    public int getDay_parting() {
        return day_parting;
    }

    public void setDay_parting(int day_parting) {
        this.day_parting = day_parting;
    }

    /**
     * Returns 0 both when the JSON sent 0 and when it omitted the key.
     */
    public int getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(int breakfast) {
        this.breakfast = breakfast;
    }

    public String getBreakfast_logo() {
        return breakfast_logo;
    }

    public void setBreakfast_logo(String breakfast_logo) {
        this.breakfast_logo = breakfast_logo;
    }

    public int getLunch() {
        return lunch;
    }

    public void setLunch(int lunch) {
        this.lunch = lunch;
    }

    public String getLunch_logo() {
        return lunch_logo;
    }

    public void setLunch_logo(String lunch_logo) {
        this.lunch_logo = lunch_logo;
    }

    public int getDinner() {
        return dinner;
    }

    public void setDinner(int dinner) {
        this.dinner = dinner;
    }

    public String getDinner_logo() {
        return dinner_logo;
    }

    public void setDinner_logo(String dinner_logo) {
        this.dinner_logo = dinner_logo;
    }

    /**
     * Returns the stored int as is; no default other than 0 applies.
     */
    public int getItem_sort_by() {
        return item_sort_by;
    }

    /**
     * Overwrites the value with no range check.
     */
    public void setItem_sort_by(int item_sort_by) {
        this.item_sort_by = item_sort_by;
    }
}
