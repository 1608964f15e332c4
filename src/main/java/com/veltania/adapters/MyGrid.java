package com.veltania.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView whose wrap_content height covers every row, so it does not scroll by itself.
 */
public class MyGrid extends GridView
{
	public MyGrid(Context context)
	{
		super(context);

	}

	public MyGrid(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	public MyGrid(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int heightSpec;

		// Layout params must be set (the view is attached in a layout) before measuring.
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT)
		{
			// Wrap content: measure with an unbounded AT_MOST height so all rows are laid out
			heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST);
		}
		else
		{
			// Any other height should be respected as is.
			heightSpec = heightMeasureSpec;
		}
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
