/*
 * Shows the insurance page from its layout. processLogic does nothing, and the only handled tap is
 * the toolbar back button, which closes the screen through AppManager.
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

public class CarInsuranceActivity extends BaseActivity {

    @ViewInject(R.id.toolbar_new_back)
    ImageView toolbarBack;
    @ViewInject(R.id.toolbar_new_head)
    TextView toolbarHead;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_car_insurance);
        x.view().inject(this);

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Only the back view is bound here; any other view in the layout gets no click handling from
     * this class.
     */
    @Event({R.id.toolbar_new_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_new_back:
                AppManager.getAppManager().finishActivity();
                break;

        }
    }

}
