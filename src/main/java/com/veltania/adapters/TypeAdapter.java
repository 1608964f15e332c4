package com.veltania.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltania.models.ThemeModel;
import com.veltania.models.TypeModel;
import com.resto.menu.R;

import java.util.ArrayList;

/**
 * Spinner adapter over food types, styled like SpinnerAdapter. Each row's spinner_tv carries the
 * type id as its tag; MainActivity reads it back on selection (0 means no type filter).
 */
public class TypeAdapter extends SpinnerAdapter {

    public TypeAdapter(Context context, ArrayList<TypeModel> list, ThemeModel themeModel) {
        super(context, list, themeModel);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        TypeModel type = (TypeModel) list.get(position);
        TextView tv = convertView.findViewById(R.id.spinner_tv);
        tv.setText(type.getName());
        tv.setTag(type.getId());
        return convertView;
    }
}
