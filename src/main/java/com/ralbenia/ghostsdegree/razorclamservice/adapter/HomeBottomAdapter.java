/*
 * Binds home-screen shortcut entries, setting each row's label text and a local image resource id
 * taken from the bean.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.HomeBottomBean;

import java.util.List;

public class HomeBottomAdapter extends BaseQuickAdapter<HomeBottomBean, BaseViewHolder> {

    Context context;

    public HomeBottomAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HomeBottomBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBottomBean item) {
        // getImgId is used as a drawable resource id, so it must name an existing resource.
        holder.setText(R.id.tv_name, item.getName());
        ((ImageView) holder.getView(R.id.iv_img)).setImageResource(item.getImgId());
    }
}
