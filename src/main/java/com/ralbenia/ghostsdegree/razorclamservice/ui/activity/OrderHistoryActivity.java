/*
 * Hosts two tabs in R.id.fl_content through FragmentController: index 0 for rescue orders and
 * index 1 for the "me" page. Each tab click swaps the fragment and restyles both tabs. The
 * selected tab gets its _press icon and the login_title color, and the other gets its plain icon
 * and txt_999. A "wx" extra opens tab 1 at start.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.fragment.FragmentController;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderHistoryActivity extends BaseActivity {
    @ViewInject(R.id.tv_xuanshang)
     TextView tvXuanshang;
    @ViewInject(R.id.iv_xuanshang)
     ImageView ivXuanshang;
    @ViewInject(R.id.tv_order_list)
     TextView tvOrderList;
    @ViewInject(R.id.iv_order_list)
     ImageView ivOrderList;
    @ViewInject(R.id.tv_new)
     TextView tvNew;
    @ViewInject(R.id.iv_new)
     ImageView ivNew;
    @ViewInject(R.id.tv_me)
     TextView tvMe;
    @ViewInject(R.id.iv_me)
     ImageView ivMe;

    private FragmentController mController;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_list);

        x.view().inject(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
         // Obtained through a static factory and released by the static
         // FragmentController.onDestroy in onDestroy.
         mController=FragmentController.getInstance(OrderHistoryActivity.this,R.id.fl_content,true);

         // Only the extra's presence is checked; its value is ignored.
         if (getIntent().hasExtra("wx")){
             // Sets the same icons and colors as the rl_me branch of onClickevent, so opening via
             // "wx" looks the same as tapping that tab.
             mController.showFragment(1);
             ivOrderList.setImageResource(R.mipmap.ic_jiuyuan);
             ivMe.setImageResource(R.mipmap.ic_setting_press);

             tvOrderList.setTextColor(ContextCompat.getColor(mContext,R.color.txt_999));
             tvMe.setTextColor(ContextCompat.getColor(mContext,R.color.login_title));



         }else {
             mController.showFragment(0);
         }
    }

    @Override
    protected void bindViews() {

    }

    /**
     * xUtils wires these clicks to this method during x.view().inject in loadViewLayout, so
     * injection must happen before any tap.
     */
    @Event({R.id.rl_order_list,R.id.rl_me})
    private void onClickevent(View view){
        switch (view.getId()){
            case R.id.rl_order_list:  // 救援订单
                 // Both tabs are restyled each time, so the visual state never depends on which
                 // tab was shown before.
                 mController.showFragment(0);
                 ivOrderList.setImageResource(R.mipmap.ic_jiuyuan_press);
                 ivMe.setImageResource(R.mipmap.ic_setting);

                 tvOrderList.setTextColor(ContextCompat.getColor(mContext,R.color.login_title));
                 tvMe.setTextColor(ContextCompat.getColor(mContext,R.color.txt_999));
                break;
            case R.id.rl_me: // 我的
                 mController.showFragment(1);
                 ivOrderList.setImageResource(R.mipmap.ic_jiuyuan);
                 ivMe.setImageResource(R.mipmap.ic_setting_press);

                 tvOrderList.setTextColor(ContextCompat.getColor(mContext,R.color.txt_999));
                 tvMe.setTextColor(ContextCompat.getColor(mContext,R.color.login_title));

                break;

                   }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the static getInstance call in processLogic.
        FragmentController.onDestroy();
    }
}
