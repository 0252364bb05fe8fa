/*
 * Binds rentable cars into list rows. Each car's image loads through Glide when a path is present,
 * and a bundled placeholder shows otherwise; then the model, price, distance and a combined type
 * line are filled in.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarRentalListBean;

import java.util.List;

public class SelectCarListAdapter extends BaseQuickAdapter<CarRentalListBean.InfosBean, BaseViewHolder> {
    Context context;

    public SelectCarListAdapter(Context context, int layoutResId, List<CarRentalListBean.InfosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarRentalListBean.InfosBean item) {
        // Only a null path falls back to the placeholder, so an empty string is still passed to
        // Glide.
        if(item.getImgPath()!=null){
            Glide.with(mContext)
                    .load(item.getImgPath())
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.iscl_img));
        }else{
            helper.setImageResource(R.id.iscl_img, R.mipmap.ic_jyc1);
        }


        helper.setText(R.id.iscl_carName, item.getCarModel())
                .setText(R.id.iscl_price, item.getPrice()+"")
                .setText(R.id.iscl_distance, item.getDistance()+"m")//距离
                .setText(R.id.iscl_carType, item.getCarType()+"\\"+item.getGearbox()+"\\"+item.getBodyWork());
    }
}
