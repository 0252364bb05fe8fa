/*
 * Fetches the guest's rental orders for getUserid() through CRNetUtils, parses them with gson and
 * shows them in a vertical RecyclerView through RentalOrderAdapter. The first reply builds the
 * bean and the adapter. Any later reply refills the same infos list in place, so the adapter keeps
 * the list it was given. Tapping an order opens RentalOrderDetailActivity with that order's id.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.CRNetUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.RentalOrderAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RentalOrderListBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentalOrderListActivity extends BaseActivity {
    /**
     * Stays true until the first reply has built the bean and the adapter; getData uses it to
     * choose between the build path and the refill path.
     */
    private boolean firstgetdata = true;
    @ViewInject(R.id.rol_back)
    ImageView rolBack;
    @ViewInject(R.id.rol_title)
    TextView rolTitle;
    @ViewInject(R.id.rol_recycler)
    RecyclerView rolRecycler;
    /**
     * Stays null until the first successful reply, so setScRecycler and the refill path both
     * depend on that reply.
     */
    private RentalOrderListBean bean;
    private RentalOrderAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rental_order_list);
        x.view().inject(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void bindViews() {

    }

    private void setScRecycler() {

        rolRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is given bean.getInfos() itself, which is why getData refills that list
        // instead of assigning a new one.
        adapter = new RentalOrderAdapter(getApplicationContext(), R.layout.item_rental_order_list, bean.getInfos());
        rolRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes bean.getInfos(), the list the adapter shows, so the id matches
                // the tapped row.
                intent.putExtra("orderId", bean.getInfos().get(position).getId());
                intent2Activity(RentalOrderDetailActivity.class, intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on any child view of a row only shows a toast.
                Toast.makeText(getApplicationContext(), "功能调试中", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Event({R.id.rol_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rol_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void getData() {
        CRNetUtils.getInstance().GetOrderListForGuest(this, getUserid(), new CRNetUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("TAG", "onResponse: ROLA getdata=" + response);
                if (firstgetdata) {
                    bean = gson.fromJson(response, RentalOrderListBean.class);
                    setScRecycler();
                    firstgetdata = false;
                } else {
                    // Calling clear and then addAll keeps the list reference that the adapter
                    // holds.
                    bean.getInfos().clear();
                    bean.getInfos().addAll(gson.fromJson(response, RentalOrderListBean.class).getInfos());
                }
                // Reached on both paths; on the first path setScRecycler has just created the
                // adapter, so it is non-null.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // An error before the first reply leaves bean and adapter unset and the list
                // empty.
                showToast("获取数据出错");
            }
        });
    }
}
