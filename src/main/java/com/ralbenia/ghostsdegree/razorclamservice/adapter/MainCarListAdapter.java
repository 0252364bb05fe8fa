/*
 * Lists cars with brand, current and original prices in units of 万, body type, displacement and an
 * image. The original price is drawn struck through.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop.MainCarBean;

import java.util.List;

import org.xutils.x;

public class MainCarListAdapter extends CommonAdapter {

    private List<MainCarBean> list1;

    public MainCarListAdapter(List<MainCarBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.list1 = list;
    }

    @Override
    public void convert(ViewHolderUtils holder, Object item, int position) {
        // Reads from the stored list by position and ignores the item argument.
        holder.setText(R.id.tv_brand, list1.get(position).getCarNamex());
        holder.setText(R.id.tv_price, list1.get(position).getCarmodelNowprice()+"万");
        holder.setText(R.id.tv_yuanjia, list1.get(position).getCarmodelRawprice()+"万");
        holder.setText(R.id.tv_chexing, "车型："+list1.get(position).getCarBodyStructure());
        holder.setText(R.id.tv_pailiang, "排量：" +list1.get(position).getCarRowAmount());
        ((TextView) holder.getView(R.id.tv_yuanjia)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        x.image().bind((ImageView) holder.getView(R.id.iv_img), list1.get(position).getCarImg());
    }
}
