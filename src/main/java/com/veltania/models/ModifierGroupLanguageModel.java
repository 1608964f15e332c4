/*
 * Maps one language's name for a modifier group, with Gson filling each field from its
 * @SerializedName key, and each accessor reads or writes a single field.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class ModifierGroupLanguageModel {
    /**
     * The JSON id key lands here, kept separate from modifiers_groups_id, which is parsed from its
     * own key.
     */
    @SerializedName("id")
    private int modifier_group_lang_id;

    @SerializedName("name")
    private String name;

    @SerializedName("modifiers_groups_id")
    private int modifiers_groups_id;

    @SerializedName("lang_id")
    private int lang_id;

    public int getModifier_group_lang_id() {
        return modifier_group_lang_id;
    }

    public void setModifier_group_lang_id(int modifier_group_lang_id) {
        this.modifier_group_lang_id = modifier_group_lang_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModifiers_groups_id() {
        return modifiers_groups_id;
    }

    public void setModifiers_groups_id(int modifiers_groups_id) {
        this.modifiers_groups_id = modifiers_groups_id;
    }

    public int getLang_id() {
        return lang_id;
    }

    public void setLang_id(int lang_id) {
        this.lang_id = lang_id;
    }
}
