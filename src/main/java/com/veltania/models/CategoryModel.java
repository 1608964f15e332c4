/*
 * Maps one category record with Gson. Each field takes the JSON key named in its @SerializedName,
 * so accessor names such as getFoodDrink or getLangId can differ from the keys without changing
 * how parsing works. Each method only reads or writes its own field, with no validation and no
 * shared state. An int field whose key is absent from the JSON keeps its default of 0, and a
 * String field stays null. For flags like show_modifier, lunch or dinner, callers therefore see 0
 * instead of any marker for a missing key.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class CategoryModel {
    /**
     * Category ID.
     */
    @SerializedName("id")
    private int categoryId;

    /**
     * Category name.
     */
    @SerializedName("name")
    private String categoryName;

    /**
     * Category picture url.
     */
    @SerializedName("picture")
    private String categoryUrl;

    /**
     * Category description.
     */
    @SerializedName("description")
    private String categoryDescription;

    /**
     * Flag to show modifiers.
     */
    @SerializedName("show_modifier")
    private int categoryModifiers;

    /**
     * Category order on the screen.
     */
    @SerializedName("ordering")
    private int categoryOrdering;

    /**
     * Local path for file stored in local storage.
     */
    @SerializedName("localImagePath")
    private String categoryLocalPath;

    /**
     * For parent id.
     */
    @SerializedName("parent_id")
    private int parentId;

    /**
     * For lunch
     */
    @SerializedName("lunch")
    private int lunch;

    /**
     * For dinner.
     */
    @SerializedName("dinner")
    private int dinner;

    /**
     * To show disclaimer.
     */
    @SerializedName("disclaimer")
    private String disclaimer;

    /**
     * To show category header.
     */
    @SerializedName("category_header")
    private int category_header;

    /**
     * To know what type category it is.
     */
    @SerializedName("food_drink")
    private int food_drink;

    /**
     * To know language.
     */

    @SerializedName("lang_id")
    private int lang_id;

    /**
     * Bound to the bg_picture key. Like categoryUrl, this String stays null when the key is
     * missing, and its accessors keep the underscore spelling instead of camel case.
     */
    @SerializedName("bg_picture")
    private String bg_picture;

    public String getBg_picture() {
        return bg_picture;
    }

    public void setBg_picture(String bg_picture) {
        this.bg_picture = bg_picture;
    }

    /**
     * parent_id becomes 0 when the key is absent, so a 0 here cannot tell an explicit value from a
     * missing one.
     */
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public int getCategoryModifiers() {
        return categoryModifiers;
    }

    public void setCategoryModifiers(int categoryModifiers) {
        this.categoryModifiers = categoryModifiers;
    }

    public int getCategoryOrdering() {
        return categoryOrdering;
    }

    public void setCategoryOrdering(int categoryOrdering) {
        this.categoryOrdering = categoryOrdering;
    }

    public String getCategoryLocalPath() {
        return categoryLocalPath;
    }

    /**
     * localImagePath carries an annotation like the other fields, so setting it also changes what
     * Gson writes under that key if this object is serialized back to JSON.
     */
    public void setCategoryLocalPath(String categoryLocalPath) {
        this.categoryLocalPath = categoryLocalPath;
    }

    public int getLunch() {
        return lunch;
    }

    public void setLunch(int lunch) {
        this.lunch = lunch;
    }

    public int getDinner() {
        return dinner;
    }

    public void setDinner(int dinner) {
        this.dinner = dinner;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public int getCategory_header() {
        return category_header;
    }

    public void setCategory_header(int category_header) {
        this.category_header = category_header;
    }

    /**
     * Reads food_drink, which is filled from the food_drink key. The camel-case getter name
     * differs from the field name, so trace uses of the key through the field name.
     */
    public int getFoodDrink() {
        return this.food_drink;
    }

    public void setFoodDrink(int food_drink) {
        this.food_drink = food_drink;
    }

    /**
     * Returns lang_id from the lang_id key. The getter is camel case, while the field and the JSON
     * key keep their underscores.
     */
    public int getLangId() {
        return this.lang_id;
    }

    public void setLangId(int lang_id) {
        this.lang_id = lang_id;
    }
}
