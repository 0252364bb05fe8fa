/*
 * Binds car-rental orders into list rows. A numeric order state is mapped to a label, and the
 * store name, settlement price, creation time and car info fill the row's text views. The row
 * image is always the same bundled drawable, and clicks on the renewal button are registered so
 * the hosting screen can act on the order at that position.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RentalOrderListBean;

import java.util.Calendar;
import java.util.List;

public class RentalOrderAdapter extends BaseQuickAdapter<RentalOrderListBean.InfosBean, BaseViewHolder> {
    private Calendar calendar =Calendar.getInstance();
    Context context;

    private LoadingDailog dialog;

    public RentalOrderAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<RentalOrderListBean.InfosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RentalOrderListBean.InfosBean item) {
        helper.setImageResource(R.id.irol_img, R.mipmap.ic_jyc1);
        // Starts empty, so any state outside -3..4 shows a blank status instead of a stale label
        // left in a recycled row.
        String state = "";
        // Positive states follow the order from payment to completion, and negative ones say who
        // cancelled: user, store or system.
        switch (item.getOrderState()) {
            case 0:
                state = "等待付款";
                break;

            case 1:
                state = "等待接单";
                break;
            case 2:
                state = "等待取车";
                break;
            case 3:
                state = "等待还车";
                break;
            case 4:
                state = "订单完成";
                break;

            case -1:
                state = "用户取消";
                break;
            case -2:
                state = "商家取消";
                break;
            case -3:
                state = "系统取消";
                break;

        }

        helper.setText(R.id.irol_shopName, item.getStoreName())//车店名
                .setText(R.id.irol_OrderState, state)//订单状态
                .setText(R.id.irol_money, String.valueOf(item.getSettlementPrice()))//结算价格
                .setText(R.id.irol_CreateTime, item.getCreateTime())//创建时间
                .setText(R.id.irol_carType, "")//车型
                .setText(R.id.irol_carName, item.getCarInfo())//车品牌
                .setText(R.id.irol_carPlate, "")//车牌
                .addOnClickListener(R.id.irol_xuding);//续订

    }

}
