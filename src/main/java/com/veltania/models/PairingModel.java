/*
 * Carries one pairing record decoded with Gson, linking a food item id to a pairing id with an
 * integer pairing type; each JSON key matches its field name.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

public class PairingModel {
    @SerializedName("id")
    private int id;
    @SerializedName("food_item_id")
    private int food_item_id;
    @SerializedName("pairing_id")
    private int pairing_id;
    @SerializedName("pairing_type")
    private int pairing_type;

    /**
     * Accessors are final, so subclasses cannot override them; keys absent from the JSON leave the
     * ints at 0.
     */
    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getFood_item_id() {
        return this.food_item_id;
    }

    public final void setFood_item_id(int food_item_id) {
        this.food_item_id = food_item_id;
    }

    public final int getPairing_id() {
        return this.pairing_id;
    }

    public final void setPairing_id(int pairing_id) {
        this.pairing_id = pairing_id;
    }

    public final int getPairing_type() {
        return this.pairing_type;
    }

    public final void setPairing_type(int pairing_type) {
        this.pairing_type = pairing_type;
    }
}
