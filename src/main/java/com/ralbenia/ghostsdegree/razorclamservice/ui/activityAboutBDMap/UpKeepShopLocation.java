/*
 * Shows a maintenance order's shop on a map and offers navigation to it in an external map app. On
 * startup the activity inflates and injects its views, sets up the map, starts location updates
 * and fetches the order details. The destination comes from the server response and the start
 * point from the first location fix. The driving route is drawn by whichever of these two arrives
 * second, because each path checks whether the other's coordinates are already set. While no
 * counselor is assigned, a Handler polls the details every 10 seconds; onStop cancels the poll and
 * onRestart resumes it.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.BaiDuUtilsCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CreateUpkeepDetailsBean;
import com.ralbenia.ghostsdegree.razorclamservice.overlayutil.DrivingRouteOverlay;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.UpKeepListActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.CustomPopupWindow;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.BaiDuUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DialogUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;

import java.text.DecimalFormat;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户地图模块
 */
public class UpKeepShopLocation extends BaseActivity implements LocationHelper.LocationCallBack {

    @ViewInject(R.id.bmapView)
    MapView mMapView;
    @ViewInject(R.id.upKeepShopCarShopName)
    TextView upKeepShopCarShopName;
    @ViewInject(R.id.upKeepShopAddress)
    TextView upKeepShopAddress;
    @ViewInject(R.id.upKeepShopTelephone)
    TextView upKeepShopTelephone;
    @ViewInject(R.id.upKeepShopCounselorName)
    TextView upKeepShopCounselorName;
    @ViewInject(R.id.upKeepShopCounselorPhone)
    TextView upKeepShopCounselorPhone;
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_edit)
    TextView tvReturn;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.upKeepShopRouteButton)
    LinearLayout upKeepShopRouteButton;

    /**
     * Tapping this confirms arrival at the shop, but only after a counselor has been assigned.
     */
    @ViewInject(R.id.upKeepShopReached)
    TextView upKeepShopReached;

    /**
     * Map controller taken from mMapView in bindViews; all markers, route overlays and the
     * own-location dot are drawn through it.
     */
    private BaiduMap mBaiduMap;
    private String locAddress;
    private String locAddress1 = "";
    /**
     * Start point of the route as six-decimal strings; they hold "" until callBack handles the
     * first fix.
     */
    private String QiDianlatitude = "";
    private String QiDianlongitude = "";
    private CustomPopupWindow popupmap;
    /**
     * Destination coordinates as returned by the server; null until the first successful details
     * response, which callBack uses to decide whether it can draw the route.
     */
    private String latitudeZD;
    private String longitudeZD;
    private String NowCity;
    private BDLocation location;
    private RoutePlanSearch mSearch;
    private LocationHelper helper;
    private DecimalFormat secondDecimalFormat;
    private DecimalFormat decimalFormat;
    private String latitude;
    private String longitude;
    /**
     * Order id from the details response; it is sent with the arrival confirmation and stays null
     * if no successful response has arrived.
     */
    private String UpkeepGuid;
    /**
     * Lets callBack center the map and record the start point on the first fix only.
     */
    private boolean isFirstLoc = true;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_up_keep_shop_location);
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        tvCenterName.setText("维保");
    }

    /**
     * Turns off the map's scale and zoom widgets, enables the own-location layer, starts at zoom
     * level 13, then begins locating and creates the route search used by DrawLine.
     */
    @Override
    protected void bindViews() {
        // 隐藏地图上的logo或缩放控件
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);//设置定位图标是否显示
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
        mBaiduMap.setMapStatus(msu);
        startLocation();
        mSearch = RoutePlanSearch.newInstance();

    }

    /**
     * Fetches the details once at once, then schedules the first poll 10 seconds later.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getUpkeepDetails();
        handler.postDelayed(pollRunnable, 10000);
    }

    @Event(value = {R.id.upKeepShopReached, R.id.upKeepShopRouteButton, R.id.ll_back})
    private void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.ll_back:
                // Back closes this activity through the app-wide activity stack.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.upKeepShopReached:
                // While the counselor field still shows the placeholder, arrival cannot be
                // confirmed; otherwise the confirmation is sent and the list screen opens without
                // waiting for the reply.
                if (upKeepShopCounselorName.getText() == "指派中……") {
                    showToast("正在指派顾问，请等待");
                } else {
                    UserNotarizeArrive(UpkeepGuid);
                    intent2Activity(UpKeepListActivity.class);
                }
                break;

            case R.id.upKeepShopRouteButton:
                getMapApplication();
                break;

        }
    }

    /**
     * Sends the arrival confirmation for the given order id; the reply is only logged and errors
     * are ignored.
     */
    private void UserNotarizeArrive(String guid) {

        GGUtils.getInstance().UserNotarizeArrive(mContext, guid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("czx", "onResponse: " + response);
            }

            @Override
            public void onError(String e) {

            }
        });

    }

    /**
     * Requests the current user's maintenance details and fills the screen from the first entry of
     * the result list. It also stores the destination and order id and places the destination
     * marker.
     */
    private void getUpkeepDetails() {

        GGUtils.getInstance().getCreateUpkeepDetails(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String response) {
                CreateUpkeepDetailsBean bean = GsonUtil.GsonToBean(response, CreateUpkeepDetailsBean.class);
                // The server reports success as the string "true"; any other status only shows a
                // failure toast.
                if (bean.getStatus().equals("true")) {
                    latitudeZD = bean.getInfos().get(0).getLat();
                    longitudeZD = bean.getInfos().get(0).getLng();
                    upKeepShopCarShopName.setText(bean.getInfos().get(0).getCarShopName());
                    upKeepShopAddress.setText(bean.getInfos().get(0).getAddress());
                    upKeepShopTelephone.setText(bean.getInfos().get(0).getTelephone());
                    // String.valueOf turns a missing name into "null", so a missing counselor name
                    // or phone shows the placeholder text that the poll and the arrival check test
                    // for.
                    upKeepShopCounselorName.setText(String.valueOf(bean.getInfos().get(0).getCounselorName()).equals("null") ? "指派中……" : String.valueOf(bean.getInfos().get(0).getCounselorName()));
                    upKeepShopCounselorPhone.setText(String.valueOf(bean.getInfos().get(0).getCounselorPhone()).equals("null") ? "指派中……" : String.valueOf(bean.getInfos().get(0).getCounselorPhone()));
                    UpkeepGuid = bean.getInfos().get(0).getUpkeepGuid();
                    setDestination(bean.getInfos().get(0).getLat(), bean.getInfos().get(0).getLng());
                } else {
                    showToast("获取维保订单信息失败");
                }
            }

            @Override
            public void onError(String e) {

                Log.d("czx", "onError: " + e);
            }
        });
    }

    /**
     * Created on the activity's thread, so the poll runs there and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Each run requests the details again and reschedules itself after 10 s while the counselor is
     * unassigned. Because the request is asynchronous, the check sees the name set by the latest
     * response that has already arrived.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            getUpkeepDetails();
            if (upKeepShopCounselorName.getText().equals("指派中……")) {
                handler.postDelayed(this, 10 * 1000);
            } else {
                showToast("顾问指派成功！");
            }
        }
    };

    /**
     * Used when both supported map apps are installed. It lets the user pick one and launches that
     * app's navigation to the destination with the same URIs as getMapApplication.
     */
    private void showPopUp() {

        popupmap = DialogUtils.ShowPopupWindow(mContext, R.layout.popup_map_select, R.id.bmapView);

        TextView map_select_baidu = (TextView) popupmap.getItemView(R.id.map_select_baidu);
        TextView map_select_gaode = (TextView) popupmap.getItemView(R.id.map_select_gaode);

        View.OnClickListener onClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.map_select_baidu: {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("baidumap://map/navi?location=" + latitudeZD + "," + longitudeZD));
                        startActivity(intent); //启动调用
                        break;
                    }
                    case R.id.map_select_gaode: {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("androidamap://navi?sourceApplication=carmarker&lat=" + latitudeZD + "&lon=" + longitudeZD + "&dev=0&style=2"));
                        startActivity(intent); //启动调用
                        break;
                    }
                }
                // The popup closes after either choice.
                popupmap.dismiss();
            }
        };
        map_select_baidu.setOnClickListener(onClick);
        map_select_gaode.setOnClickListener(onClick);

    }

    /**
     * 定位辅助类，开启采集定位功能
     */
    public void startLocation() {
        // The callback is set before start so that every fix, including the first one, reaches
        // callBack.
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }


    /**
     * Double.valueOf needs both strings to be numeric; a null or malformed coordinate from the
     * server throws here.
     */
    void setDestination(String lat, String lng) {

        BaiDuUtils.AddMarker(mBaiduMap, R.mipmap.ic_zhongdian, new LatLng(Double.valueOf(lat), Double.valueOf(lng)));

        DrawLine(lat, lng);
    }


    /**
     * Asks for a driving route from the recorded start point to the given destination. It is
     * called from setDestination and from the first location fix.
     */
    private void DrawLine(String lat, String lng) {


        // The route starts at QiDianlatitude/QiDianlongitude. These stay "" until the first
        // location fix in callBack, which draws the route itself when the details came earlier.
        BaiDuUtils.SearchButtonProcess(mSearch, QiDianlatitude, QiDianlongitude, lat, lng,
                new BaiDuUtilsCallBack() {
                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult result) {
                        // Clears all overlays on the map, the destination marker included, so
                        // repeated polls do not stack routes. Only the first route line of the
                        // result is drawn, and the view is zoomed to fit it.
                        mBaiduMap.clear();
                        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                        overlay.setData(result.getRouteLines().get(0));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    }
                });
    }

    /**
     * Checks installed map apps by package name. With both present the user chooses; with one, its
     * navigation URI is launched directly using the destination coordinates; with none, a toast is
     * shown.
     */
    public void getMapApplication() {
        //如果有两个地图就选择，否则如果有一个可用的就默认选择这一个，都没有就提示没有可用的导航地图
        if (checkApkExist("com.baidu.BaiduMap") && checkApkExist("com.autonavi.minimap")) {
            showPopUp();
        } else if (checkApkExist("com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location=" + latitudeZD + "," + longitudeZD));
            startActivity(intent); //启动调用
        } else if (checkApkExist("com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=carmarker&lat=" + latitudeZD + "&lon=" + longitudeZD + "&dev=0&style=2"));
            startActivity(intent); //启动调用
        } else {
            showToast("您的手机上没有我们支持的地图导航App");
        }
    }

    /**
     * Returns false for a null or empty name. Otherwise getApplicationInfo succeeds only if the
     * package is known to the package manager, and NameNotFoundException means it is absent.
     */
    public boolean checkApkExist(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            mContext.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs for each location fix: it updates the own-location dot with the fix's accuracy radius
     * and a fixed direction of 100 degrees.
     */
    @Override
    public void callBack(BDLocation location) {

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);

        // The first fix centers the map on the user and stores the route start point.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            locAddress = location.getAddrStr();
            mBaiduMap.animateMapStatus(u);
            // The pattern gives exactly six decimals, for example 36.0671234 becomes "36.067123".
            DecimalFormat df = new DecimalFormat("##0.000000");
            QiDianlatitude = df.format(location.getLatitude());
            QiDianlongitude = df.format(location.getLongitude());
            // If the destination arrived before this fix, the route is drawn now; otherwise
            // setDestination draws it later using the stored start point.
            if (latitudeZD != null) {
                DrawLine(latitudeZD, longitudeZD);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending poll so it cannot run after the activity is gone, then stops location
        // and releases the map and the route search.
        handler.removeCallbacks(pollRunnable);
        helper.stop();
        mMapView.onDestroy();
        mSearch.destroy();
    }

    /**
     * Stops polling while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Polling stopped in onStop starts again while the counselor is still being assigned.
        if (upKeepShopCounselorName.getText().equals("指派中……")) {
            handler.post(pollRunnable);
        }

    }
}
