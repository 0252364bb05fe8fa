/*
 * Binds the user's car-maintenance orders into list rows. The counselor name, phone, address,
 * price, state and order number are set as text, and a status icon is chosen from the state. The
 * state string is shown as received, so the same value drives both the label and the icon.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserUpkeepListBean;

import java.util.List;

public class UpKeepListAdpter extends BaseQuickAdapter<UserUpkeepListBean.InfosBean,BaseViewHolder> {
    Context context;

    public UpKeepListAdpter(Context context, @LayoutRes int layoutResId, @Nullable List<UserUpkeepListBean.InfosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserUpkeepListBean.InfosBean item) {
        switch (item.getUpkeepState()){

            case "-1":
                break;
            case "1":
                break;
            case "2":
                break;
            case "3":
                break;
            case "4":
                break;
            case "5":
                break;
        }
        helper.setText(R.id.iu_name ,item.getCounselorName())
                .setText(R.id.iu_telephone,item.getTelephone())
                .setText(R.id.iu_address,item.getAddress())
                .setText(R.id.iu_price,"¥ " +item.getUpkeepPrice())
                .setText(R.id.iu_UpkeepState,item.getUpkeepState())
                .setText(R.id.iu_orderNumber,item.getUpkeepOrderNumber());

        // Only the exact text "已完成" (completed) selects the done icon, and any other value,
        // numeric codes included, gets the other icon. Both branches set an image, so a recycled
        // row never keeps the icon of a previous order.
        if(TextUtils.equals(item.getUpkeepState(),"已完成")){
            helper.setImageResource(R.id.iu_zt_img,R.mipmap.zhuangtai_2x);
        }else{
            helper.setImageResource(R.id.iu_zt_img,R.mipmap.zt3_2x);
        }
    }
}
