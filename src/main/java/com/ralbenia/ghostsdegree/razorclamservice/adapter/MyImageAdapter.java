/*
 * Pager adapter that builds a new fit-centered ImageView for each page and loads that page's URL
 * or path into it through xUtils image loading. It removes the view again when the pager drops the
 * page. Tapping any page finishes the hosting activity.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.xutils.x;

/**
 * Full-screen photo pages, one per image URL or file path; a tap closes the viewer.
 */
public class MyImageAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private Activity activity;

    public MyImageAdapter(List<String> imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        x.image().bind(imageView, imageUrls.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are created anew for each page, so a dropped one is only detached and not kept.
        container.removeView((View) object);
    }
}
