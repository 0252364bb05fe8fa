/*
 * A menu screen with a back button and two entries. One entry opens the car-shop brand list. The
 * other opens HomeFourShop for road rescue only when isLogin() is true, and otherwise shows a
 * dialog offering LoginActivity. All three clicks reach one xUtils @Event handler that switches on
 * the clicked view's id.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.PopUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeFourShop;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FourCarShopActivity extends BaseActivity {

    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fourcarshop);
        x.view().inject(this);
        tvCenterName.setText("4S店");
        llBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {

    }

    @Event({R.id.tv_fourcarshop, R.id.ll_back, R.id.tv_daolujiuyuan})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fourcarshop:  //4s车店  查找
                intent2Activity(CarShopBrand.class);
                break;
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_daolujiuyuan:
                // The login check gates only road rescue; the brand list and the back button work
                // without it.
                if (isLogin()) {
                    Intent intent = new Intent();
                    // Before HomeFourShop is opened, the shared preference "songshuisongdian" is
                    // set to "6". The intent also carries type "1" and the road-rescue display
                    // name.
                    putSharedPreferences("songshuisongdian", "6");
                    intent.putExtra("type", "1");
                    intent.putExtra("name", "道路救援");
                    intent2Activity(HomeFourShop.class,intent);
                }else {
                    showPop();
                }
                break;
        }
    }

    private void showPop() {
        // Confirming the dialog opens LoginActivity. The cancel callback is empty, so cancelling
        // triggers nothing further from this screen.
        PopUtils.getInstance().showWarnDialog(mContext, "您还没有去登陆，请去登陆", "去登陆", "取消", new PopUtils.CallBack() {
            @Override
            public void onEnter() {
                intent2Activity(LoginActivity.class);
            }

            @Override
            public void onCancle() {

            }
        });
    }
}
