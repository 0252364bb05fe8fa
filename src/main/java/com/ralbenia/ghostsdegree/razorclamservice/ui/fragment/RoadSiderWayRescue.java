/*
 * Shows the signed-in user's road rescue orders in a list and opens a detail screen when a child
 * view inside a row is tapped. bindViews wires the title bar and the back button, then creates the
 * adapter over mData and starts one network request. The response callback parses the JSON and
 * appends the orders to mData, and the adapter shows them because it holds that same list. Each
 * tap reads mData at the tapped position, so the list and the adapter must stay in step.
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
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.RoadSiderOrderDetails;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 道路救援
 */
public class RoadSiderWayRescue extends BaseFragment {
    RecyclerView mRecycleview;
    /**
     * The adapter is given this same list, so adding entries here and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    List<DLJYRescueOrderList.InfosBean> mData=new ArrayList<>();
    private DLJYWayRescueListAdapter adapter;
    private LinearLayout ll_back;
    private TextView tv_center_name;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent, so the root's layout params from the XML are
        // not applied here.
        return inflater.inflate(R.layout.fragment_new_release, null);
    }

    /**
     * Sets up the title bar and the list, then requests orders with isHistory set to "NO".
     */
    @Override
    protected void bindViews(View rootView) {
        mRecycleview = get(R.id.recycleview);
        ll_back = get(R.id.ll_back);
        ll_back.setVisibility(View.VISIBLE);
        tv_center_name = get(R.id.tv_center_name);
        tv_center_name.setText("道路救援");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity(mContext);
            }
        });
        // The adapter must exist before getMyRescueOrderList runs, because the response callback
        // calls notifyDataSetChanged on it.
        adapter = new DLJYWayRescueListAdapter(mContext, R.layout.item_dljy_way_rescue,mData,false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setAdapter(adapter);
        getMyRescueOrderList("NO");
        // Only clicks on child views that the adapter registers fire this listener; a tap on the
        // row itself does not.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // Both extras are taken from mData at the adapter position, which is valid because
                // the adapter renders exactly this list.
                intent.putExtra("RoadRescueGuid",mData.get(position).getRoadRescueGuid());
                intent.putExtra("RoadRescueid",mData.get(position).getRoadRescueid());
                intent2Activity(RoadSiderOrderDetails.class,intent);
            }
        });
    }

    /**
     * 获取我的救援订单列表
     */
    private void getMyRescueOrderList(String isHistory) {
        // The host activity must be a BaseActivity, because the user id is read from it through
        // this cast.
        GGUtils.getInstance().getDLJYOrderList(mContext, ((BaseActivity) getActivity()).getUserid(), isHistory, new NetCallBack() {
            @Override
            public void onResponse(String result) {
                showLog(result);
                DLJYRescueOrderList myRescyeListBean= GsonUtil.GsonToBean(result, DLJYRescueOrderList.class);
                // Orders are used only when the status field is the string "true"; any other value
                // leaves the list unchanged.
                if (myRescyeListBean.getStatus().equals("true")){
                    List<DLJYRescueOrderList.InfosBean> infos = myRescyeListBean.getInfos();
                    // The orders are appended to whatever mData already holds; for example, two
                    // responses of three orders each leave six rows.
                    mData.addAll(infos);
                    adapter.notifyDataSetChanged();
                }
            }

            // A failed request is ignored, so the list keeps its current contents and no message
            // is shown.
            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }
}
