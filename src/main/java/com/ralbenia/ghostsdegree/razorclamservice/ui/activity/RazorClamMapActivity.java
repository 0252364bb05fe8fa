/*
 * Shows the rider's live position on a Baidu map while the order named by the intent's RazorGuid
 * waits for a driver and then follows that driver. On start it asks the server how many nearby
 * users share the destination and offers carpooling. The positive choice reports "1" and starts
 * polling the order status; the negative choice reports "2" and starts no polling. Polling is a
 * chain of one-shot Handler posts: each reply is saved to shared preferences as ExecOrderMessage,
 * parsed, and passed to changeStatus, which either schedules the next poll 2 seconds later or
 * stops. initMapView must run before any location fix or route result arrives, because both draw
 * on mBaiduMap.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.RCTUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.BaiDuUtilsCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.ExecOrderMessageBean;
import com.ralbenia.ghostsdegree.razorclamservice.overlayutil.DrivingRouteOverlay;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.BaiDuUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Describ：呼叫司机界面
 */
public class RazorClamMapActivity extends BaseActivity implements LocationHelper.LocationCallBack {


    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    /**
     * Created once in initMapView, reused for every route search that DrawLine starts, and
     * destroyed in onDestroy.
     */
    private RoutePlanSearch mSearch;
    @ViewInject(R.id.rcm_paiwei)
    TextView paiwei;
    @ViewInject(R.id.bottomLayout_1)
    LinearLayout bottomLayout1;
    @ViewInject(R.id.rcm_carModel)
    TextView carModel;
    @ViewInject(R.id.rcm_carColor)
    TextView carColor;
    @ViewInject(R.id.rcm_PlateNumber)
    TextView PlateNumber;
    @ViewInject(R.id.rcm_RealName)
    TextView RealName;
    @ViewInject(R.id.rcm_AccomplishNum)
    TextView AccomplishNum;
    @ViewInject(R.id.rcm_DriverGrade)
    TextView DriverGrade;
    @ViewInject(R.id.bottomLayout_2)
    LinearLayout bottomLayout2;
    /**
     * Created and started in startLocation, which sends each fix to callBack; onDestroy stops it.
     */
    private LocationHelper helper;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_razor_clam_map);
        x.view().inject(this);
        // This title holds until changeStatus replaces it at status 2 or 3.
        tvCenterName.setText("等待应答");
        llBack.setVisibility(View.VISIBLE);
    }


    @Override
    protected void bindViews() {
        //找到地图控件并初始化
        mapView = (MapView) findViewById(R.id.rcm_mapView);
        initMapView();
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        putSharedPreferences("songshuisongdian", "6");
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        mBaiduMap = mapView.getMap();//地图
        //打开定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // The map starts at zoom level 13, but every location fix in callBack then moves the
        // camera to zoom 12.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13f);//设置放大缩小变化
        mBaiduMap.setMapStatus(msu);
        startLocation();
        //百度搜索
        mSearch = RoutePlanSearch.newInstance();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //获取附近同目的地的人数
        RCTUtils.getInstance().NearbyPeopleNum(this, getIntent().getStringExtra("RazorGuid"), new NetCallBack() {
            @Override
            public void onResponse(String result) {
                showLog(result);
                try {
                    // Reads Infos.PeopleNum from the reply: {"Infos":{"PeopleNum":"3"}} shows "3人"
                    // and offers carpooling with 3 people. If either key is missing, the
                    // JSONException is only printed, so no dialog appears and polling never
                    // starts.
                    JSONObject object = new JSONObject(result);
                    JSONObject last = object.getJSONObject("Infos");
                    String people = last.getString("PeopleNum");
                    paiwei.setText(people + "人");
                    startDialog(getApplicationContext(), null, "附近同目的地的用户有" + people + "人\n是否一起拼车", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The positive choice sends "1" and the negative choice sends "2".
                            switch (i) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    RCTUtils.getInstance().CancelChooseCarSharing(getApplicationContext(), getIntent().getStringExtra("RazorGuid"), "1", new NetCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            showLog(result);
                                        }

                                        @Override
                                        public void onError(String ex) {
                                            showLog(ex);
                                        }
                                    });
                                    // The first status poll runs right away on the main thread;
                                    // changeStatus or the retry in getstatus schedules the later
                                    // ones. The carpool choice is sent without waiting for its
                                    // reply.
                                    handler.post(runnable);
                                    showLoading("呼叫专车中");

                                    break;
                                // Declining carpooling sends "2" but starts no polling and shows
                                // no loading indicator.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    RCTUtils.getInstance().CancelChooseCarSharing(getApplicationContext(), getIntent().getStringExtra("RazorGuid"), "2", new NetCallBack() {
                                        @Override
                                        public void onResponse(String result) {
                                            showLog(result);
                                        }

                                        @Override
                                        public void onError(String ex) {
                                            showLog(ex);
                                        }
                                    });
                                    break;
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String ex) {
                showLog(ex);
            }
        });
    }

    @Event(value = {R.id.ll_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Closes through AppManager; onDestroy then cancels any queued poll.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private Runnable runnable = new Runnable() {
        public void run() {
            // Reads RazorGuid from the intent on every run, so each poll asks about the same
            // order.
            getstatus(getIntent().getStringExtra("RazorGuid"));
        }
    };
    /**
     * Built while the activity is constructed on the main thread, so runnable runs on the main
     * looper, where the UI changes in changeStatus are allowed.
     */
    private Handler handler = new Handler();

    /**
     * Sends one status request. The raw result is also stored as ExecOrderMessage, which
     * RazorGradeActivity reads later. A failed request is tried again after 2 seconds.
     */
    private void getstatus(String razorGuid) {
        RCTUtils.getInstance().ExecOrderMessage(this, razorGuid, new NetCallBack() {
            @Override
            public void onResponse(String result) {
                showLog("getstatus" + result);
                // Saved before parsing, so the stored value is always the latest reply received.
                putSharedPreferences("ExecOrderMessage", result);
                ExecOrderMessageBean bean = new Gson().fromJson(result, ExecOrderMessageBean.class);
                changeStatus(bean);

            }

            @Override
            public void onError(String ex) {
                handler.postDelayed(runnable, 2000);
            }
        });
    }

    /**
     * 根据状态的改变更改界面
     *
     * @param bean
     */
    private void changeStatus(ExecOrderMessageBean bean) {
        // Only the first Infos entry is used. Each branch that keeps polling posts runnable again
        // itself. Statuses -2, -1 and 4 remove any pending post and add none, and an unlisted
        // status posts nothing, so polling ends in all those cases.
        switch (bean.getInfos().get(0).getRazorOrderStatus()) {
            case "-2":
                handler.removeCallbacks(runnable);
                break;
            case "-1":
                handler.removeCallbacks(runnable);
                break;
            case "1"://待处理
                showLoading("等待接单");
                // Status 1 keeps the screen waiting and checks again in 2 seconds.
                handler.postDelayed(runnable, 2000);
                break;
            case "2"://司机正在靠拢
                showLoading("司机正在靠近用户");
                handler.postDelayed(runnable, 2000);
                tvCenterName.setText("司机正在靠近用户");
                bottomLayout1.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
                String brand = bean.getInfos().get(0).getDriverCarBrand().toString();
                // The brand is split on "|": for "A|B|C" the model shows B and the colour shows C.
                // The value needs at least three parts, or the indexing throws.
                String brandParts[] = brand.split("\\|");
                carColor.setText(brandParts[2]);
                carModel.setText(brandParts[1]);
                RealName.setText(bean.getInfos().get(0).getRealName());
                AccomplishNum.setText((CharSequence) bean.getInfos().get(0).getAccomplishNum());
                DriverGrade.setText((CharSequence) bean.getInfos().get(0).getDriverGrade());
                PlateNumber.setText((CharSequence) bean.getInfos().get(0).getPlateNumber());
                //画线
                DrawLine(bean.getInfos().get(0).getBeginLat(), bean.getInfos().get(0).getBeginLng(), bean.getInfos().get(0).getEndLat(), bean.getInfos().get(0).getEndLng());
                break;
            case "3"://司机开始行程
                // Status 3 hides the loading indicator shown for status 1 or 2 and keeps polling.
                stopLoading();
                tvCenterName.setText("正在前往目的地");
                handler.postDelayed(runnable, 2000);
                break;
            case "4"://司机到达目的地
                handler.removeCallbacks(runnable);

                // Passes the reply's RazorGuid on to the payment screen, then closes this screen;
                // pending polls were already removed above.
                Intent intent = new Intent();
                intent.putExtra("RazorGuid", bean.getInfos().get(0).getRazorGuid());
                showLog("RazorGuid+++++" + bean.getInfos().get(0).getRazorGuid());
                intent2Activity(PayRazorClamActivity.class, intent);
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * 百度地图生成路线
     *
     * @param beginLat
     * @param beginLng
     * @param endLat
     * @param endlng
     */
    private void DrawLine(String beginLat, String beginLng, String endLat, String endlng) {
        BaiDuUtils.SearchButtonProcess(mSearch, beginLat, beginLng, endlng, endLat, new BaiDuUtilsCallBack() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                int path = 0;
                int num = 0;
                for (DrivingRouteLine p : result.getRouteLines()) {
                    if (p.getDistance() > 0) {
                        p.getDistance();
                        path = num;
                    }
                    num++;
                }
                showLog(String.valueOf(path));
                // Earlier overlays are cleared first, so repeated results during polling do not
                // stack routes. The first route line in the result is the one drawn.
                mBaiduMap.clear();
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        });
    }

    @Override
    public void callBack(BDLocation location) {
        // Each fix moves the location marker, using the fix's radius as its accuracy and a fixed
        // heading of 100.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        //要移动的点
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(12).build());
        mBaiduMap.setMapStatus(u);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing runnable keeps queued polls from running after the screen is gone; the location
        // helper and route search are released here too.
        handler.removeCallbacks(runnable);
        helper.stop();
        mSearch.destroy();
    }
}
