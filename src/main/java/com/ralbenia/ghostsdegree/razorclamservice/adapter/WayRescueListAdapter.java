/*
 * Binds roadside-rescue orders into list rows. The accident place, order number, time, type,
 * dealer and repair money are set as text, the order image loads through xUtils, and a status code
 * becomes a label. Two status text views share that label, and which one is visible depends on
 * whether payment is complete.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.MyRescyeListBean;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WayRescueListAdapter extends BaseQuickAdapter<MyRescyeListBean.InfosBean, BaseViewHolder> {
    Context context;

    public WayRescueListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MyRescyeListBean.InfosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRescyeListBean.InfosBean item) {
        helper.setText(R.id.tv_address, item.getAccidentPlace())
                .setText(R.id.tv_order_num, item.getOrderNumber())
                .setText(R.id.tv_order_time, item.getAccidentTime())
                .setText(R.id.tv_shigu, item.getAccidentType())
                .setText(R.id.tv_fourcarshop_name, item.getDealerName())
                .setText(R.id.tv_money, "¥" + item.getRepairMoney());


        // Corners are rounded with radius 20, and a failed load shows the bundled placeholder;
        // these options are built again on every bind.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setRadius(20)
                .setFailureDrawableId(R.mipmap.ic_jyc1)
                .build();
        x.image()
                .bind((ImageView) helper.getView(R.id.iv_img), item.getImgUrl(), imageOptions);

        String state = item.getOrderStatus();
        TextView visible = helper.getView(R.id.tv_order_state);
        TextView gone = helper.getView(R.id.tv_order_finish);
        // A recycled row may come from a status "6" order, so the views start in their usual state.
        visible.setVisibility(View.VISIBLE);
        gone.setVisibility(View.GONE);


        // Codes "0" to "6" follow the rescue from waiting, through towing and repair, to payment,
        // and any other code is shown as received. A null status throws NullPointerException here.
        if (state.equals("0")) {
            state = "等待救援";
        } else if (state.equals("1")) {
            state = "救援机构响应";
        } else if (state.equals("2")) {
            state = "拖车前往施救中";
        } else if (state.equals("3")) {
            state = "救援完成，车辆返厂中";
        } else if (state.equals("4")) {
            state = "车辆进厂维护中";
        } else if (state.equals("5")) {
            state = "修理完成，待客户付款";
        } else if (state.equals("6")) {
            state = "付款完成";
            visible.setVisibility(View.GONE);
            gone.setVisibility(View.VISIBLE);
        }
        // Both views get the same text, so whichever one is visible shows the current status.
        gone.setText(state);
        visible.setText(state);
    }
}
