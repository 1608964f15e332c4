/*
 * Gson maps each JSON key named in @SerializedName onto its field. A row
 * {"id":3,"cat_id":12,"lang_id":2,...} fills category_lang_id 3, cat_id 12 and lang_id 2. There
 * are getters only, so values come from deserialisation alone; missing keys leave ints at 0 and
 * strings null.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One category text per language, linked by "cat_id" and "lang_id"; the row's own "id" maps to category_lang_id.
 */
public class CategoryLanguageModel {
    /**
     * The row's own key, kept apart from cat_id, which links it to its category.
     */
    @SerializedName("id")
    private int category_lang_id;

    @SerializedName("lang_id")
    private int lang_id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("disclaimer")
    private String disclaimer;

    @SerializedName("cat_id")
    private int cat_id;

    public int getCategory_lang_id() {
        return category_lang_id;
    }

    public int getLang_id() {
        return lang_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public int getCat_id() {
        return cat_id;
    }
}
