package com.veltania.adapters;

import android.content.Context;

import com.veltania.models.ThemeModel;

import java.util.ArrayList;

/**
 * The food/drink spinner's adapter: the same rows as SpinnerAdapter. MainActivity maps the row
 * ids 0, 1 and 2 to the stored food_drink value.
 */
public class SpinnerAdapterFoodDrink extends SpinnerAdapter {

    public SpinnerAdapterFoodDrink(Context context, ArrayList<String> list, ThemeModel themeModel) {
        super(context, list, themeModel);
    }
}
