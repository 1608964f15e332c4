/*
 * Holds one event that Gson fills from JSON keys, with plain getters and setters. Only the id key
 * is renamed, into event_id; the other fields share their keys' names. Nothing is parsed or
 * checked here, so any formatting or arithmetic on these values happens in the code that reads
 * them.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One event row; "id" maps to event_id. event_fee is kept as text, as the events table holds it.
 */
public class EventModel {
    @SerializedName("id")
    private int event_id;

    @SerializedName("event_title")
    private String event_title;

    /**
     * Kept as the received string; no date parsing happens in this class.
     */
    @SerializedName("event_date")
    private String event_date;

    @SerializedName("event_desc")
    private String event_desc;

    @SerializedName("event_fee")
    private String event_fee;

    /**
     * A plain int; it reads as 0 when the key is absent, as event_id does.
     */
    @SerializedName("ordering")
    private int ordering;

    /**
     * The image is held as the JSON string value; this class neither loads nor checks it.
     */
    @SerializedName("event_image")
    private String event_image;

    public int getEvent_id() {
        return event_id;
    }

    /**
     * Setters only copy the value, so a row can also be built by hand without Gson.
     */
    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getEvent_title() {
        return event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_desc() {
        return event_desc;
    }

    public void setEvent_desc(String event_desc) {
        this.event_desc = event_desc;
    }

    public String getEvent_fee() {
        return event_fee;
    }

    public void setEvent_fee(String event_fee) {
        this.event_fee = event_fee;
    }

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    public String getEvent_image() {
        return event_image;
    }

    public void setEvent_image(String event_image) {
        this.event_image = event_image;
    }
}
