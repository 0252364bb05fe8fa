/*
 * Binds road-rescue orders, showing place, number, time, accident type, phone, distance in metres
 * and a predicted arrival time. The isHistory flag is fixed when the adapter is built. When it is
 * set, every row hides the distance views, shows a finished label and icon, and relabels btn_go.
 * Taps on btn_go go to the adapter's item-child-click listener.
 */
package com.ralbenia.ghostsdegree.razorclamservice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.domon.DLJYRescueOrderList;

import java.util.List;

public class DLJYWayRescueListAdapter extends BaseQuickAdapter<DLJYRescueOrderList.InfosBean, BaseViewHolder> {

    Context context;
    private boolean isHistory;

    public DLJYWayRescueListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DLJYRescueOrderList.InfosBean> data, boolean isHistory) {
        super(layoutResId, data);
        this.context = context;
        this.isHistory = isHistory;
    }

    @Override
    protected void convert(BaseViewHolder holder, DLJYRescueOrderList.InfosBean item) {
        // The predicted time is turned into text and cut to at most four characters. For example,
        // 12.3456 gives "12.3" and 5 stays "5", so the label reads "预计12.3分钟到达".
        String hourTime = String.valueOf(item.getPredictTime());
        holder.setText(R.id.tv_address, item.getAccidentPlace())
                .setText(R.id.tv_order_num, item.getOrderNumber())
                .setText(R.id.tv_order_time, item.getAccidentTime())
                .setText(R.id.tv_shigu, item.getAccidentType())
                .setText(R.id.tv_phone, item.getTelephone())
                .setText(R.id.tv_distance, item.getDistance() + "米")
                .setText(R.id.tv_about_time, "预计" + hourTime.substring(0, Math.min(4, hourTime.length())) + "分钟到达");
        holder.addOnClickListener(R.id.btn_go);
        // There is no else branch, so active-order rows keep the text set by the chain above.
        if (isHistory) {
            holder.getView(R.id.v_distance).setVisibility(View.GONE);
            holder.getView(R.id.ll_distance).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.btn_go)).setText("查看详情");
            ((TextView) holder.getView(R.id.tv_about_time)).setText("已完成");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_finish);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) holder.getView(R.id.tv_about_time)).setCompoundDrawables(drawable, null, null, null);
        }
    }
}
