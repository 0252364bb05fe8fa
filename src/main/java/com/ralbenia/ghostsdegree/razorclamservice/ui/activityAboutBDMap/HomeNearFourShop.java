/*
 * Shows the device's position on a Baidu map and, from the first location fix, asks the server for
 * car dealers near that fix for the brand passed as "brandId". Each dealer in the response becomes
 * a marker drawn from an inflated layout holding its name and image, and the marker is added once
 * that image load finishes. The parsed response is kept in nearFourShopBean, and tapping a marker
 * reads back the marker's zIndex as a position in that list to open WebFourShopActivity with that
 * dealer's id. Location updates and the map lifecycle are handled the same way as in
 * HomeLocationActivity, with the route search created on the first fix and released in onDestroy.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.BaiDuUtilsCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NearFourShopBean;
import com.ralbenia.ghostsdegree.razorclamservice.overlayutil.DrivingRouteOverlay;
import com.ralbenia.ghostsdegree.razorclamservice.ui.WebFourShopActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.BaiDuUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeNearFourShop extends BaseActivity implements LocationHelper.LocationCallBack {

    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.bmapView)
    MapView mMapView;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    private BaiduMap mBaiduMap;
    private String latitude;//纬度
    private String longitude;//经度
    /**
     * Only the first fix centres the map, saves the coordinates and starts the dealer query. Later
     * fixes only move the location marker.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private LocationHelper helper;
    private String locAddress;//当前定位地址
    private RoutePlanSearch mSearch;
    private String brandId;//选中车型ID
    private NearFourShopBean nearFourShopBean;
    /**
     * Two-decimal format used by SearchButtonProcess for marker coordinates. With the default
     * half-even rounding, 30.126 becomes "30.13".
     */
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

    public void startLocation() {
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }

    @Override
    public void callBack(BDLocation location) {
        // The location radius becomes the accuracy circle, and the direction is always the fixed
        // value 100.
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            locAddress = location.getAddrStr();
            mBaiduMap.animateMapStatus(u);
            // Local six-decimal format that shadows the field: 39.9087 becomes "39.908700".
            DecimalFormat df = new DecimalFormat("##0.000000");
            latitude = df.format(location.getLatitude());
            longitude = df.format(location.getLongitude());
            mSearch = RoutePlanSearch.newInstance();
            // The dealers are queried once, around the first fix. Arguments go longitude first,
            // matching isHasShop's parameters.
            isHasShop(longitude, latitude);//根据用户位置查找附近的四S店
        }
    }

    //根据用户当前位置获取四S店列表数据
    private void isHasShop(String lng, String lat) {
        // The request is built latitude first, even though isHasShop itself takes longitude first.
        GGUtils.getInstance().GetCarDealerPos(mContext, lat, lng, brandId, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog(response);
                // The one response is kept for the marker click handler, which indexes into it.
                nearFourShopBean = GsonUtil.GsonToBean(response, NearFourShopBean.class);
                // Markers are built only when the status string equals "true" and the list holds
                // at least one dealer. In every other case the user only sees the toast.
                if (nearFourShopBean.getStatus().equals("true") && nearFourShopBean.getInfos().size() > 0) {
                    parse(nearFourShopBean);
                } else {
                    showToast("附近没有4S店");
                }
            }

            @Override
            public void onError(String ex) {
                showToast("网络连接失败");
            }
        });
    }

    /**
     * Marker images are loaded at 44 by 44 and cropped. A placeholder drawable shows while loading
     * and a different drawable shows on failure.
     */
    ImageOptions imageOptions = new ImageOptions.Builder()
            .setSize(44, 44)
            .setCrop(true)
            .setPlaceholderScaleType(ImageView.ScaleType.MATRIX)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setForceLoadingDrawable(true)
            .setLoadingDrawableId(R.mipmap.ic_setting)
            .setFailureDrawableId(R.mipmap.ic_car_)
            .setUseMemCache(true)
            .setIgnoreGif(false)
            .build();


    //布局地图视图
    private void parse(final NearFourShopBean CarDealerBean) {
        // Each marker option is added to this list as its image load finishes, so the list fills
        // in the order the loads complete, not in list order.
        final List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        // One thread is started per dealer, and each one reads its dealer through the captured
        // index finalI.
        for (int i = 0; i < CarDealerBean.getInfos().size(); i++) {
            final int finalI = i;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    final NearFourShopBean.InfosBean bean = CarDealerBean.getInfos().get(finalI);
                    // Coordinates arrive as strings. A value that is not numeric makes parseDouble
                    // throw NumberFormatException inside that dealer's thread, and no marker is
                    // made for that dealer.
                    final LatLng pt = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                    final View v_temp = LayoutInflater.from(getApplicationContext()).inflate(R.layout.text_up_img_down, null);
                    TextView zhuItem_ziti_Up = (TextView) v_temp.findViewById(R.id.baidumap_custom_text);//文字
                    ImageView zhuItem_tuBiao_min = (ImageView) v_temp.findViewById(R.id.baidumap_custom_img);
                    ImageView zhuItem_tuBiao_Max = (ImageView) v_temp.findViewById(R.id.iv_img);
                    zhuItem_ziti_Up.setText(bean.getDealerName());
                    zhuItem_tuBiao_min.setImageResource(R.mipmap.ic_dw);
                    // The dealer's image URL from getEngineMission is loaded into the large image
                    // view of the marker layout. The marker itself is built in onFinished, which
                    // xUtils calls after success, error or cancel alike.
                    x.image().bind(zhuItem_tuBiao_Max, bean.getEngineMission(), imageOptions, new Callback.CacheCallback<Drawable>() {
                        @Override
                        public boolean onCache(Drawable result) {
                            return false;
                        }

                        @Override
                        public void onSuccess(Drawable result) {

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            //设置marker图标
                            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(v_temp);
                            // zIndex holds the dealer's position in the list, which the click
                            // listener reads back as an index.
                            MarkerOptions option = new MarkerOptions().position(pt).title(bean.getDealerName()).icon(bd).zIndex(finalI);
                            options.add(option);
                            mBaiduMap.addOverlay(option);
                        }
                    });
                }
            }.start();
        }
        //添加maker点击事件
        mBaiduMap.setOnMarkerClickListener(listener);
    }


    //maker点击事件
    BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Intent mIntent = new Intent();
            // zIndex is the position set in parse, in the one dealer list of this screen.
            int index = marker.getZIndex();
            // The index is looked up in nearFourShopBean, the response that parse placed on the
            // map.
            mIntent.putExtra("id", nearFourShopBean.getInfos().get(index).getDealerid());
            intent2Activity(WebFourShopActivity.class, mIntent);
            // Returning false leaves the click unconsumed by this listener.
            return false;
        }
    };


    /**
     * 发起路线规划搜索示例
     */
    private void SearchButtonProcess(final Marker marker) {
        // The marker position, cut to two decimals, goes in as the first coordinate pair and the
        // saved six-decimal fix as the second. The first returned route is drawn and the map zooms
        // to fit it.
        BaiDuUtils.SearchButtonProcess(mSearch, df.format(marker.getPosition().latitude), df.format(marker.getPosition().longitude)
                , latitude, longitude, new BaiDuUtilsCallBack() {
                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult result) {
                        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                        overlay.setData(result.getRouteLines().get(0));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    }
                });
    }

    /**
     * Only the back button has a case; clicks on the other bound views do nothing.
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
        // The helper is stopped before the map is cleared and destroyed, because callBack writes
        // its location data into mBaiduMap.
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
