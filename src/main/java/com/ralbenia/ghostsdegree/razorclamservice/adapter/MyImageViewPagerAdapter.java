package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Pager over the car-detail image views (same paging as ViewPagerAdapter).
 */
public class MyImageViewPagerAdapter extends ViewPagerAdapter {

    public MyImageViewPagerAdapter(Context context, List<View> views) {
        super(views);
    }
}
