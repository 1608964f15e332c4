/*
 * Holds one visual theme decoded with Gson: color strings and font names grouped by the top, left,
 * right, detail and feedback prefixes of their JSON keys, plus an app background color and image,
 * a default flag and an ordering value. Every value is stored exactly as received; nothing here
 * parses colors, loads fonts or fetches images, so the code that applies a theme must cope with
 * malformed or null entries. Many fields are renamed away from their JSON keys, so the
 * @SerializedName strings are what must track the payload format.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class ThemeModel {

    /**
     * The key "id" fills theme_id; any key missing from the payload leaves its String field null
     * and its int field 0.
     */
    @SerializedName("id")
    private int theme_id;
    @SerializedName("theme_name")
    private String theme_name;
    @SerializedName("app_bg_color")
    private String app_background;
    /**
     * Top keys use the top_ prefix; top_txt_color and top_txt_font land in the top_nav_spiner
     * fields, and the getter names keep that spelling.
     */
    @SerializedName("top_bg_color")
    private String top_nav_bg;
    @SerializedName("top_txt_color")
    private String top_nav_spiner_textColor;
    @SerializedName("top_txt_font")
    private String top_nav_spiner_font;
    @SerializedName("top_btn_color")
    private String top_btn_color;

    /**
     * Left keys map to list_ fields: "left_sel_btn_color" fills list_selected_btnColor and
     * "left_act_btn_color" fills list_unselected_btnColor, so swapping these annotation values
     * would swap the two button states.
     */
    @SerializedName("left_sel_btn_color")
    private String list_selected_btnColor;
    @SerializedName("left_act_btn_color")
    private String list_unselected_btnColor;
    @SerializedName("left_txt_color")
    private String list_text_color;
    @SerializedName("left_txt_font")
    private String list_text_font;

    /**
     * Right keys map to item_ fields, for example "right_lbl_color" to item_name_color and
     * "right_price_btn_color" to item_price_bg.
     */
    @SerializedName("right_lbl_color")
    private String item_name_color;
    @SerializedName("right_lbl_font")
    private String item_name_font;
    @SerializedName("right_desc_color")
    private String item_desc_color;
    @SerializedName("right_desc_font")
    private String item_desc_font;
    @SerializedName("right_price_color")
    private String item_price_color;
    @SerializedName("right_price_font")
    private String item_price_font;
    @SerializedName("right_price_btn_color")
    private String item_price_bg;
    /**
     * These two keep their JSON names as field names but are exposed through getItem_bdr_color and
     * getItem_bg_color, so searching for the getter name will not find the field.
     */
    @SerializedName("right_item_brdr_color")
    private String right_item_brdr_color;
    @SerializedName("right_item_bckgrnd_color")
    private String right_item_bckgrnd_color;

    /**
     * Detail fields match their JSON keys one to one and come in color and font pairs for label,
     * price, description and feature.
     */
    @SerializedName("detail_lbl_color")
    private String detail_lbl_color;
    @SerializedName("detail_lbl_font")
    private String detail_lbl_font;
    @SerializedName("detail_price_color")
    private String detail_price_color;
    @SerializedName("detail_price_font")
    private String detail_price_font;
    @SerializedName("detail_desc_color")
    private String detail_desc_color;
    @SerializedName("detail_desc_font")
    private String detail_desc_font;
    @SerializedName("detail_feature_color")
    private String detail_feature_color;
    @SerializedName("detail_feature_font")
    private String detail_feature_font;

    /**
     * Both are ints; nothing here enforces a single default theme or unique ordering values, and
     * choosing or sorting themes is left to callers.
     */
    @SerializedName("is_default")
    private int is_default;
    @SerializedName("ordering")
    private int ordering;

    /**
     * Feedback colors and font are unvalidated strings like the rest.
     */
    @SerializedName("feedback_background_color")
    private String feedback_background_color;
    @SerializedName("feedback_text_color")
    private String feedback_text_color;
    @SerializedName("feedback_dot_color")
    private String feedback_dot_color;
    @SerializedName("feedback_text_font")
    private String feedback_text_font;
    /**
     * Kept separate from top_nav_bg; nothing here falls back from one to the other when it is
     * null.
     */
    @SerializedName("portrait_top_background")
    private String portrait_top_background;
    @SerializedName("home_btn_color")
    private String home_btn_color;
    @SerializedName("feedback_btn_color")
    private String feedback_btn_color;
    /**
     * Held next to app_background; nothing here decides which of the two wins when both are set.
     */
    @SerializedName("app_bg_image")
    private String app_bg_image;

    /**
     * Home and feedback button accessors are not final, nor are those for the feedback colors,
     * portrait top and background image; accessors for every other field are final and cannot be
     * overridden.
     */
    public String getHome_btn_color() {
        return this.home_btn_color;
    }

    public void setHome_btn_color(String home_btn_color) {
        this.home_btn_color = home_btn_color;
    }

    public String getFeedback_btn_color() {
        return this.feedback_btn_color;
    }

    public void setFeedback_btn_color(String feedback_btn_color) {
        this.feedback_btn_color = feedback_btn_color;
    }

    public final int getIs_default() {
        return this.is_default;
    }

    /**
     * Stores whatever int it is given; nothing here clears the flag on other themes.
     */
    public final void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public final int getOrdering() {
        return this.ordering;
    }

    public final void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    /**
     * Theme id from the JSON "id" key; 0 when that key is absent.
     */
    public final int getTheme_id() {
        return this.theme_id;
    }

    public final void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public final String getTheme_name() {
        return this.theme_name;
    }

    public final void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    /**
     * Returns the color string from "app_bg_color"; the "app_bg_image" value is held separately
     * and read through getApp_bg_image.
     */
    public final String getApp_background() {
        return this.app_background;
    }

    public final void setApp_background(String app_background) {
        this.app_background = app_background;
    }

    public final String getTop_nav_bg() {
        return this.top_nav_bg;
    }

    public final void setTop_nav_bg(String top_nav_bg) {
        this.top_nav_bg = top_nav_bg;
    }

    public final String getTop_nav_spiner_textColor() {
        return this.top_nav_spiner_textColor;
    }

    public final void setTop_nav_spiner_textColor(String top_nav_spiner_textColor) {
        this.top_nav_spiner_textColor = top_nav_spiner_textColor;
    }

    public final String getTop_nav_spiner_font() {
        return this.top_nav_spiner_font;
    }

    public final void setTop_nav_spiner_font(String top_nav_spiner_font) {
        this.top_nav_spiner_font = top_nav_spiner_font;
    }

    /**
     * Unselected list button color, filled from "left_act_btn_color".
     */
    public final String getList_unselected_btnColor() {
        return this.list_unselected_btnColor;
    }

    public final void setList_unselected_btnColor(String list_unselected_btnColor) {
        this.list_unselected_btnColor = list_unselected_btnColor;
    }

    /**
     * Selected list button color, filled from "left_sel_btn_color".
     */
    public final String getList_selected_btnColor() {
        return this.list_selected_btnColor;
    }

    public final void setList_selected_btnColor(String list_selected_btnColor) {
        this.list_selected_btnColor = list_selected_btnColor;
    }

    public final String getList_text_color() {
        return this.list_text_color;
    }

    public final void setList_text_color(String list_text_color) {
        this.list_text_color = list_text_color;
    }

    public final String getList_text_font() {
        return this.list_text_font;
    }

    public final void setList_text_font(String list_text_font) {
        this.list_text_font = list_text_font;
    }

    public final String getItem_name_color() {
        return this.item_name_color;
    }

    public final void setItem_name_color(String item_name_color) {
        this.item_name_color = item_name_color;
    }

    public final String getItem_name_font() {
        return this.item_name_font;
    }

    public final void setItem_name_font(String item_name_font) {
        this.item_name_font = item_name_font;
    }

    public final String getItem_desc_color() {
        return this.item_desc_color;
    }

    public final void setItem_desc_color(String item_desc_color) {
        this.item_desc_color = item_desc_color;
    }

    public final String getItem_desc_font() {
        return this.item_desc_font;
    }

    public final void setItem_desc_font(String item_desc_font) {
        this.item_desc_font = item_desc_font;
    }

    public final String getItem_price_color() {
        return this.item_price_color;
    }

    public final void setItem_price_color(String item_price_color) {
        this.item_price_color = item_price_color;
    }

    public final String getItem_price_font() {
        return this.item_price_font;
    }

    public final void setItem_price_font(String item_price_font) {
        this.item_price_font = item_price_font;
    }

    /**
     * Background color for the price button, from "right_price_btn_color".
     */
    public final String getItem_price_bg() {
        return this.item_price_bg;
    }

    public final void setItem_price_bg(String item_price_bg) {
        this.item_price_bg = item_price_bg;
    }

    public final String getTop_btn_color() {
        return this.top_btn_color;
    }

    public final void setTop_btn_color(String top_btn_color) {
        this.top_btn_color = top_btn_color;
    }

    public final String getItem_bdr_color() {
        return this.right_item_brdr_color;
    }

    public final void setItem_bdr_color(String right_item_brdr_color) {
        this.right_item_brdr_color = right_item_brdr_color;
    }

    public final String getItem_bg_color() {
        return this.right_item_bckgrnd_color;
    }

    public final void setItem_bg_color(String right_item_bckgrnd_color) {
        this.right_item_bckgrnd_color = right_item_bckgrnd_color;
    }

    /**
     * Detail label color, paired with detail_lbl_font below; each detail accessor reads or writes
     * only its own field.
     */
    public final String getDetail_lbl_color() {
        return this.detail_lbl_color;
    }

    public final void setDetail_lbl_color(String detail_lbl_color) {
        this.detail_lbl_color = detail_lbl_color;
    }

    public final String getDetail_lbl_font() {
        return this.detail_lbl_font;
    }

    public final void setDetail_lbl_font(String detail_lbl_font) {
        this.detail_lbl_font = detail_lbl_font;
    }

    public final String getDetail_price_color() {
        return this.detail_price_color;
    }

    public final void setDetail_price_color(String detail_price_color) {
        this.detail_price_color = detail_price_color;
    }

    public final String getDetail_price_font() {
        return this.detail_price_font;
    }

    public final void setDetail_price_font(String detail_price_font) {
        this.detail_price_font = detail_price_font;
    }

    public final String getDetail_desc_color() {
        return this.detail_desc_color;
    }

    public final void setDetail_desc_color(String detail_desc_color) {
        this.detail_desc_color = detail_desc_color;
    }

    public final String getDetail_desc_font() {
        return this.detail_desc_font;
    }

    public final void setDetail_desc_font(String detail_desc_font) {
        this.detail_desc_font = detail_desc_font;
    }

    public final String getDetail_feature_color() {
        return this.detail_feature_color;
    }

    public final void setDetail_feature_color(String detail_feature_color) {
        this.detail_feature_color = detail_feature_color;
    }

    public final String getDetail_feature_font() {
        return this.detail_feature_font;
    }

    public final void setDetail_feature_font(String detail_feature_font) {
        this.detail_feature_font = detail_feature_font;
    }


    /**
     * Background color from "feedback_background_color", returned as received and possibly null.
     */
    public String getFeedback_background_color() {
        return this.feedback_background_color;
    }

    public void setFeedback_background_color(String feedback_background_color) {
        this.feedback_background_color = feedback_background_color;
    }

    public String getFeedback_text_color() {
        return this.feedback_text_color;
    }

    public void setFeedback_text_color(String feedback_text_color) {
        this.feedback_text_color = feedback_text_color;
    }

    public String getFeedback_dot_color() {
        return this.feedback_dot_color;
    }

    public void setFeedback_dot_color(String feedback_dot_color) {
        this.feedback_dot_color = feedback_dot_color;
    }

    public String getFeedback_text_font() {
        return this.feedback_text_font;
    }

    public void setFeedback_text_font(String feedback_text_font) {
        this.feedback_text_font = feedback_text_font;
    }

    /**
     * Returns the raw "portrait_top_background" string, or null if the payload lacked it.
     */
    public String getPortrait_top_background() {
        return this.portrait_top_background;
    }

    public void setPortrait_top_background(String portrait_top_background) {
        this.portrait_top_background = portrait_top_background;
    }

    /**
     * Returns the raw "app_bg_image" string; nothing here checks whether it names a reachable
     * image.
     */
    public String getApp_bg_image() {
        return this.app_bg_image;
    }

    public void setApp_bg_image(String app_bg_image) {
        this.app_bg_image = app_bg_image;
    }
}
