/*
 * Shows the current user's past orders. processLogic requests the list for getUserid() via
 * RCTUtils and parses the reply with Gson into orderList. Only then does it build the adapter and
 * attach it with a vertical LinearLayoutManager. Tapping a row indexes the same orderList by
 * position and opens HistoryOrderDetailActivity with that order's RazorGuid.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.RCTUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.RazorOrderListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RazorOrderList;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HistoryOrderActivity extends BaseActivity {

    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.ho_recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    /**
     * Starts as an empty instance and is replaced wholesale by the parsed response, so the adapter
     * and the click listener read the same list object.
     */
    private RazorOrderList orderList = new RazorOrderList();

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_history_order);
        x.view().inject(this);
        tvCenterName.setText("历史订单");
        llBack.setVisibility(View.VISIBLE);
    }

    /**
     * Created only inside the list response callback, so it stays null until that reply arrives.
     */
    private RazorOrderListAdapter adapter;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        RCTUtils.getInstance().UserRazorOrderList(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                orderList = gson.fromJson(result, RazorOrderList.class);
                adapter = new RazorOrderListAdapter(mContext, R.layout.item_order, orderList.getInfos());
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
                // The listener reads the orderList field at tap time, not when it is created, so
                // it always sees the list last assigned.
                adapter.setOnItemClickListener(getItemClickListener());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private BaseQuickAdapter.OnItemClickListener getItemClickListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position is the adapter position, so position 2 reads the third entry of
                // getInfos(). The detail screen reads this value back under the key "RazorGuid".
                intent.putExtra("RazorGuid", orderList.getInfos().get(position).getRazorGuid());
                intent2Activity(HistoryOrderDetailActivity.class, intent);
            }
        };
    }

    @Event({R.id.ll_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
