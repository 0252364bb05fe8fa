/*
 * Makes a ListView measure to the full height of all its items, so that it can sit inside a
 * scrolling parent without being cut to a small height.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Description:解决listview和scrollview嵌套滑动冲突
 */

public class NoScrollListview extends ListView{
	public NoScrollListview(Context context) {
		super(context);
	}

	public NoScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two keeps the size within the bits that MeasureSpec leaves free of the
		// mode, and AT_MOST with that size lets the list take the height of every item.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
