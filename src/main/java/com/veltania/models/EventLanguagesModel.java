package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One event text per language, linked by "event_id" and "lang_id"; the row's own "id" maps to event_lang_id.
 */
public class EventLanguagesModel {
    @SerializedName("id")
    private int event_lang_id;

    @SerializedName("event_title")
    private String event_title;

    @SerializedName("event_desc")
    private String event_desc;

    @SerializedName("event_id")
    private int event_id;

    @SerializedName("lang_id")
    private int lang_id;

    public int getEvent_lang_id() {
        return event_lang_id;
    }

    public String getEvent_title() {
        return event_title;
    }

    public String getEvent_desc() {
        return event_desc;
    }

    public int getEvent_id() {
        return event_id;
    }

    public int getLang_id() {
        return lang_id;
    }
}
