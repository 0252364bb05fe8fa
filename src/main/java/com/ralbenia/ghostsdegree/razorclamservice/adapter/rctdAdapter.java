/*
 * Lists Baidu map search results (PoiInfo) as rows of name and address, and adds a "(公交车站)" (bus
 * station) suffix after the name of bus stations.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;

import java.util.List;

public class rctdAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    Context context;

    public rctdAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PoiInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // A bus stop named "X" shows as "X(公交车站)". A null POI type throws NullPointerException
        // here.
        helper.setText(R.id.rctd_item_name, item.name +
                (item.type.equals(PoiInfo.POITYPE.BUS_STATION) ? "(公交车站)" : ""));
        item.type.equals(PoiInfo.POITYPE.BUS_STATION);
        helper.setText(R.id.rctd_item_address, item.address);
    }
}
