/*
 * Maps one language's text for a food item, with Gson filling each field from the JSON key in its
 * @SerializedName. The id key goes into fooditem_lang_id, which is a separate field from
 * food_item_id and lang_id, and each accessor reads or writes one field.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class FoodItemsLanguageModel {
    @SerializedName("id")
    private int fooditem_lang_id;

    @SerializedName("lang_id")
    private int lang_id;

    @SerializedName("food_item_id")
    private int food_item_id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("tasting")
    private String tasting;

    @SerializedName("history")
    private String history;

    @SerializedName("production")
    private String production;

    /**
     * Returns the value parsed from the id key. getFood_item_id reads a different field,
     * food_item_id, so the two getters are not interchangeable.
     */
    public int getFooditem_lang_id() {
        return fooditem_lang_id;
    }

    public void setFooditem_lang_id(int fooditem_lang_id) {
        this.fooditem_lang_id = fooditem_lang_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * tasting, history and production are free-text Strings that stay null when their keys are
     * absent, so code that displays them has to allow for null.
     */
    public String getTasting() {
        return tasting;
    }

    public void setTasting(String tasting) {
        this.tasting = tasting;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public int getLang_id() {
        return lang_id;
    }

    public void setLang_id(int lang_id) {
        this.lang_id = lang_id;
    }

    public int getFood_item_id() {
        return food_item_id;
    }

    public void setFood_item_id(int food_item_id) {
        this.food_item_id = food_item_id;
    }
}
