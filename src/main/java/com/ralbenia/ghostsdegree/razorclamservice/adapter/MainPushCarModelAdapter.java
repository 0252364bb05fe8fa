/*
 * Lists recommended car versions with their name, model count, starting price and image. A row's
 * details button opens CarTypeActivity for that version.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarModelBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.CarTypeActivity;

import java.util.List;

import org.xutils.x;

public class MainPushCarModelAdapter extends CommonAdapter {

    private List<CarModelBean.InfosBean> list1;

    public MainPushCarModelAdapter(List<CarModelBean.InfosBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.list1 = list;
    }

    @Override
    public void convert(ViewHolderUtils holder, Object item, int position) {
        holder.setText(R.id.tv_name, list1.get(position).getVersionName());
        // A count of 6 is shown as "共6款车型".
        holder.setText(R.id.tv_cartype_num, "共" + list1.get(position).getCountNum() + "款车型");
        holder.setText(R.id.tv_price, "裸车价" + list1.get(position).getNowPrice() + "万起");
        x.image().bind((ImageView) holder.getView(R.id.iv_img), list1.get(position).getVersionImg());
        holder.getView(R.id.tv_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", list1.get(position).getVersionId());
                intent.setClass(context, CarTypeActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
