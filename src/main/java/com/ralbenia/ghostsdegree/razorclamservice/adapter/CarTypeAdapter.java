/*
 * Lists car versions, each with its name, its bare-car price in units of 万 and an image bound
 * through xUtils. A row's details button opens CarDetailsActivity for that car model.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop.CarTypeBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.CarDetailsActivity;

import java.util.List;

import org.xutils.x;

public class CarTypeAdapter extends CommonAdapter {

    private List<CarTypeBean.InfosBean> list1;

    public CarTypeAdapter(List<CarTypeBean.InfosBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.list1 = list;
    }

    @Override
    public void convert(ViewHolderUtils holder, Object item, int position) {
        holder.setText(R.id.tv_name, list1.get(position).getVersionName());
        // A price of 12.5 is shown as "裸车价:12.5万".
        holder.setText(R.id.tv_price, "裸车价:" + list1.get(position).getCarmodelNowprice() + "万");
        // The version-count view is hidden on every row of this list.
        holder.getView(R.id.tv_cartype_num).setVisibility(View.GONE);
        x.image().bind((ImageView) holder.getView(R.id.iv_img), list1.get(position).getBackImg());
        holder.getView(R.id.tv_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", list1.get(position).getCarModelGuid());
                intent.setClass(context, CarDetailsActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
