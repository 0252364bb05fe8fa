/*
 * Shows one past order, identified by the "RazorGuid" intent extra that HistoryOrderActivity
 * supplies. processLogic sends two independent RCTUtils requests with that id. One reply fills
 * only the driver name; the other is parsed into the detail field and rendered by setData. The two
 * replies write to different views, so they may arrive in either order.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.RCTUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RazorOrderDetails;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserRazorOrderDetailBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HistoryOrderDetailActivity extends BaseActivity {


    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.od_title)
    TextView odTitle;
    @ViewInject(R.id.od_date)
    TextView odDate;
    @ViewInject(R.id.od_name)
    TextView odName;
    @ViewInject(R.id.od_ratingBar)
    RatingBar odRatingBar;
    @ViewInject(R.id.od_startPoint)
    TextView odStartPoint;
    @ViewInject(R.id.od_endPoint)
    TextView odEndPoint;
    @ViewInject(R.id.od_userInTime)
    TextView odUserInTime;
    @ViewInject(R.id.od_userOutTime)
    TextView odUserOutTime;
    @ViewInject(R.id.od_money)
    TextView odMoney;
    @ViewInject(R.id.od_phone)
    TextView odPhone;
    /**
     * Assigned only in the HistoryOrderDefault response; setData reads it, so setData must run
     * after that assignment.
     */
    RazorOrderDetails detail;

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_detail);
        x.view().inject(this);
        tvCenterName.setText("订单详情");
        llBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        RCTUtils.getInstance().UserRazorOrderDefault(mContext, getIntent().getStringExtra("RazorGuid"), new NetCallBack() {
            @Override
            public void onResponse(String result) {
                showLog(result);
                Gson gson = new Gson();
                UserRazorOrderDetailBean bean = gson.fromJson(result, UserRazorOrderDetailBean.class);
                // Only the first element of Infos is used, so an empty Infos list would throw here
                // rather than leave the name blank.
                odName.setText(bean.getInfos().get(0).getDriverName().toString());
            }

            @Override
            public void onError(String error) {

            }
        });

        RCTUtils.getInstance().HistoryOrderDefault(mContext, getIntent().getStringExtra("RazorGuid"), new NetCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                detail = gson.fromJson(result, RazorOrderDetails.class);
                // Called inside the same callback right after detail is assigned, which keeps the
                // required order.
                setData();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Every shown value comes from element 0 of detail's Infos list, while the title is fixed text
     * rather than taken from the reply.
     */
    public void setData() {
        odTitle.setText("拼车");
        odDate.setText(detail.getInfos().get(0).getCreateDate());
        odStartPoint.setText(detail.getInfos().get(0).getBeginAddr());
        odEndPoint.setText(detail.getInfos().get(0).getEndAddr());
        // The times and the money are passed through toString, so they appear in the default
        // string form of whatever type Gson produced for them.
        odUserInTime.setText(detail.getInfos().get(0).getBeginTime().toString());
        odUserOutTime.setText(detail.getInfos().get(0).getEndTime().toString());
        odMoney.setText(detail.getInfos().get(0).getOrderNumberMoney().toString());
        odPhone.setText(detail.getInfos().get(0).getMobile());
        showLog(detail.getInfos().get(0).getDriverGrade().toString());


    }

    @Event(R.id.ll_back)
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
