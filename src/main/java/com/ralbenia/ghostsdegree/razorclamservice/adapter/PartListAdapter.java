/*
 * Lists road-rescue parts, showing each part's name and its price with a "¥" prefix.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RoadRescuePartBean;

import java.util.ArrayList;
import java.util.List;

public class PartListAdapter extends CommonAdapter {

    /**
     * The empty list is replaced at once by the list given to the constructor.
     */
    List<RoadRescuePartBean> list = new ArrayList<>();
    Context context;

    public PartListAdapter(List<RoadRescuePartBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.list = list;
        this.context = context;
    }

    @Override
    public void convert(ViewHolderUtils holder, Object item, int position) {
        holder.setText(R.id.tv_name, list.get(position).getPartName());
        holder.setText(R.id.tv_price, "¥" + list.get(position).getPartPrice());
    }
}
