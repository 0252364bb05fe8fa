/*
 * Binds discount vouchers into list rows, showing the amount followed by "元代金券" (yuan voucher).
 * Each item's selected flag is copied onto a check box whose clicks go to the adapter's
 * child-click listener.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserDisCountCardListBean;

import java.util.List;

public class UserDisCountCardAdapter extends BaseQuickAdapter<UserDisCountCardListBean.InfosBean, BaseViewHolder> {
    public UserDisCountCardAdapter(int layoutResId, @Nullable List<UserDisCountCardListBean.InfosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDisCountCardListBean.InfosBean item) {
        helper.setText(R.id.tv_money,item.getAmount()+"元代金券");
        helper.addOnClickListener(R.id.rb);
        // Both branches set the box, so a recycled row never keeps another voucher's check. After
        // a rebind the box follows isSelect, not whatever toggled state the box had.
        if(item.isSelect()){
            ((CheckBox)helper.getView(R.id.rb)).setChecked(true);
        }else{
            ((CheckBox)helper.getView(R.id.rb)).setChecked(false);
        }
    }
}
