/*
 * Lists the car models for the id passed in the "id" extra. processLogic binds an empty list to a
 * CarTypeAdapter first, then asks GGUtils for the models. On a "true" status it appends the
 * returned entries to that same list and refreshes the adapter.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.CarTypeAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop.CarTypeBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CarTypeActivity extends BaseActivity {

    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.listview)
    ListView mListView;
    private CarTypeAdapter adapter;
    private String shopId;
    private List<CarTypeBean.InfosBean> list;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.main_push_carmodels);
        // The views are injected before the back button and title are set up, since those fields
        // are null until this call.
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
        tvCenterName.setText("车型列表");

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        list = new ArrayList<>();
        // The list is handed to the adapter while still empty, so the screen shows nothing until a
        // successful response arrives.
        adapter = new CarTypeAdapter(list, mContext, R.layout.item_main_push_car_model);
        mListView.setAdapter(adapter);

        GGUtils.getInstance().GetCarDetailList(mContext, getIntent().getStringExtra("id"), new NetCallBack() {
            @Override
            public void onResponse(String response) {
                // The response is parsed with GsonUtil into CarTypeBean.
                CarTypeBean ctb = GsonUtil.GsonToBean(response, CarTypeBean.class);
                if (ctb.getStatus().equals("true")) {
                    // Entries are appended rather than replacing the list, so the adapter's
                    // existing list reference stays valid for notifyDataSetChanged.
                    list.addAll(ctb.getInfos());
                    adapter.notifyDataSetChanged();
                }
            }

            // On a network error nothing is shown and the list stays as it was.
            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    protected void bindViews() {

    }
}
