/*
 * Only touch interception is guarded. Returning false on the exception leaves the gesture to the
 * child view, so the zoom goes on instead of crashing.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: ignores the IllegalArgumentException a multi-touch zoom can raise.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * Two-argument constructor, used when the pager is inflated from XML.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
