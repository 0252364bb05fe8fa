/*
 * Shows the device's position on a Baidu map and plans a driving route between the first location
 * fix and the coordinates passed in the intent extras "Lat" and "Lng". bindViews sets up the map
 * and starts a LocationHelper that reports each fix to callBack, where the location marker is
 * updated every time. The first fix also centres the map, saves its coordinates as strings,
 * creates the route search and runs it, drawing the first returned route. onResume, onPause and
 * onDestroy pass the lifecycle on to the MapView, and onDestroy also stops location updates and
 * releases the search.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.BaiDuUtilsCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NearFourShopBean;
import com.ralbenia.ghostsdegree.razorclamservice.overlayutil.DrivingRouteOverlay;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.BaiDuUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;

import java.text.DecimalFormat;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeLocationActivity extends BaseActivity implements LocationHelper.LocationCallBack {

    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.bmapView)
    MapView mMapView;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    private BaiduMap mBaiduMap;
    /**
     * Set only on the first fix, as six-decimal strings, and used as the first coordinate pair of
     * the route search.
     */
    private String latitude;//纬度
    private String longitude;//经度
    /**
     * Centring the map, saving the coordinates, creating mSearch and drawing the route happen only
     * on the first fix. Later fixes only move the location marker.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private LocationHelper helper;
    private String locAddress;//当前定位地址
    private RoutePlanSearch mSearch;
    private String brandId;//选中车型ID
    private NearFourShopBean nearFourShopBean;
    private DecimalFormat df;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_near_four_shop);
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        brandId = getIntent().getStringExtra("brandId");
        tvCenterName.setText(getIntent().getStringExtra("name"));
        df = new DecimalFormat("######0.00");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {
        //获得地图引用
        mBaiduMap = mMapView.getMap();
        //开启允许定位，即显示出自己的位置，如箭头所示，这个只针对当前一次
        mBaiduMap.setMyLocationEnabled(true);
        //设置放大等级，取值范围：3.0f - 20.0f
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(13);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        startLocation();
    }

    /**
     * The callback is registered before start() so that the first fix already reaches callBack.
     */
    public void startLocation() {
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }

    @Override
    public void callBack(BDLocation location) {
        // The location radius becomes the accuracy circle, and the direction is always the fixed
        // value 100, whatever the device heading is.
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // The map is animated to the fix only on the first call, so later fixes move the
            // marker without pulling the view back.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            locAddress = location.getAddrStr();
            mBaiduMap.animateMapStatus(u);
            // This local format shadows the two-decimal field and keeps six decimals: 39.9087
            // becomes "39.908700" and 116.3974 becomes "116.397400".
            DecimalFormat df = new DecimalFormat("##0.000000");
            latitude = df.format(location.getLatitude());
            longitude = df.format(location.getLongitude());
            // Because mSearch is created here, it stays null if the screen closes before any fix
            // arrives, which is why onDestroy checks for null.
            mSearch = RoutePlanSearch.newInstance();
            // The route is searched and drawn once, from the first fix.
            SearchButtonProcess();
        }
    }

    /**
     * 发起路线规划搜索示例
     */
    private void SearchButtonProcess() {
        // The saved fix goes in as the first coordinate pair and the intent's "Lat" and "Lng"
        // strings as the second, both as text.
        BaiDuUtils.SearchButtonProcess(mSearch,latitude,longitude,getIntent().getStringExtra("Lat"),getIntent().getStringExtra("Lng"), new BaiDuUtilsCallBack() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                // Only the first of the returned route lines is drawn, and zoomToSpan then fits
                // the map to that route.
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        });
    }

    /**
     * Several views are bound here, but only the back button has a case; clicks on the others fall
     * through and do nothing.
     */
    @Event(value = {R.id.ll_back, R.id.tv_center_name, R.id.tv_edit, R.id.tv_other, R.id.bmapView})
    private void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The helper is stopped before the map is cleared and destroyed, since callBack writes its
        // location data into mBaiduMap.
        helper.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView = null;
        // 首次定位前退出时尚未创建
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

}
