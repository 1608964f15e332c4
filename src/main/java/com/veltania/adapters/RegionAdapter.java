/*
 * Supplies the rows of a region spinner from a list of RegionsModel, one TextView per region. Each
 * view is inflated once from R.layout.spinner_items and reused through a holder kept in its tag.
 * Colors and font come from the theme's top navigation settings.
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

import com.veltania.models.RegionsModel;
import com.veltania.models.ThemeModel;
import com.resto.menu.R;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<RegionsModel> list;
    private List<String> item;
    /**
     * Replaced by the constructor's argument, which may be null; getView checks for that before
     * styling.
     */
    ThemeModel themeModel = new ThemeModel();
    Typeface myTypeface;

    public RegionAdapter(Context context, ArrayList<RegionsModel> list, ThemeModel themeModel
    ) {
        this.context=context;
        this.list=list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_items, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.spinner_tv);
            holder.tv_name.setTextSize(15);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text and background colors are set only when the spinner text color is non-empty. A font
        // named in the theme is loaded from assets as fonts/<name>.ttf on every getView call.
        if (themeModel != null) {
            String color = themeModel.getTop_nav_spiner_textColor();
            if (!color.isEmpty()) {
                holder.tv_name.setTextColor(Color.parseColor(color));
                holder.tv_name.setBackgroundColor(Color.parseColor(themeModel.getTop_btn_color().toString()));
            }
            if (!themeModel.getTop_nav_spiner_font().equals("")) {
                myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+themeModel.getTop_nav_spiner_font()+".ttf");
                holder.tv_name.setTypeface(myTypeface);
            }
        }

        holder.tv_name.setText(list.get(position).getName());
        // The tag carries the region id, so code that reads the selected view can recover the id
        // without the list.
        holder.tv_name.setTag(list.get(position).getId());




        return convertView;

    }

    private static class ViewHolder {
        public TextView tv_name;
    }
}
