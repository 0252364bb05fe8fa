/*
 * Holds a list of PlaceListBean.InfosBean entries for a BaseQuickAdapter that uses the row layout
 * the caller passes in. Its convert sets no views, so each row shows the inflated layout as it is.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.domon.PlaceListBean;

import java.util.List;

public class RegionAdapter extends BaseQuickAdapter<PlaceListBean.InfosBean,BaseViewHolder> {
    Context context;

    /**
     * The base class keeps the layout id and the data list, and the context is stored here.
     */
    public RegionAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PlaceListBean.InfosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceListBean.InfosBean item) {

    }
}
