/*
 * Per-row view holder. It inflates the row layout once and stores itself as the row's tag, so a
 * recycled row hands back the same holder. It caches child views by id, so findViewById runs once
 * per id per row.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter: inflates the row once and caches its views.
 */
public class ViewHolderUtils {

    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    private ViewHolderUtils(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false, the ListView attaches the row itself; parent only supplies the
        // layout params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolderUtils get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolderUtils(context, parent, layoutId);
        }
        // Assumes every convertView was inflated by this class, since its tag is cast to
        // ViewHolderUtils.
        return (ViewHolderUtils) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolderUtils setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
