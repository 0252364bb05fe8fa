/*
 * Binds dealer rows in a BaseQuickAdapter list. Each row shows the dealer's name, address, phone
 * and a remote image loaded with Glide. Tapping the name row toggles the row's ll_more detail
 * panel and its arrow icon directly on the views. The isSelected flag on the item decides the
 * panel's visibility and background each time the row is bound. Clicks on ll_more itself go to
 * whatever item-child-click listener is set on the adapter.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.AgenciesBean;

import java.util.List;

public class AgenciesAdapter extends BaseQuickAdapter<AgenciesBean.InfosBean,BaseViewHolder> {

    Context context;

    public AgenciesAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<AgenciesBean.InfosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgenciesBean.InfosBean item) {
        helper.setText(R.id.expand_list_item0_tv, item.getDealerName());
        helper.setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_name, item.getDealerName())
                .setText(R.id.tv_phone, item.getTelephone());
        // The head icon is always the same local mipmap, whatever the item holds.
        helper.setImageResource(R.id.ia_image_head, R.mipmap.wxiu_2x);
        // Uses the base adapter's mContext rather than the context field stored by this class.
        Glide.with(mContext).load(item.getEngineMission()).crossFade().into((ImageView) helper.getView(R.id.ll_EngineMission));
        helper.getView(R.id.expand_list_item0_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (helper.getView(R.id.ll_more).getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.ll_more).setVisibility(View.GONE);
                    helper.setImageResource(R.id.ia_xz, R.mipmap.xz_2x);
                } else {
                    helper.getView(R.id.ll_more).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.ia_xz, R.mipmap.xz_1);
                }
            }
        });
        helper.addOnClickListener(R.id.ll_more);
        // A selected row shows its detail panel on the bg_line2 background; any other row hides
        // the panel and uses bg_line.
        if (item.isSelected()) {
            helper.getView(R.id.ll_more).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_content).setBackgroundResource(R.color.bg_line2);
        } else {
            helper.getView(R.id.ll_more).setVisibility(View.GONE);
            helper.getView(R.id.ll_content).setBackgroundResource(R.color.bg_line);
        }

    }

}
