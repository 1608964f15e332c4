/*
 * Lists menu categories as rounded buttons whose look comes from a ThemeModel. The row whose
 * position equals MainActivity.itemPosition is drawn as selected and all others as unselected.
 * Theme values override the default drawables, text colour and font only when they are non-empty.
 * Each row's category id is stored as the text view's tag.
 */
package com.veltania.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.digiralmenupad.MainActivity;
import com.veltania.models.CategoryModel;
import com.veltania.models.ThemeModel;
import com.resto.menu.R;

import java.util.List;

public class ListAdapter extends BaseAdapter
{
	Context context;
	List<CategoryModel> categoryList;
	LayoutInflater inflater;
	Typeface myTypeface;

	/**
	 * Replaced in the constructor by the caller's model, which may be null; a null theme skips all
	 * styling in getView.
	 */
	ThemeModel themeModel = new ThemeModel();

	public ListAdapter(Context context, List<CategoryModel> categoryList,ThemeModel themeModel)
	{
		this.context = context;
		this.categoryList = categoryList;
		this.themeModel = themeModel;
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return categoryList.size();
	}

	@Override
	public Object getItem(int position)
	{
		if (categoryList.size() == 0)
		{
			return null;
		}
		else
		{
			return categoryList.get(position);
		}
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	private static class ViewHolder 
	{
		public TextView tv_name;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;
		if (convertView == null)
		{

			convertView = inflater.inflate(R.layout.list_items, parent, false);
			holder = new ViewHolder();
			holder.tv_name = convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		if(this.themeModel != null)
		{

			// MainActivity.itemPosition is the shared selected index, and both branches set a
			// background, so a recycled row never keeps a stale highlight.
			if (MainActivity.itemPosition == position)
			{
				holder.tv_name.setBackgroundResource(R.drawable.cat_button_light);
			} else
			{
				holder.tv_name.setBackgroundResource(R.drawable.cat_button_dark);
			}
			String text_color = themeModel.getList_text_color();
			// The text colour must be non-null; an empty string keeps the layout's colour, and any
			// other value must be a format Color.parseColor accepts, such as "#FF0000".
			if(!text_color.isEmpty())
			{
				holder.tv_name.setTextColor(Color.parseColor(text_color));
			}
			String selected_color = themeModel.getList_selected_btnColor();
			String unselected_color = themeModel.getList_unselected_btnColor();
			Log.d("colorrr",selected_color + " or " + unselected_color);
			// A radius of 50 gives pill-shaped corners. This drawable replaces the light or dark
			// resource only when both theme colours are set.
			GradientDrawable gd = new GradientDrawable();
			gd.setCornerRadius(50f);
			if(!selected_color.isEmpty() && !unselected_color.isEmpty())
			{
				if (MainActivity.itemPosition == position){
					gd.setColor(Color.parseColor(selected_color));
					holder.tv_name.setBackground(gd);
				}else {
					gd.setColor(Color.parseColor(unselected_color));
					holder.tv_name.setBackground(gd);
				}
			}
			// The font name maps to an asset path, so "Roboto" loads "fonts/Roboto.ttf". The
			// typeface is loaded again from assets on every bind.
			if(!themeModel.getList_text_font().equals("")){
				myTypeface = Typeface.createFromAsset(context.getAssets(),
						"fonts/" + themeModel.getList_text_font() + ".ttf");
				holder.tv_name.setTypeface(myTypeface);
			}
		}
		holder.tv_name.setText(categoryList.get(position).getCategoryName());
		holder.tv_name.setTag(categoryList.get(position).getCategoryId());
		return convertView;
	}

}
