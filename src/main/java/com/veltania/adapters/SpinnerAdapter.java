/*
 * Backs a spinner with any list, showing each element's String.valueOf text in a spinner_items
 * row. A row view is inflated once and then reused. Text and theme styling are applied again on
 * every call, so a reused row never keeps another position's look. Without a theme model, rows
 * keep the layout's own styling.
 */
package com.veltania.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.models.ThemeModel;
import com.resto.menu.R;

import java.util.List;

/**
 * Spinner adapter over plain strings (the price sort), styled like RegionAdapter from the
 * top-navigation values in ThemeModel: text and top_btn_color background only with a spinner text
 * colour, font from assets/fonts/<name>.ttf. The row id is the position.
 */
public class SpinnerAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<?> list;
    ThemeModel themeModel;

    public SpinnerAdapter(Context context, List<?> list, ThemeModel themeModel) {
        this.context = context;
        this.list = list;
        this.themeModel = themeModel;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so subclasses and callers can map ids 0, 1, 2…
        // straight to list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching gives the row the spinner's layout
            // params; the adapter view attaches it itself.
            convertView = inflater.inflate(R.layout.spinner_items, parent, false);
            ((TextView) convertView.findViewById(R.id.spinner_tv)).setTextSize(15);
        }
        // Looked up on every call, as a reused convertView skips the branch above.
        TextView tv = convertView.findViewById(R.id.spinner_tv);
        tv.setText(String.valueOf(list.get(position)));
        // Colours are applied only when the spinner text colour is non-empty. The top button
        // colour is then parsed as well, so it must also be a string Color.parseColor accepts,
        // such as #RRGGBB.
        if (themeModel != null) {
            String color = themeModel.getTop_nav_spiner_textColor();
            if (!color.isEmpty()) {
                tv.setTextColor(Color.parseColor(color));
                tv.setBackgroundColor(Color.parseColor(themeModel.getTop_btn_color()));
            }
            // A non-empty font name is loaded from assets/fonts/<name>.ttf; an empty one keeps the
            // current typeface.
            if (!themeModel.getTop_nav_spiner_font().equals("")) {
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + themeModel.getTop_nav_spiner_font() + ".ttf"));
            }
        }
        return convertView;
    }
}
