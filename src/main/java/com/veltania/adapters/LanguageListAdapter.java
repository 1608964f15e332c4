/*
 * Lists language names one per row, with each row's language id kept as the text view's tag. A
 * position can then be mapped back to a language. Views are recycled through a ViewHolder held in
 * the row's tag.
 */
package com.veltania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.models.LanguagesModel;
import com.resto.menu.R;

import java.util.List;

public class LanguageListAdapter extends BaseAdapter
{
	Context context;
	List<LanguagesModel> LanguageList;
	LayoutInflater inflater;

	public LanguageListAdapter(Context context, List<LanguagesModel> LanguageList)
	{
		this.context = context;
		this.LanguageList = LanguageList;
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return LanguageList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// On an empty list this returns null rather than calling get, which would throw.
		if (LanguageList.size() == 0)
		{
			return null;
		}
		else
		{
			return LanguageList.get(position);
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

			convertView = inflater.inflate(R.layout.lang_list_items, parent, false);

			holder = new ViewHolder();

			holder.tv_name = convertView.findViewById(R.id.textView1);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Both text and tag are set on every bind, so a recycled row never keeps the previous
		// language.
		holder.tv_name.setText(LanguageList.get(position).getLanguage());
		holder.tv_name.setTag(LanguageList.get(position).getLanguage_id());
		return convertView;
	}
}
