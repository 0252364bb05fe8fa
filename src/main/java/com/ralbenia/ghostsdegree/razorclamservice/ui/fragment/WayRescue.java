/*
 * Lists the signed-in user's rescue orders and reacts to a row tap according to that order's
 * status code. bindViews sets up the title bar, the back button and an adapter over mData, then
 * makes one request whose callback appends the parsed orders and refreshes the adapter. The tap
 * handler reads the order at the tapped position from mData. For status "5" it opens the payment
 * screen, and for the other known codes it shows a toast.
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
import com.ralbenia.ghostsdegree.razorclamservice.adapter.WayRescueListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseFragment;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.MyRescyeListBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.OrderSubmitActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 道路救援
 */
public class WayRescue extends BaseFragment {
    RecyclerView mRecycleview;
    /**
     * This list is shared with the adapter, so both the click handler and the response callback
     * work on the rows as they are displayed.
     */
    List<MyRescyeListBean.InfosBean> mData=new ArrayList<>();
    private WayRescueListAdapter adapter;
    private LinearLayout ll_back;
    private TextView tv_center_name;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_release, null);
    }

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
        // The adapter is created before the request starts, because the response callback
        // refreshes it.
        adapter = new WayRescueListAdapter(mContext, R.layout.item_way_rescue,mData);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setAdapter(adapter);
        getMyRescueOrderList();
        // This listener fires when the whole row is tapped, unlike a child-click listener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The status is compared as a string, so "5" matches but 5 sent as a JSON number
                // would not parse to the same value.
                String orderStatus = mData.get(position).getOrderStatus();
                // Codes "0" to "4" and "6" only show a progress toast; for example, "2" shows the
                // message that the tow truck is on its way.
                if (orderStatus.equals("0")){
                    showToast("等待救援");
                }else if (orderStatus.equals("1")){
                    showToast("救援机构响应");
                }else if (orderStatus.equals("2")){
                    showToast("拖车前往施救中");
                }else if (orderStatus.equals("3")){
                    showToast("救援完成，车辆返厂中");
                }else if (orderStatus.equals("4")){
                    showToast("车辆进厂维护中");
                }else if (orderStatus.equals("5")){
                    // Status "5" passes the order's guid, repair amount and order number to
                    // OrderSubmitActivity; a code outside "0" to "6" does nothing.
                    Intent intent = new Intent();
                    intent.putExtra("RoadRescueGuid",mData.get(position).getRoadRescueGuid());
                    intent.putExtra("RepairMoney",mData.get(position).getRepairMoney());
                    intent.putExtra("OrderNumber",mData.get(position).getOrderNumber());
                    intent2Activity(OrderSubmitActivity.class, intent);
                }else if (orderStatus.equals("6")){
                    showToast("付款完成");
                }
            }
        });
    }
    /**
     * 获取我的救援订单列表
     */
    private void getMyRescueOrderList() {
        // The user id is read from the host activity, which must therefore be a BaseActivity.
        GGUtils.getInstance().GetMyRescueOrderList(mContext, ((BaseActivity) getActivity()).getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String result) {
                showLog(result);
                MyRescyeListBean myRescyeListBean= GsonUtil.GsonToBean(result, MyRescyeListBean.class);
                // Only a status of the string "true" adds orders; otherwise the list stays as it
                // was.
                if (myRescyeListBean.getStatus().equals("true")){
                    List<MyRescyeListBean.InfosBean> infos = myRescyeListBean.getInfos();
                    // The new orders are added after the existing ones rather than replacing them,
                    // and the refresh then redraws every row.
                    mData.addAll(infos);
                    adapter.notifyDataSetChanged();
                }
            }

            // On failure nothing happens, and whatever is already on screen stays.
            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void processLogic() {

    }


}
