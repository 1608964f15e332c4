/*
 * Holds one language row as Gson reads it from JSON: each field takes the value of the JSON key
 * named in its annotation, so a field's Java name can change freely but its annotation string must
 * match the key. The getters and setters only read and write the fields, with no checks or
 * conversion.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One language the menu is offered in; "id" maps to language_id.
 */
public class LanguagesModel {
    @SerializedName("id")
    private int language_id;

    @SerializedName("language")
    private String language;

    @SerializedName("abbreviation")
    private String abbreviation;

    @SerializedName("direction")
    private String direction;

    @SerializedName("status")
    private int status;

    /**
     * Both flags are ints, so callers compare numbers; a key missing from the JSON leaves 0, the
     * same as an explicit 0.
     */
    @SerializedName("is_default")
    private int is_default;

    @SerializedName("is_delete")
    private int is_delete;

    public int getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(int language_id) {
        this.language_id = language_id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }
}
