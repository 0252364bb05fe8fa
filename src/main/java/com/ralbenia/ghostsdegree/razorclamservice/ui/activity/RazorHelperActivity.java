/*
 * Shows a menu of four service entries and a back button, and sends each tap to another screen
 * through intent2Activity. On every tap the address, building name and coordinate strings from the
 * launching intent are copied into a fresh intent, but only the RazorClamTravelActivity and
 * CarRentalActivity routes pass that intent on.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeDrivingCar;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RazorHelperActivity extends BaseActivity {


    @ViewInject(R.id.rh_ks)
    LinearLayout rhKs;
    @ViewInject(R.id.rh_dache)
    LinearLayout rhDache;
    @ViewInject(R.id.rh_dj)
    LinearLayout rhDj;
    @ViewInject(R.id.rh_zuche)
    LinearLayout rhZuche;
    @ViewInject(R.id.toolbar_new_head)
    TextView toolbarNewHead;
    @ViewInject(R.id.toolbar_new_back)
    ImageView toolbarBack;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_razor_helper);
        // Binds the @ViewInject fields and the @Event handler to the layout set just above, so it
        // must come after setContentView.
        x.view().inject(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {

    }

    /**
     * xUtils sends clicks on these five ids to this private method once inject has run; each id
     * must exist in activity_razor_helper.
     */
    @Event({R.id.rh_ks, R.id.rh_dache, R.id.rh_dj, R.id.rh_zuche,R.id.toolbar_new_back})
    private void onViewClicked(View view) {
        Intent intent = new Intent();
        // If the launching intent lacks an extra, getStringExtra returns null and that null is put
        // into the new intent as is.
        intent.putExtra("addstr",getIntent().getStringExtra("addstr"));
        intent.putExtra("bulidingName",getIntent().getStringExtra("bulidingName"));
        intent.putExtra("latitudeMA",getIntent().getStringExtra("latitudeMA"));
        intent.putExtra("longitudeMA",getIntent().getStringExtra("longitudeMA"));
        switch (view.getId()) {
            case R.id.toolbar_new_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.rh_ks:
                // This route and the HomeDrivingCar route start without the copied extras.
                intent2Activity(QuickCarryActivity.class);
                break;
            case R.id.rh_dache:
                intent2Activity(RazorClamTravelActivity.class,intent);
                break;
            case R.id.rh_dj:
                intent2Activity(HomeDrivingCar.class);
                break;
            case R.id.rh_zuche:
                intent2Activity(CarRentalActivity.class,intent);
                break;
        }
    }
}
