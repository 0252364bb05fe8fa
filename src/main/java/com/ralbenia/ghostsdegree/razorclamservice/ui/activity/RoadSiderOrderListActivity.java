/*
 * Hosts three bottom tabs that swap fragments in the fl_content container through a shared
 * RoadSiderFragmentController. Tab 0 is the order list, tab 1 is my orders, and tab 2 is the
 * settings page. Each tab click shows its fragment and then repaints all three tab icons and
 * labels, so exactly one tab looks selected. RoadSiderOrderDetails closes this activity through
 * AppManager after a successful upload.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.fragment.RoadSiderFragmentController;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 道路救援首页
 */
public class RoadSiderOrderListActivity extends BaseActivity {

    @ViewInject(R.id.iv_order_list)
    ImageView ivOrderList;
    @ViewInject(R.id.tv_order_list)
    TextView tvOrderList;
    @ViewInject(R.id.iv_me)
    ImageView ivMe;
    @ViewInject(R.id.tv_me)
    TextView tvMe;
    @ViewInject(R.id.iv_new)
    ImageView ivNew;
    @ViewInject(R.id.tv_new)
    TextView tvNew;
    @ViewInject(R.id.iv_xuanshang)
    ImageView ivXuanshang;
    @ViewInject(R.id.tv_xuanshang)
    TextView tvXuanshang;
    @ViewInject(R.id.iv_my_order_list)
    ImageView ivMyOrderList;
    @ViewInject(R.id.tv_my_order_list)
    TextView tvMyOrderList;
    @ViewInject(R.id.rl_my_order_list)
    RelativeLayout rlMyOrderList;

    /**
     * This is obtained from a static getInstance, and the matching static onDestroy is called when
     * this activity is destroyed.
     */
    private RoadSiderFragmentController mController;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_dljy_orderlist);
        // Unlike the detail screens, this activity reads no intent extras. Its controller is
        // created later in processLogic.
        x.view().inject(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The controller is bound to this activity and the fl_content container.
        mController = RoadSiderFragmentController.getInstance(this, R.id.fl_content, true);
        // The screen opens on tab 0.
        mController.showFragment(0);

    }


    @Event({R.id.rl_order_list, R.id.rl_my_order_list, R.id.rl_me})
    private void onClickevent(View view) {
        // The selected tab gets its "_press" icon and the login_title color, and the other two get
        // their plain icons and txt_999. Every case resets all three tabs, so switching in any
        // order leaves one highlight.
        switch (view.getId()) {
            case R.id.rl_order_list:
                mController.showFragment(0);
                ivOrderList.setImageResource(R.mipmap.ic_jiuyuan_press);
                ivMe.setImageResource(R.mipmap.ic_setting);
                tvOrderList.setTextColor(ContextCompat.getColor(mContext, R.color.login_title));
                tvMe.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));

                ivMyOrderList.setImageResource(R.mipmap.ic_dljy_my_orderlist);
                tvMyOrderList.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));

                break;
            case R.id.rl_my_order_list:
                mController.showFragment(1);
                ivOrderList.setImageResource(R.mipmap.ic_jiuyuan);
                ivMe.setImageResource(R.mipmap.ic_setting);
                tvOrderList.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));
                tvMe.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));

                ivMyOrderList.setImageResource(R.mipmap.ic_dljy_my_orderlist_press);
                tvMyOrderList.setTextColor(ContextCompat.getColor(mContext, R.color.login_title));

                break;
            case R.id.rl_me:
                mController.showFragment(2);
                ivOrderList.setImageResource(R.mipmap.ic_jiuyuan);
                ivMe.setImageResource(R.mipmap.ic_setting_press);
                tvOrderList.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));
                tvMe.setTextColor(ContextCompat.getColor(mContext, R.color.login_title));

                ivMyOrderList.setImageResource(R.mipmap.ic_dljy_my_orderlist);
                tvMyOrderList.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy and tears down the controller's static state, pairing
        // with the static getInstance in processLogic.
        RoadSiderFragmentController.onDestroy();
    }
}
