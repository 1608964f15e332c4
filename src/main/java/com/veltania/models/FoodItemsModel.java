package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class FoodItemsModel {
    /**
     * hide is an int flag; a missing "hide" reads as 0.
     */
    @SerializedName("hide")
    private int hide;

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public String getTasting() {
        return tasting;
    }

    public void setTasting(String tasting) {
        this.tasting = tasting;
    }

    private String tasting;

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    private String production;
    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    private String history;
    public int getUnit_quantity() {
        return unit_quantity;
    }

    public void setUnit_quantity(int unit_quantity) {
        this.unit_quantity = unit_quantity;
    }
    /**
     * unit_quantity and stock are plain ints. A missing key gives 0, and a JSON decimal such as
     * 2.5 makes Gson throw JsonSyntaxException rather than rounding.
     */
    private int unit_quantity;

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
    private int stock;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    private int type;

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }
    private int region;


    /**
     * Food Item ID.
     */
    @SerializedName("id")
    private int foodItemId;

    /**
     * Category's ID in which food item belongs to.
     */
    @SerializedName("category_id")
    private int categoryId;

    /**
     * Food item name.
     */
    @SerializedName("name")
    private String foodItemName;

    /**
     * Food item picture url.
     */
    @SerializedName("picture")
    private String foodItemURL;

    /**
     * Food item description.
     */
    @SerializedName("description")
    private String foodItemDescription;

    /**
     * Price of food item.
     */
    @SerializedName("price")
    private float foodItemPrice;

    /**
     * Show status for Kitchen Screen.
     */
    @SerializedName("show_in_kitchen")
    private int foodItemShowInKitchen;

    /**
     * Order of sorting on the screen.
     */
    @SerializedName("ordering")
    private int foodItemOrdering;

    /**
     * Sizes array length.
     */
    @SerializedName("sizes")
    private int foodItemSize;

    /**
     * For Age verification.
     */
    @SerializedName("verify_age")
    private int foodItemAge;

    /**
     * For Food item Path.
     */
    @SerializedName("localImagePath")
    private String foodItemLocalPath;

    /**
     * For wine pairing1.
     */
    @SerializedName("pairing1")
    private int pairing1;

    /**
     * For wine pairing2.
     */
    @SerializedName("pairing2")
    private int pairing2;

    /**
     * For wine pairing3.
     */
    @SerializedName("pairing3")
    private int pairing3;

    /**
     * For wine pairing4.
     */
    @SerializedName("pairing4")
    private int pairing4;

    /**
     * For Pairing1 Type.
     */
    @SerializedName("pairing1_type")
    private int pairing1_type;

    /**
     * For Pairing2 Type.
     */
    @SerializedName("pairing2_type")
    private int pairing2_type;

    /**
     * For Pairing3 Type.
     */
    @SerializedName("pairing3_type")
    private int pairing3_type;

    /**
     * For Pairing4 Type.
     */
    @SerializedName("pairing4_type")
    private int pairing4_type;

    /**
     * For Prep Time.
     */
    @SerializedName("preparation_time")
    private int preparation_time;

    /**
     * FOr spicy.
     */
    @SerializedName("spiciness")
    private int spiciness;

    /**
     * For Calories.
     */
    @SerializedName("calories")
    private String calories;

    /**
     * For Vegetarian.
     */
    @SerializedName("vegetarian")
    private int vegetarian;

    /**
     * For Wine.
     */
    @SerializedName("wine")
    private int wine;


    /**
     * The local path fields are annotated like the server fields. If this object is written back
     * with Gson, foodItemLocalPath goes out under "localImagePath" and videolocalpath under
     * "videolocalpath", and reading that JSON restores them.
     */
    @SerializedName("video")
    private String videoUrl;

    @SerializedName("videolocalpath")
    private String videolocalpath;

    @SerializedName("video_downloaded")
    private int video_downloaded;

    /**
     * Getter method for Food item ID.
     *
     * @return Food item ID
     */
    public int getFoodItemId() {
        return foodItemId;
    }

    /**
     * Setter method for Food item ID.
     *
     * @param foodItemId Food item ID
     */
    public void setFoodItemId(int foodItemId) {
        this.foodItemId = foodItemId;
    }

    /**
     * Getter method for Category ID.
     *
     * @return Category ID
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Setter method for Category ID.
     *
     * @param categoryId Category ID
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Getter method for Food item name.
     *
     * @return Food item name
     */
    public String getFoodItemName() {
        return foodItemName;
    }

    /**
     * Setter method for Food item name.
     *
     * @param foodItemName Food item name
     */
    public void setFoodItemName(String foodItemName) {
        this.foodItemName = foodItemName;
    }

    /**
     * Getter method for Food item picture url.
     *
     * @return Food item picture url
     */
    public String getFoodItemURL() {
        return foodItemURL;
    }

    /**
     * Setter method for Food item picture url.
     *
     * @param foodItemURL Food item picture url
     */
    public void setFoodItemURL(String foodItemURL) {
        this.foodItemURL = foodItemURL;
    }

    /**
     * Getter method for Food item description.
     *
     * @return Food item description
     */
    public String getFoodItemDescription() {
        return foodItemDescription;
    }

    /**
     * Setter method for Food item description.
     *
     * @param foodItemDescription Food item description
     */
    public void setFoodItemDescription(String foodItemDescription) {
        this.foodItemDescription = foodItemDescription;
    }


    /**
     * price is a float, so most decimal prices are held approximately; for example 12.99 is stored
     * as about 12.9899998. Adding many such values as floats can move the total in the last cent.
     */
    public float getFoodItemPrice() {
        return foodItemPrice;
    }

    public void setFoodItemPrice(float foodItemPrice) {
        this.foodItemPrice = foodItemPrice;
    }

    /**
     * Getter method for Show in Kitchen Screen status.
     *
     * @return Show in Kitchen Screen status
     */
    public int getFoodItemShowInKitchen() {
        return foodItemShowInKitchen;
    }

    /**
     * Setter method for Show in Kitchen Screen status.
     *
     * @param foodItemShowInKitchen Show in Kitchen Screen status
     */
    public void setFoodItemShowInKitchen(int foodItemShowInKitchen) {
        this.foodItemShowInKitchen = foodItemShowInKitchen;
    }

    /**
     * Getter method for Order of food item.
     *
     * @return Order of food item
     */
    public int getFoodItemOrdering() {
        return foodItemOrdering;
    }

    /**
     * Setter method for Order of food item.
     *
     * @param foodItemOrdering Order of food item
     */
    public void setFoodItemOrdering(int foodItemOrdering) {
        this.foodItemOrdering = foodItemOrdering;
    }

    /**
     * Getter method for Food item sizes array size.
     *
     * @return Food item size
     */
    public int getFoodItemSize() {
        // foodItemSize takes the JSON "sizes" value as an int, so that value has to be a number.
        // An array or object under that key makes parsing throw JsonSyntaxException.
        return foodItemSize;
    }

    /**
     * Setter method for Food item sizes array size.
     *
     * @param foodItemSize Food item size
     */
    public void setFoodItemSize(int foodItemSize) {
        this.foodItemSize = foodItemSize;
    }

    /**
     * Getter method for Food item age restriction.
     *
     * @return Food item age restriction
     */
    public int getFoodItemAge() {
        return foodItemAge;
    }

    /**
     * Setter method for Food item age restriction.
     *
     * @param foodItemAge Food item age restriction
     */
    public void setFoodItemAge(int foodItemAge) {
        this.foodItemAge = foodItemAge;
    }

    /**
     * Getter method for Food item local path.
     *
     * @return Food item local path
     */
    public String getFoodItemLocalPath() {
        return foodItemLocalPath;
    }

    /**
     * Setter method for Food item local path.
     *
     * @param foodItemLocalPath Food item local path
     */
    public void setFoodItemLocalPath(String foodItemLocalPath) {
        this.foodItemLocalPath = foodItemLocalPath;
    }

    /**
     * Getter method for Pairing1.
     *
     * @return Pairing1
     */
    public int getPairing1() {
        // pairing1 to pairing4 go with pairing1_type to pairing4_type by number. A slot absent
        // from the JSON reads 0 in both the id and the type.
        return pairing1;
    }

    /**
     * Setter method for Pairing1.
     *
     * @param p1 Pairing1
     */
    public void setPairing1(int p1) {
        this.pairing1 = p1;
    }

    /**
     * Getter method for Pairing2.
     *
     * @return Pairing2
     */
    public int getPairing2() {
        return pairing2;
    }

    /**
     * Setter method for Pairing2.
     *
     * @param p2 Pairing2
     */
    public void setPairing2(int p2) {
        this.pairing2 = p2;
    }

    /**
     * Getter method for Pairing3.
     *
     * @return Pairing3
     */
    public int getPairing3() {
        return pairing3;
    }

    /**
     * Setter method for Pairing3.
     *
     * @param p3 Pairing3
     */
    public void setPairing3(int p3) {
        this.pairing3 = p3;
    }

    /**
     * Getter method for Pairing4.
     *
     * @return Pairing4
     */
    public int getPairing4() {
        return pairing4;
    }

    /**
     * Setter method for Pairing4.
     *
     * @param p4 Pairing4
     */
    public void setPairing4(int p4) {
        this.pairing4 = p4;
    }

    /**
     * Getter method for pairing 1 Type
     *
     * @return Pairing1Type.
     */
    public final int getPairing1_type() {
        return this.pairing1_type;
    }

    /**
     * Setter method for Pairing 1 Type.
     *
     */
    public final void setPairing1_type(int pairing1_type) {
        this.pairing1_type = pairing1_type;
    }

    /**
     * Getter method for pairing 2 Type
     *
     * @return Pairing2Type.
     */
    public final int getPairing2_type() {
        return this.pairing2_type;
    }

    /**
     * Setter method for Pairing 2 Type.
     *
     */
    public final void setPairing2_type(int pairing2_type) {
        this.pairing2_type = pairing2_type;
    }

    /**
     * Getter method for pairing 3 Type
     *
     * @return Pairing3Type.
     */
    public final int getPairing3_type() {
        return this.pairing3_type;
    }

    /**
     * Setter method for Pairing 3 Type.
     *
     */
    public final void setPairing3_type(int pairing3_type) {
        this.pairing3_type = pairing3_type;
    }

    /**
     * Getter method for pairing 4 Type
     *
     * @return Pairing4Type.
     */
    public final int getPairing4_type() {
        return this.pairing4_type;
    }

    /**
     * Setter method for Pairing 4 Type.
     *
     */
    public final void setPairing4_type(int pairing4_type) {
        this.pairing4_type = pairing4_type;
    }

    /**
     * Getter method for Preparation Time
     *
     * @return Get preparation time.
     */
    public final int getPreparation_time() {
        return this.preparation_time;
    }

    /**
     * Setter method for Preparation Time
     *
     */
    public final void setPreparation_time(int preparation_time) {
        this.preparation_time = preparation_time;
    }

    /**
     * Getter method for Spiciness
     *
     * @return Get Spiciness.
     */
    public final int getSpiciness() {
        return this.spiciness;
    }

    /**
     * Setter method for Spiciness
     *
     */
    public final void setSpiciness(int spiciness) {
        this.spiciness = spiciness;
    }

    /**
     * Getter method for Calories
     *
     * @return Get Calories.
     */
    public String getCalories() {
        // calories is a String although the other nutrition values are ints. Gson reads a JSON
        // number here as its text, so 450 becomes "450", and a missing key gives null.
        return this.calories;
    }

    /**
     * Setter method for Calories
     *
     */
    public void setCalories(String calories) {
        this.calories = calories;
    }

    /**
     * Getter method for Vegetarian
     *
     * @return Get Vegetarian.
     */
    public final int getVegetarian() {
        return this.vegetarian;
    }

    /**
     * Setter method for Vegetarian
     *
     */
    public final void setVegetarian(int vegetarian) {
        this.vegetarian = vegetarian;
    }

    public final int getWine() {
        return this.wine;
    }

    /**
     * Setter method for Wine
     *
     */
    public final void setWine(int wine) {
        this.wine = wine;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the "videolocalpath" value, which is separate from getFoodItemLocalPath and its
     * "localImagePath" value.
     */
    public String getVideoVideoLocalPath() {
        return videolocalpath;
    }

    public void setVideoVideoLocalPath(String videolocalpath) {
        this.videolocalpath = videolocalpath;
    }

    /**
     * video_downloaded is an int and reads 0 when its key is absent. Nothing here keeps it in step
     * with videolocalpath; each is set on its own.
     */
    public final int getVideo_downloaded() {
        return video_downloaded;
    }

    public final void setVideo_downloaded(int video_downloaded) {
        this.video_downloaded = video_downloaded;
    }
}
