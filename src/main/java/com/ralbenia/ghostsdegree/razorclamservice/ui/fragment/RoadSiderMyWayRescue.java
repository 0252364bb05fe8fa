/*
 * Lists the user's rescue orders, passing "YES" as the history flag. bindViews finds the views,
 * sets up the back button and title, attaches an adapter over mData, and then sends the request.
 * The reply's entries are appended to mData and the adapter is notified. Tapping an item child
 * opens the order detail screen with that row's guid and id.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.DLJYWayRescueListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseFragment;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.DLJYRescueOrderList;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.RoadSiderMyOrderDetails;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class RoadSiderMyWayRescue extends BaseFragment {

    private LinearLayout ll_back;  //返回
    private TextView tv_center_name;    // 标题字段
    RecyclerView mRecycleview;
    private DLJYWayRescueListAdapter adapter;
    /**
     * The adapter is given this list object, so rows appear by changing this list and notifying;
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<DLJYRescueOrderList.InfosBean> mData = new ArrayList<>();


    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the returned view becomes the fragment's root.
        return inflater.inflate(R.layout.fragment_new_release, null);
    }

    @Override
    protected void processLogic() {


    }

    @Override
    protected void bindViews(View view) {
        mRecycleview = get(R.id.recycleview);
        ll_back = get(R.id.ll_back);
        ll_back.setVisibility(View.VISIBLE);
        tv_center_name = get(R.id.tv_center_name);
        tv_center_name.setText("历史道路救援");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(mContext);
            }
        });

        // The trailing true flag goes to DLJYWayRescueListAdapter, and the item layout is the one
        // used for this user's own rescue rows.
        adapter = new DLJYWayRescueListAdapter(mContext, R.layout.item_dljy_my_way_rescue, mData, true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setAdapter(adapter);
        // Sent after the adapter is attached, so the reply's notifyDataSetChanged refreshes a list
        // that is already on screen.
        getMyRescueOrderList("YES");
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // The position indexes mData, which is the same list the adapter draws, so the
                // extras describe the row that was tapped.
                intent.putExtra("RoadRescueGuid",mData.get(position).getRoadRescueGuid());
                intent.putExtra("RoadRescueid",mData.get(position).getRoadRescueid());
                intent2Activity(RoadSiderMyOrderDetails.class,intent);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    /**
     * Appends to mData without clearing it first, so each extra call adds the same orders again. A
     * failed request or a status other than "true" leaves the list as it was.
     */
    private void getMyRescueOrderList(String isHistory) {
        GGUtils.getInstance().getDLJYOrderList(mContext, ((BaseActivity) getActivity()).getUserid(), isHistory, new NetCallBack() {
            @Override
            public void onResponse(String json) {
                // Logs the raw reply before parsing, which shows what the server sent even when
                // parsing or the status check fails.
                showLog(json);
                DLJYRescueOrderList myRescueOrderList= GsonUtil.GsonToBean(json, DLJYRescueOrderList.class);
                if (myRescueOrderList.getStatus().equals("true")) {
                    List<DLJYRescueOrderList.InfosBean> infos = myRescueOrderList.getInfos();
                    mData.addAll(infos);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(String erro) {

            }
        });
    }
}
