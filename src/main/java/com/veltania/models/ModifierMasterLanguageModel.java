package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One modifier name per language, linked by "modifiers_master_id" and "lang_id"; the row's own "id"
 * maps to modifier_master_lang_id.
 */
public class ModifierMasterLanguageModel {
    @SerializedName("id")
    private int modifier_master_lang_id;

    @SerializedName("modifiers_master_id")
    private int modifiers_master_id;

    @SerializedName("name")
    private String name;

    @SerializedName("lang_id")
    private int lang_id;

    public int getModifier_master_lang_id() {
        return modifier_master_lang_id;
    }

    public int getModifiers_master_id() {
        return modifiers_master_id;
    }

    public String getName() {
        return name;
    }

    public int getLang_id() {
        return lang_id;
    }
}
