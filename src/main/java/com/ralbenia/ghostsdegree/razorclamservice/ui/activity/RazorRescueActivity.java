/*
 * Shows a rescue screen with a titled toolbar and a set of tappable rows whose clicks xUtils sends
 * to onViewClicked, where the back icon closes the screen through AppManager.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RazorRescueActivity extends BaseActivity {
    @ViewInject(R.id.toolbar_new_head)
    TextView toolbarHead;
    @ViewInject(R.id.toolbar_new_back)
    ImageView toolbarBack;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_razor_rescue);
        // Injection needs the layout set above; until it runs, toolbarHead and toolbarBack stay
        // null.
        x.view().inject(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        toolbarHead.setText("救援");


    }

    @Override
    protected void bindViews() {

    }
    /**
     * Each of these ids must exist in activity_razor_rescue for its click to reach this method;
     * the back id closes the screen via AppManager.
     */
    @Event({R.id.toolbar_new_back, R.id.ll_three, R.id.ll_jj, R.id.ll_dap, R.id.r_lv_sm, R.id.ll_sgr})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_new_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.ll_three:
                break;
            case R.id.ll_jj:

                break;
            case R.id.ll_dap:
                break;
            case R.id.r_lv_sm:
                break;
            case R.id.ll_sgr:
                break;
        }
    }
}
