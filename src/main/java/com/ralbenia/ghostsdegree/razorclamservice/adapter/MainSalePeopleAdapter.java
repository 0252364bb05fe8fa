/*
 * Lists salespeople with name, phone, photo and recent customer count, with the count drawn in
 * red. Tapping the phone number opens the dialer pre-filled with that number.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop.SalePeopleBean;

import java.util.List;

import org.xutils.x;

public class MainSalePeopleAdapter extends CommonAdapter {

    private List<SalePeopleBean> list1;

    Context context;

    public MainSalePeopleAdapter(List<SalePeopleBean> list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.list1 = list;
        this.context = context;
    }

    @Override
    public void convert(final ViewHolderUtils holder, Object item, int position) {
        holder.setText(R.id.tv_name, list1.get(position).getSellName());
        holder.setText(R.id.tv_phone, list1.get(position).getSellPhone());
        holder.setText(R.id.tv_peo_num, "最近服务客户数：" + list1.get(position).getSellPeopleSum() + "人");
        // The span is built on the text just set above, so the line before it must run first.
        SpannableStringBuilder builder = new SpannableStringBuilder(((TextView) holder.getView(R.id.tv_peo_num)).getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The span starts after the eight-character prefix "最近服务客户数：" and stops before the final
        // "人". For example, a count of 15 gives "最近服务客户数：15人", 11 characters long, so the span
        // covers 8 to 10, which is "15".
        builder.setSpan(redSpan, 8, ((TextView) holder.getView(R.id.tv_peo_num)).getText().toString().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.tv_peo_num)).setText(builder);
        x.image().bind((ImageView) holder.getView(R.id.iv_img), list1.get(position).getSellPicture());
        ((TextView) holder.getView(R.id.tv_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read back from the TextView at tap time, not from the bean.
                intent.setData(Uri.parse("tel:" + ((TextView) holder.getView(R.id.tv_phone)).getText().toString()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // 仅在有应用能处理拨号时启动
                    context.startActivity(intent);
                }
            }
        });
    }


}
