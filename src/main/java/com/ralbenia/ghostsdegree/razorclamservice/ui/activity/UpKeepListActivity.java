/*
 * Shows the signed-in user's maintenance orders in a list and opens UpkeepDetailsActivity for the
 * tapped order. The adapter is built once over mData, and getUpKeepList refills that same list
 * from the server reply, so every reload goes through clear, addAll and notifyDataSetChanged.
 * Loading starts from processLogic, onResume and onNewIntent, so the list is fetched again
 * whenever the screen resumes or receives a new intent.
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
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.UpKeepListAdpter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserUpkeepListBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UpKeepListActivity extends BaseActivity {

    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;

    @ViewInject(R.id.tv_edit)
    TextView tvReturn;

    @ViewInject(R.id.UpKeepListRecycleview)
    RecyclerView UpKeepListRecycleview;


    private UserUpkeepListBean upkeepListBean;

    /**
     * Shared with the adapter and the click handler; it is only changed in place, never
     * reassigned, so both always read the same rows.
     */
    List<UserUpkeepListBean.InfosBean> mData = new ArrayList<>();

    UpKeepListAdpter adapter;



    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_up_keep_list);
        // Injection must come before llBack and tvCenterName are touched, since those fields are
        // filled by this call.
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        tvCenterName.setText("维保订单");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the existing instance triggers a fresh fetch for the current
        // user.
        getUpKeepList(getUserid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUpKeepList(getUserid());
    }

    @Override
    protected void bindViews() {
        // Created over the still-empty mData so replies can call notifyDataSetChanged on it; rows
        // appear once getUpKeepList fills mData.
        adapter = new UpKeepListAdpter(mContext
                ,R.layout.item_upkeep,mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        UpKeepListRecycleview.setLayoutManager(linearLayoutManager);
        UpKeepListRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The row tapped is the one shown, from mData.
                intent.putExtra("UpkeepGuid"
                        ,mData.get(position).getUpkeepGuid());
                intent2Activity(UpkeepDetailsActivity.class,intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getUpKeepList(getUserid());
    }


    @Event({R.id.ll_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void getUpKeepList(String userid){
        GGUtils.getInstance().getUpKeepList(mContext, userid
                , new NetCallBack() {
                    @Override
                    public void onResponse(String msg) {
                        showLog(msg);
                        upkeepListBean = GsonUtil.GsonToBean(msg,UserUpkeepListBean.class);

                        // Rows are replaced only when the reply's status string equals true; any
                        // other status leaves the previous rows on screen.
                        if (upkeepListBean.getStatus().equals("true")){
                            mData.clear();
                            List<UserUpkeepListBean.InfosBean> infosBeans = upkeepListBean.getInfos();
                            // Clearing before addAll replaces the rows instead of appending, so
                            // repeated loads from onResume do not duplicate orders.
                            mData.addAll(infosBeans);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(String ex) {

                    }
                });
    }


}
