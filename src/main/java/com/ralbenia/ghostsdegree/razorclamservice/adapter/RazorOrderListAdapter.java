/*
 * Binds ride orders (RazorOrderList.InfosBean) into list rows, showing the creation date, the
 * begin and end addresses, and a status label taken from the order's status code. The label is
 * written twice on each bind: first as the raw code, then replaced with readable text when the
 * code is known.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RazorOrderList;

import java.util.List;

public class RazorOrderListAdapter extends BaseQuickAdapter<RazorOrderList.InfosBean, BaseViewHolder> {
    Context context;

    public RazorOrderListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<RazorOrderList.InfosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RazorOrderList.InfosBean item) {
        // The status first gets the raw code plus " >", so an unmapped code such as "7" still
        // shows as "7 >".
        helper.setText(R.id.io_time, item.getCreateDate())
                .setText(R.id.io_status, item.getRazorOrderStatus() + " >")
                .setText(R.id.io_begin, item.getBeginAddr())
                .setText(R.id.io_end, item.getEndAddr());
        // Known codes replace that text, and "4" and "5" both show as completed. A null status
        // throws NullPointerException here.
        switch (item.getRazorOrderStatus()) {
            case "1":
                helper.setText(R.id.io_status, "等待接单 >");
                break;
            case "2":
                helper.setText(R.id.io_status, "等待上车 >");
                break;
            case "3":
                helper.setText(R.id.io_status, "已上车 >");
                break;
            case "4":
                helper.setText(R.id.io_status, "已完成 >");
                break;
            case "5":
                helper.setText(R.id.io_status, "已完成 >");
                break;
            case "-1":
                helper.setText(R.id.io_status, "用户取消订单 >");
                break;
            case "-2":
                helper.setText(R.id.io_status, "司机取消订单 >");
                break;

        }

    }
}
