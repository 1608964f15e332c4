package com.veltania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.models.ThemeModel;
import com.veltania.models.TypeModel;
import com.resto.menu.R;

import java.util.ArrayList;

/**
 * Spinner adapter over food types, styled like RegionAdapter. Each row's spinner_tv carries the
 * type id as its tag; MainActivity reads it back on selection (0 means no type filter).
 */
public class TypeAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<TypeModel> list;
    ThemeModel themeModel;

    public TypeAdapter(Context context, ArrayList<TypeModel> list, ThemeModel themeModel) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = SpinnerAdapter.row(context, inflater, convertView, parent, themeModel);
        TextView tv = (TextView) convertView.findViewById(R.id.spinner_tv);
        tv.setText(list.get(position).getName());
        tv.setTag(list.get(position).getId());
        return convertView;
    }
}
