/*
 * Shows road-rescue images in a BaseQuickAdapter list, binding each item's image URL into the
 * row's iv_img through xUtils.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RoadRescueImgListBean;

import java.util.List;

import org.xutils.x;

public class ImgListAdapter extends BaseQuickAdapter<RoadRescueImgListBean, BaseViewHolder> {

    Context context;

    public ImgListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<RoadRescueImgListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoadRescueImgListBean item) {
        x.image().bind((ImageView) holder.getView(R.id.iv_img), item.getImgUrl());
    }
}
