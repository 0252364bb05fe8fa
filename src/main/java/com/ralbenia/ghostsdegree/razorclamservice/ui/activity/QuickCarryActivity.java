/*
 * Shows the quick-carry home screen: a Baidu map centred on the device's position, a three-tab
 * bar, and the ks_sPoint and ks_dPoint rows that open QuickCarryDestinationActivity with a "type"
 * extra of "s" or "d". bindViews prepares the map and then starts a LocationHelper whose callBack
 * moves the map to each new fix. processLogic builds the tabs, and only the third tab navigates,
 * to QuickCarryListActivity. The MapView gets the activity's resume, pause and destroy calls
 * forwarded to it, and onDestroy shuts location down before destroying the map view.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类说明：即刻搬运
 */
public class QuickCarryActivity extends BaseActivity implements LocationHelper.LocationCallBack {
    @ViewInject(R.id.ks_BaiduMap)
    MapView ksBaiduMap;
    @ViewInject(R.id.ks_dPoint)
    LinearLayout ksDPoint;
    @ViewInject(R.id.ks_arrowShow)
    ImageView ksArrowShow;
    @ViewInject(R.id.ks_otherShow)
    LinearLayout ksOtherShow;
    @ViewInject(R.id.ks_tab)
    TabLayout ksTab;
    /**
     * Created in startLocation and stopped in onDestroy.
     */
    private LocationHelper helper;
    /**
     * Map controller taken from ksBaiduMap in bindViews before location starts, because callBack
     * writes location data and map status through it.
     */
    private BaiduMap mBaiduMap;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quick_carry);
        // The xUtils injection looks the @ViewInject fields up in the layout just set and binds
        // the @Event click method, so it has to follow setContentView.
        x.view().inject(this);
    }

    @Override
    protected void bindViews() {
        //百度地图右下角公共的拉伸控件
        View child = ksBaiduMap.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //是否显示比例尺
        ksBaiduMap.showScaleControl(false);
        //是否显示缩放控制符
        ksBaiduMap.showZoomControls(false);
        //象征Map容器
        mBaiduMap = ksBaiduMap.getMap();
        //定位对象对于地图的使能
        mBaiduMap.setMyLocationEnabled(true);
        // Runs only after mBaiduMap is assigned, since the first fix delivered to callBack uses
        // it.
        startLocation();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Unselected tabs use mian_gray and the selected tab uses mian.
        ksTab.setTabTextColors(ContextCompat.getColor(this, R.color.mian_gray), ContextCompat.getColor(this, R.color.mian));
        ksTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        ksTab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.mian));
        // The tags "1" to "3" are the values onTabSelected switches on, separate from the visible
        // text.
        ksTab.addTab(ksTab.newTab().setText("帮我送").setTag("1"));
        ksTab.addTab(ksTab.newTab().setText("帮我取").setTag("2"));
        ksTab.addTab(ksTab.newTab().setText("帮我买").setTag("3"));
        // Attached after the tabs exist, so the automatic selection of the first added tab does
        // not reach this listener.
        ksTab.addOnTabSelectedListener(getTabSelectedListener());
    }

    /**
     * Each call builds a new helper and registers this activity as the receiver of its fixes.
     */
    public void startLocation() {
        helper = new LocationHelper();
        helper.setCallBack(QuickCarryActivity.this);
        helper.start();
    }


    private TabLayout.OnTabSelectedListener getTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // String.valueOf turns a missing tag into "null", which matches no case, so the
                // switch cannot throw on a null tag.
                String tag = String.valueOf(tab.getTag());
                switch (tag) {
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        intent2Activity(QuickCarryListActivity.class);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    @Event({R.id.ks_arrowShow, R.id.ks_sPoint, R.id.ks_dPoint})
    private void onViewClicked(View view) {
        // A fresh Intent per click; only the two destination cases put anything into it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ks_arrowShow:
                // The panel and arrow toggle together: open means VISIBLE with the arrow at 180
                // degrees, closed means GONE with the arrow at 0.
                if (ksOtherShow.isShown()) {
                    ksOtherShow.setVisibility(View.GONE);
                    ksArrowShow.setRotation(0f);
                } else {
                    ksOtherShow.setVisibility(View.VISIBLE);
                    ksArrowShow.setRotation(180f);
                }
                break;
            case R.id.ks_sPoint:
                intent.putExtra("type", "s");
                intent2Activity(QuickCarryDestinationActivity.class, intent);
                break;
            case R.id.ks_dPoint:
                // Tapping ks_dPoint also opens the panel, but without rotating the arrow, before
                // navigating.
                if (!ksOtherShow.isShown()) {
                    ksOtherShow.setVisibility(View.VISIBLE);
                }
                intent.putExtra("type", "d");
                intent2Activity(QuickCarryDestinationActivity.class, intent);
                break;

        }
    }

    /**
     * For each fix, builds location data from the fix's radius, latitude and longitude with a
     * fixed direction of 100, shows it as the location dot, then recentres the map on the same
     * point.
     */
    @Override
    public void callBack(BDLocation location) {
        //定位数据建造器
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);//设置定位数据
        // Zoom 17 is applied on every fix, so any pan or zoom by the user is reset by the next
        // fix.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17f);
        mBaiduMap.setMapStatus(statusUpdate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ksBaiduMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ksBaiduMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location layer and helper are shut down before the map view itself is destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        helper.stop();
        ksBaiduMap.onDestroy();
    }
}
