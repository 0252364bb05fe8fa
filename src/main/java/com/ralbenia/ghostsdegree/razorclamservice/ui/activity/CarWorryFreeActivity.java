/*
 * Static screen that sets its toolbar title and routes clicks from four views through one xUtils
 * @Event handler. Only the back id finishes the activity, through AppManager; the other three ids
 * break out of the switch without any action.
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

public class CarWorryFreeActivity extends BaseActivity {

    @ViewInject(R.id.toolbar_new_head)
    TextView toolbarHead;
    @ViewInject(R.id.toolbar_new_back)
    ImageView toolbarBack;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_car_worry_free);
        x.view().inject(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
       // The title is set here because the toolbar fields are injected in loadViewLayout.
       toolbarHead.setText("车无忧");
    }

    @Override
    protected void bindViews() {

    }
    /**
     * xUtils binds all four ids to this method, so bindViews needs no listener setup.
     */
    @Event({R.id.toolbar_new_back,R.id.toolbar_worry_free_til, R.id.toolbar_worry_free_limit, R.id.toolbar_worry_free_malfunction})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_new_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.toolbar_worry_free_til:
                break;
            case R.id.toolbar_worry_free_limit:
                break;
            case R.id.toolbar_worry_free_malfunction:
                break;
        }
    }
}
