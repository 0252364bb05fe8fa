/*
 * Shows a list of Baidu POI search results, with each row's name and address.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralbenia.ghostsdegree.razorclamservice.R;

import java.util.List;

public class BaiDuAreaListAdapter extends CommonAdapter {

    List<PoiInfo> list;

    public BaiDuAreaListAdapter(List<PoiInfo> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
        this.list = datas;
    }

    @Override
    public void convert(ViewHolderUtils holder, Object item, int position) {
        holder.setText(R.id.tv_area, list.get(position).name);
        holder.setText(R.id.tv_address, list.get(position).address);
    }
}
