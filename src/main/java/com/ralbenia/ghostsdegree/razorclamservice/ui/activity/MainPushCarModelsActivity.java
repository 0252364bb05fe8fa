/*
 * Lists the car series for one brand. The brand id arrives as the "id" intent extra and is sent
 * through GGUtils.GetCarVersion. The JSON reply is parsed into a CarModelBean, whose infos are
 * appended to the list that backs the adapter.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.MainPushCarModelAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarModelBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainPushCarModelsActivity extends BaseActivity {

    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.listview)
    ListView mListView;

    private MainPushCarModelAdapter adapter;
    /**
     * The adapter holds this same list, so appending to it and then calling notifyDataSetChanged
     * is how the rows appear.
     */
    private List<CarModelBean.InfosBean> list;
    private String shopId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.main_push_carmodels);
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
        tvCenterName.setText("车系列表");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // The list and adapter must exist before getModelData runs, because the response callback
        // appends to this list.
        list = new ArrayList<>();
        adapter = new MainPushCarModelAdapter(list, mContext, R.layout.item_main_push_car_model);
        mListView.setAdapter(adapter);

        getModelData();
    }

    //获取车型列表
    private void getModelData() {
         // If the extra is absent, null is passed on as the brand id.
         String mID=getIntent().getStringExtra("id"); // 品牌id
          GGUtils.getInstance().GetCarVersion(mContext, mID, new NetCallBack() {
              @Override
              public void onResponse(String s) {
                  CarModelBean bean= GsonUtil.GsonToBean(s,CarModelBean.class);
                  // Status is compared as the string "true"; any other value leaves the list empty
                  // and shows no message.
                  if (bean.getStatus().equals("true")){
                      // Entries are appended, not replaced, so each successful response adds to
                      // whatever is already listed.
                      list.addAll(bean.getInfos());
                      adapter.notifyDataSetChanged();
                  }
              }

              @Override
              public void onError(String s) {
                  // Only a failed request reaches this toast; a reply with a false status stays
                  // silent.
                  showToast("网络连接失败");
              }
          });

    }

    @Override
    protected void bindViews() {

    }



}
