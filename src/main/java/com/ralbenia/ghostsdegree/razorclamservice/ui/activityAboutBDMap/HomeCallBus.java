/*
 * Runs a bus-hailing screen on a Baidu map: each location fix moves the map, sets the boarding
 * point and asks for nearby buses, a popup picks boarding or drop-off places from nearby points or
 * a keyword search in the current city, and submitting posts the order and starts two background
 * services. Results come back as RxBus events: NowBusOrderAddr shows the assigned bus and a
 * driving route from the boarding point to it, while BusOrderState traces boarding positions or,
 * at state "3", switches to the payment panel and loads the fare. The panels mLLSelect,
 * mLLWaittingCar and mLLPay are shown or hidden as the order moves through these stages.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.BSUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.BaiDuAreaListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.BaiDuUtilsCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.EditTextChangeCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CallBus.BusOrderState;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CallBus.NearByBusBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CallBus.NowBusOrderAddr;
import com.ralbenia.ghostsdegree.razorclamservice.overlayutil.DrivingRouteOverlay;
import com.ralbenia.ghostsdegree.razorclamservice.service.BusGetStateService;
import com.ralbenia.ghostsdegree.razorclamservice.service.BusService;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.PayBusActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.CustomPopupWindow;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.BaiDuUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DialogUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.EditTextChangeUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LenthUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.Loading;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;
import com.ralbenia.ghostsdegree.razorclamservice.utils.RxBus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Subscriber;
import rx.Subscription;

/**
 * Implements LocationHelper.LocationCallBack so that callBack receives each fix from the helper
 * started in startLocation.
 */
public class HomeCallBus extends BaseActivity implements LocationHelper.LocationCallBack {
    @ViewInject(R.id.tv_now_location)
    TextView tvNowLocation;
    @ViewInject(R.id.tv_go_location)
    TextView tvGoLocation;
    @ViewInject(R.id.bmapView)
    MapView mMapView;
    @ViewInject(R.id.ll_waitting_car)
    private LinearLayout mLLWaittingCar;

    @ViewInject(R.id.ll_select)
    private LinearLayout mLLSelect;


    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;


    @ViewInject(R.id.ll_pay)
    private LinearLayout mLLPay;

    @ViewInject(R.id.tv_dj_arrive_time)
    TextView tv_dj_arrive_time;//预计到达时间


    @ViewInject(R.id.tv_danjia)
    TextView tv_danjia;//单价

    @ViewInject(R.id.tv_distance)
    TextView tv_distance;//距离

    @ViewInject(R.id.tv_price)
    TextView tv_price;//总金额

    @ViewInject(R.id.tv_dj_loction)
    TextView tv_dj_loction;
    @ViewInject(R.id.tv_dj_name)
    TextView tv_dj_name;
    @ViewInject(R.id.tv_dj_phone)
    TextView tv_dj_phone;
    /**
     * Taken from the popup each time showPopUp runs, so it refers to the list of the popup built
     * most recently.
     */
    private ListView mListView;

    private LocationHelper helper;
    private BaiduMap mBaiduMap;
    /**
     * Last fix received in callBack; null until the first one arrives, which is what showPopUp
     * checks.
     */
    private BDLocation location;
    /**
     * getSearch makes a new instance for every keyword search, and onDestroy destroys only the one
     * held here.
     */
    private PoiSearch mPoiSearch;
    private EditText mEtKeyWord;
    /**
     * Rebuilt by each showPopUp; the pick handler and DrawLine dismiss it once a result is in.
     */
    private CustomPopupWindow popUpCar;
    /**
     * Backing list of the adapter. The reverse geocode and the keyword search both clear and
     * refill it in place, so the adapter keeps the same reference and only needs
     * notifyDataSetChanged.
     */
    private List<PoiInfo> listArea = new ArrayList<>();
    private BaiDuAreaListAdapter mAdapter;
    /**
     * Replaced by every getdata call; only the latest instance is destroyed in onDestroy.
     */
    private GeoCoder geoCoder = null;
    /**
     * City of the last fix; getSearch uses it to limit the keyword search to that city.
     */
    private String NowCity;
    /**
     * Assigned only after a successful createOrder; onDestroy stops BusService through it when it
     * is non-null.
     */
    private Intent BusServiceIntent;
    private Intent orderStateIntent;
    /**
     * The order-state subscription; the bus-position one is BaseActivity's mSubscription. Both end
     * at destroy.
     */
    private Subscription stateSubscription;
    /**
     * The what code of the delayed search message, so a pending search can be found and removed.
     */
    private static final int MSG_SEARCH = 1; // handler msg
    private static final int NUMBER = 15;//搜索结果每页数量
    /**
     * true while the popup edits the boarding point, false for the drop-off point. The hint and
     * the item-click handler both read it.
     */
    private boolean isUp = false;
    /**
     * true once the boarding point is picked in the popup; later fixes then leave it as picked.
     */
    private boolean isQiDianPicked = false;
    /**
     * Address text of the last fix, shown as the boarding point while none has been picked.
     */
    private String locAddress1 = "";
    /**
     * Boarding coordinates as six-decimal strings; empty until the first fix or pick. getNearBus,
     * DrawLine and createOrder all read them.
     */
    private String QiDianlatitude = "";
    private String QiDianlongitude = "";

    /**
     * Drop-off coordinates; they stay empty until a drop-off place is picked, and the pick handler
     * plans a route only once they are set.
     */
    private String ZhongDianlatitude = "";
    private String ZhongDianlongitude = "";
    private RoutePlanSearch mSearch;
    /**
     * Holds the distance of the first driving route line, as a string, from the pick handler;
     * createOrder sends it and it is null until a route result arrives.
     */
    private String duration;
    /**
     * Both print six fraction digits; df formats coordinates and df1 formats the predicted arrival
     * time.
     */
    private DecimalFormat df, df1;

    /**
     * This collects every boarding position reported by state pushes. The polyline that
     * getOrderState draws is rebuilt from the whole list each time.
     */
    private List<LatLng> points;
    /**
     * One colour only, used for every polyline getOrderState draws.
     */
    private List<Integer> colors;
    /**
     * Set by the startup check and by state pushes from each order's guid; getPayPrice and the pay
     * button both use it.
     */
    private String OrderId = "";
    /**
     * Total fare as formatted by getPayPrice; empty until that reply arrives, and passed to the
     * payment screen as "price".
     */
    private String numberString = "";
    /**
     * The first state push that has not arrived places a marker; every later one draws the
     * polyline.
     */
    boolean isFirstGet = true;

    /**
     * xUtils binds this handler to clicks on the five listed ids, which the switch then tells
     * apart.
     */
    @Event(value = {R.id.tv_now_location, R.id.tv_go_location, R.id.tv_submit, R.id.tv_pay, R.id.ll_back}, type = View.OnClickListener.class)
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_now_location:
                // isUp must be set before showPopUp, because the popup's hint and its item-click
                // handler decide from it which point is being edited.
                isUp = true;
                showPopUp();
                break;
            case R.id.tv_go_location:
                isUp = false;
                showPopUp();
                break;
            case R.id.tv_submit:
                createOrder();
                break;
            case R.id.tv_pay:
                // The extras carry whatever getPayPrice and the state code last stored, which are
                // empty strings if the fare has not come back yet.
                Intent mIntent = new Intent();
                mIntent.putExtra("price",numberString);
                mIntent.putExtra("OrderNumber",OrderId);
                intent2Activity(PayBusActivity.class,mIntent);
                break;
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
        }

    }

    @Override
    protected void loadViewLayout() {
        // The layout must be set before the inject call so that the annotated views can be found,
        // and the title and back-button lines need those views.
        setContentView(R.layout.activity_call_bus);
        x.view().inject(this);
        tvCenterName.setText("共享巴士");
        llBack.setVisibility(View.VISIBLE);
        // Pattern "##0.000000" always gives six fraction digits, e.g. 121.5 becomes "121.500000"
        // and 31.23 becomes "31.230000".
        df = new  DecimalFormat("##0.000000");
        df1= new DecimalFormat("##0.000000");

    }

    @Override
    protected void bindViews() {
        // The map must exist before startLocation, since callBack writes location data and status
        // updates to mBaiduMap.
        mBaiduMap = mMapView.getMap();
        /****
         * 设置当前位置
         */
        //定位图层初始化   定位图层显示方式
        mBaiduMap.setMyLocationEnabled(true);
        //设置缩放倍数
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(13.0f);
        //给地图设置缩放倍数
        mBaiduMap.setMapStatus(status);
        // Location starts before mSearch is created; callBack itself does not use mSearch, but
        // DrawLine and the pick handler do.
        startLocation();
        mSearch = RoutePlanSearch.newInstance();
    }

    /**
     * Both subscriptions are set up here, so pushes posted over RxBus while this screen lives
     * reach its panels and map.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //判断此人当前有没有叫车
        getOrderDetails();
        //订单创建成功后推送的数据
        ServiceOrderDetails();
        //查询乘车状态
        getOrderState();
    }

    /**
     * Asks the server whether the user already has a bus order and reads only the first entry's
     * state. States "0" to "2" change nothing here; "3" shows the payment panel.
     */
    private void getOrderDetails() {
        BSUtils.getInstance().UserIdIsExistBusOrder(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String JsonString) {

                // Status is compared with the string "true", not a boolean.
                BusOrderState mBusOrderState = GsonUtil.GsonToBean(JsonString, BusOrderState.class);
                if (mBusOrderState.getStatus().equals("true")) {
                    if (mBusOrderState.getInfos().size() > 0) {
                        String State = mBusOrderState.getInfos().get(0).getBusOrderState();
                        if (State.equals("0")) {
                        } else if (State.equals("1")) {
                        } else if (State.equals("2")) {

                        } else if (State.equals("3")) {
                            // orderStateIntent is only assigned in createOrder, so after a restart
                            // with an order already in state "3" it is still null here.
                            if (orderStateIntent != null) {
                                HomeCallBus.this.stopService(orderStateIntent);   //停止掉取巴士的状态
                            }
                            // OrderId must be set before getPayPrice, which sends it with the fare
                            // request.
                            OrderId = mBusOrderState.getInfos().get(0).getBusOrderGuid();
                           showToast("已经到达目的地");
                            mLLSelect.setVisibility(View.GONE);
                            mLLWaittingCar.setVisibility(View.GONE);
                            mLLPay.setVisibility(View.VISIBLE);
                            getPayPrice();

                        }
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    private void ServiceOrderDetails() {
        // Stored in BaseActivity's mSubscription, next to stateSubscription for order states.
        mSubscription = RxBus.getDefault().toObservable(NowBusOrderAddr.class)
                .subscribe(new Subscriber<NowBusOrderAddr>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NowBusOrderAddr mNowBusOrderAddr) {
                        // Only a "true" status with at least one entry shows the waiting panel;
                        // any other push just shows the calling toast again.
                        if (mNowBusOrderAddr.getStatus().equals("true")) {
                            if (mNowBusOrderAddr.getInfos().size() > 0) {
                                mLLWaittingCar.setVisibility(View.VISIBLE);
                                mLLSelect.setVisibility(View.GONE);
                                // The predicted time is parsed as a double and printed with six
                                // decimals, e.g. "7.5" becomes "7.500000分钟".
                                tv_dj_arrive_time.setText(df1.format(Double.parseDouble(mNowBusOrderAddr.getInfos().get(0).getBusPredictTime())) + "分钟");

                                tv_dj_loction.setText(mNowBusOrderAddr.getInfos().get(0).getBusAddr());
                                tv_dj_name.setText(mNowBusOrderAddr.getInfos().get(0).getBusCarPlate());
                                tv_dj_phone.setText(mNowBusOrderAddr.getInfos().get(0).getBusPhone());
                                // Routes from the current boarding point to the bus position in
                                // this push, clearing the map first.
                                DrawLine(mNowBusOrderAddr.getInfos().get(0).getBusLat(), mNowBusOrderAddr.getInfos().get(0).getBusLng());
                            } else {
                                showToast("正在呼叫巴士");
                            }
                        } else {
                            showToast("正在呼叫巴士");
                        }
                    }
                });
    }

    private void getOrderState() {
        // Both lists are created when the subscription is set up, so the trace starts empty for
        // this screen.
        points = new ArrayList<>();
        colors = new ArrayList<>();
        // colorsValues gets a one-entry list, so the whole polyline is blue.
        colors.add(Color.BLUE);
        stateSubscription = RxBus.getDefault().toObservable(BusOrderState.class)
                .subscribe(new Subscriber<BusOrderState>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BusOrderState mBusOrderState) {
                        BusOrderState.InfosBean infosBean = mBusOrderState.getInfos().get(0);
                        if (mBusOrderState.getStatus().equals("true")) {
                            // State "3" ends the trip: the state service stops, the payment panel
                            // replaces the others and the fare is fetched for this order.
                            if (infosBean.getBusOrderState().equals("3")) {
                                OrderId = infosBean.getBusOrderGuid();

                                // The service may have been started by an earlier screen, so it is
                                // named by its class rather than by orderStateIntent.
                                HomeCallBus.this.stopService(new Intent(mContext, BusGetStateService.class));   //停止掉取巴士的状态
                                showToast("已经到达目的地");
                                mLLSelect.setVisibility(View.GONE);
                                mLLWaittingCar.setVisibility(View.GONE);
                                mLLPay.setVisibility(View.VISIBLE);
                                getPayPrice();
                            } else {
                                // Every push that has not arrived appends the user's boarding
                                // position, so points only grows.
                                points.add(new LatLng(Double.valueOf(infosBean.getUserBeginLat()), Double.valueOf(infosBean.getUserBeginLng())));
                                // On the first push the list holds one point, so only a marker is
                                // placed; from the second push on there are enough points for a
                                // line.
                                if(isFirstGet){
                                    isFirstGet = false;
                                    //添加marker
                                    BaiDuUtils.AddMarker(mBaiduMap,R.mipmap.ic_qidian, new LatLng(Double.valueOf(infosBean.getUserBeginLat()), Double.valueOf(infosBean.getUserBeginLng())));
                                }else{
                                    // Each later push adds another polyline over the whole list;
                                    // this method removes none of the earlier ones.
                                    OverlayOptions mOverlayOptions = new PolylineOptions().width(10).colorsValues(colors).points(points);
                                    mBaiduMap.addOverlay(mOverlayOptions);
                                }

                            }
                        }
                    }
                });
    }

    private void getPayPrice() {
        // Fetches the fare for the current OrderId and fills the distance, total and unit price
        // from the first Infos entry.
        BSUtils.getInstance().GetBusOrderSumCost(mContext, OrderId, new NetCallBack() {
            @Override
            public void onResponse(String JsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(JsonString);
                    tv_distance.setText("距离： " + LenthUtils.MiToGongli(jsonObject.getJSONArray("Infos").getJSONObject(0).getString("BusOrderDistance")) + "公里");
                    // NumberFormat uses the default locale and keeps at most two fraction digits,
                    // e.g. 15.678 becomes "15.68".
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);
                    // Kept in the field because the pay button sends this formatted string as the
                    // price.
                    numberString = nf.format(Double.parseDouble(jsonObject.getJSONArray("Infos").getJSONObject(0).getString("SumMoney")));
                    tv_price.setText("总金额： " + numberString + "元");
                    tv_danjia.setText("单价： " + jsonObject.getJSONArray("Infos").getJSONObject(0).getString("BusCost") + "元/公里");
                } catch (JSONException mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    private void createOrder() {
        // Only the drop-off text is checked; an empty boarding text does not block the order.
        if (tvGoLocation.getText().toString().equals("")) {
            showToast("请选择终点位置");
        } else {
            // Sends both addresses, each point with longitude before latitude, and the route
            // distance held in duration.
            BSUtils.getInstance().CreateBusOrder(mContext, getUserid()
                    , tvNowLocation.getText().toString()
                    , QiDianlongitude
                    , QiDianlatitude
                    , tvGoLocation.getText().toString()
                    , ZhongDianlongitude
                    , ZhongDianlatitude
                    , duration
                    , new NetCallBack() {
                        @Override
                        public void onResponse(String JsonString) {
                            //使用Service
                            try {
                                JSONObject jsonObject = new JSONObject(JsonString);
                                // Both Status and Infos.Success must be the string "true" before
                                // the screen moves on and the services start.
                                if (jsonObject.getString("Status").equals("true")) {
                                    if (jsonObject.getJSONObject("Infos").getString("Success").equals("true")) {
                                        mLLSelect.setVisibility(View.GONE);
                                        showToast("正在呼叫巴士");
                                        //开启订单推送
                                        BusServiceIntent = new Intent(mContext, BusService.class);
                                        BusServiceIntent.putExtra("userid", getUserid());
                                        HomeCallBus.this.startService(BusServiceIntent);
                                        //开启获取订单状态服务
                                        orderStateIntent = new Intent(mContext, BusGetStateService.class);
                                        orderStateIntent.putExtra("userid", getUserid());
                                        HomeCallBus.this.startService(orderStateIntent);
                                    }
                                }
                            } catch (JSONException mE) {
                                mE.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(String result) {

                        }
                    });
        }

    }

    /**
     * Fetches the user's latest bus order address. With entries it shows the waiting panel, stores
     * the order id and draws the route to the bus; with none it returns to the selection panel.
     */
    private void GetNowReplaceAddr() {
        BSUtils.getInstance().GetNewBusOrderAddr(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String JsonString) {
                NowBusOrderAddr mNowBusOrderAddr = GsonUtil.GsonToBean(JsonString, NowBusOrderAddr.class);

                if (mNowBusOrderAddr.getInfos().size() > 0) {
                    mLLWaittingCar.setVisibility(View.VISIBLE);
                    mLLSelect.setVisibility(View.GONE);
                    OrderId = mNowBusOrderAddr.getInfos().get(0).getBusOrderGuid();
                    // The predicted time is shown here as the server sent it, without the
                    // six-decimal formatting used by the push path.
                    tv_dj_arrive_time.setText(mNowBusOrderAddr.getInfos().get(0).getBusPredictTime());
                    tv_dj_loction.setText(mNowBusOrderAddr.getInfos().get(0).getBusAddr());
                    tv_dj_name.setText(mNowBusOrderAddr.getInfos().get(0).getBusCarPlate());
                    tv_dj_phone.setText(mNowBusOrderAddr.getInfos().get(0).getBusPhone());
                    DrawLine(mNowBusOrderAddr.getInfos().get(0).getBusLat(), mNowBusOrderAddr.getInfos().get(0).getBusLng());
                } else {
                    mLLWaittingCar.setVisibility(View.GONE);
                    mLLSelect.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Plans a driving route from the boarding point to the given bus coordinates through the
     * shared mSearch, then draws the first route line.
     */
    private void DrawLine(String Lat, String Lng) {
        BaiDuUtils.SearchButtonProcess(mSearch, QiDianlatitude, QiDianlongitude, Lat, Lng, new BaiDuUtilsCallBack() {


            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult mDrivingRouteResult) {
                // clear removes every overlay, including markers and traced polylines, so only the
                // new route stays on the map.
                mBaiduMap.clear();
                DrivingRouteOverlay mDrivingRouteOverlay = new DrivingRouteOverlay(mBaiduMap);
                DrivingRouteLine mDrivingRouteLine = mDrivingRouteResult.getRouteLines().get(0);
                mDrivingRouteOverlay.setData(mDrivingRouteLine);
                mDrivingRouteOverlay.addToMap();
                // zoomToSpan fits the camera to the whole route.
                mDrivingRouteOverlay.zoomToSpan();

                popUpCar.dismiss();
            }


        });
    }

    /**
     * 获取附近巴士
     */
    private void getNearBus() {
        // Queries buses around the current boarding point; callBack calls this on every fix.
        BSUtils.getInstance().GetNearbyBus(mContext, QiDianlatitude, QiDianlongitude, new NetCallBack() {
            @Override
            public void onResponse(String JsonString) {
              showLog(JsonString);
                NearByBusBean NearByBusbean = GsonUtil.GsonToBean(JsonString, NearByBusBean.class);
                List<OverlayOptions> options = new ArrayList<>();
                for (int i = 0; i < NearByBusbean.getInfos().size(); i++) {
                    NearByBusBean.InfosBean mInfosBean = NearByBusbean.getInfos().get(i);
                    // The loop index i is passed to CreatOptions along with each bus position and
                    // its plate label.
                    options.add(BaiDuUtils.CreatOptions(mContext, mInfosBean.getBusLat(), mInfosBean.getBusLng(), "车牌号：" + mInfosBean.getBusCarPlate(), i));
                }
                // All markers go in one batch; earlier ones are not removed here, so later fixes
                // add more until the map is cleared.
                mBaiduMap.addOverlays(options);
            }

            @Override
            public void onError(String result) {
              showLog(result);
            }
        });
    }

    @Override
    public void callBack(BDLocation LocationData) {
        // Accuracy and position come from the fix, while the direction is fixed at 100 degrees.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(LocationData.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(LocationData.getLatitude())
                .longitude(LocationData.getLongitude())
                .build();

        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        locAddress1 = LocationData.getAddrStr();
        if (!isQiDianPicked) {
            tvNowLocation.setText(locAddress1);
        }
        // Stored for showPopUp, which needs a fix to open and centres the nearby list on it.
        location = LocationData;
        Log.i("locAddress", LocationData.getAddrStr());
        NowCity = LocationData.getCity();
        Log.i("LocationCity", LocationData.getCity());
        // The camera is moved to every fix, even after a boarding point has been picked.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(LocationData.getLatitude(), LocationData.getLongitude()));
        mBaiduMap.animateMapStatus(update);

        // Each fix moves the boarding point until one is picked in the popup. Six decimals, e.g.
        // 31.2304 becomes "31.230400".
        if (!isQiDianPicked) {
            QiDianlatitude = df.format(LocationData.getLatitude());
          QiDianlongitude = df.format(LocationData.getLongitude());
        }
        // Runs after the boarding coordinates are updated, so the query uses either this fix or
        // the picked point.
        getNearBus();
    }

    /**
     * 显示搜索界面popupwindow
     *
     */
    private void showPopUp() {
        // The list and the search start from the last fix and its city, so the popup opens only
        // once a fix has arrived.
        if (location == null) {
            return;
        }
        // A new popup is built on each call, but listArea is shared, so the last results show
        // until new ones replace them.
        popUpCar = DialogUtils.ShowPopupWindow(mContext, R.layout.popup_upcar, R.id.ll_mian);
        mEtKeyWord = (EditText) popUpCar.getItemView(R.id.et_keyword);
        if (isUp) {
            mEtKeyWord.setHint("您在哪上车");
        } else {
            mEtKeyWord.setHint("您在哪下车");
        }

        mListView = (ListView) popUpCar.getItemView(R.id.listview);
        // A new adapter wraps the same listArea, so earlier refills of the list are visible at
        // once.
        mAdapter = new BaiDuAreaListAdapter(listArea, mContext, R.layout.item_baidu_area);
        mListView.setAdapter(mAdapter);
        popUpCar.getItemView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterChange with empty text, which cancels any pending
                // search without scheduling a new one.
                mEtKeyWord.setText("");
                popUpCar.dismiss();
            }
        });
        //editText文字监听
        EditTextChangeUtils.EditChange(mEtKeyWord, new EditTextChangeCallBack() {
            @Override
            public void afterChange(Editable s) {
                // Debounce: each edit cancels the pending search, and non-empty text schedules one
                // after 1000 ms, so typing "abc" quickly sends a single search for "abc".
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }

                if (!TextUtils.isEmpty(s)) {
                    mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 1000);
                }
            }
        });
        EditTextChangeUtils.EditShowKey(mEtKeyWord);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps while the list is empty.
                if (listArea.size() > 0) {
                    if (isUp) {
                        // The flag stops callBack from overwriting this picked boarding point and
                        // its text on later fixes.
                        isQiDianPicked = true;
                        QiDianlatitude = df.format(listArea.get(position).location.latitude);
                        QiDianlongitude = df.format(listArea.get(position).location.longitude);
                        tvNowLocation.setText(listArea.get(position).name);
                    } else {
                        ZhongDianlatitude = df.format(listArea.get(position).location.latitude);
                        ZhongDianlongitude = df.format(listArea.get(position).location.longitude);
                        tvGoLocation.setText(listArea.get(position).name);
                    }
                    // The map is cleared and the boarding marker redrawn from QiDian coordinates,
                    // which hold the last fix if no boarding place was picked.
                    mBaiduMap.clear();
                    BaiDuUtils.AddMarker(mBaiduMap,R.mipmap.ic_qidian, new LatLng(Double.valueOf(QiDianlatitude), Double.valueOf(QiDianlongitude)));
                    // Until a drop-off exists there is nothing to route, so the popup just closes.
                    if (ZhongDianlatitude.equals("")) {
                        popUpCar.dismiss();
                    } else {
                        BaiDuUtils.AddMarker(mBaiduMap, R.mipmap.ic_zhongdian, new LatLng(Double.valueOf(ZhongDianlatitude), Double.valueOf(ZhongDianlongitude)));
                        BaiDuUtils.SearchButtonProcess(mSearch, QiDianlatitude, QiDianlongitude, ZhongDianlatitude, ZhongDianlongitude, new BaiDuUtilsCallBack() {

                            @Override
                            public void onGetDrivingRouteResult(DrivingRouteResult mDrivingRouteResult) {
                                // Stores the first route line's distance as a string, e.g. a
                                // distance of 5230 becomes "5230", which createOrder later sends.
                                duration = String.valueOf(mDrivingRouteResult.getRouteLines().get(0).getDistance());
                                popUpCar.dismiss();
                            }
                        });


                    }

                }
            }
        });
        // The list starts with points of interest around the last fix.
        getdata(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * 消息处理
     */
    private Handler mHandler = new Handler() {
        // Made with no looper argument, so it uses the looper of the thread that builds the
        // activity, and searches start on that thread.
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator shown here is closed in both branches of the keyword search
            // result.
            Loading.showLoading(mContext);
            getSearch(mEtKeyWord.getText().toString().trim());

        }

    };

    /**
     * 搜索位置
     *
     */
    private void getSearch(String keyWord) {
        // Each call makes a new PoiSearch, replacing the reference and its listener.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult mPoiResult) {
                // A success replaces the list; a search that finds nothing or fails keeps it.
                if (mPoiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    listArea.clear();
                    Loading.closeLoading();
                    listArea.addAll(mPoiResult.getAllPoi());
                    mAdapter.notifyDataSetChanged();
                } else {
                    Loading.closeLoading();
                }

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult mPoiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult mPoiIndoorResult) {

            }
        });

        PoiCitySearchOption poiCitySearch = new PoiCitySearchOption();
        // Limited to NowCity, with NUMBER results per page.
        poiCitySearch.keyword(keyWord).city(NowCity).pageCapacity(NUMBER);
        mPoiSearch.searchInCity(poiCitySearch);
    }

    /**
     * 获取数据
     *
     */
    private void getdata(LatLng mLat) {
        // Reverse-geocodes the given point, and the points of interest around it become the
        // popup's starting list.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (null != result && result.error != SearchResult.ERRORNO.NO_ERROR) {
                } else {
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult mResult) {
                // 对地址信息进行转换; a failed lookup leaves the list as it is.
                if (mResult != null && mResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    listArea.clear();
                    // The POI list is added through a raw ArrayList cast.
                    listArea.addAll((ArrayList) mResult.getPoiList());
                    mAdapter.notifyDataSetChanged();
                }
            }

        });

        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                .location(mLat);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);

    }

    public void startLocation() {
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }

    @Override
    public void onDestroy() {
        // Location and the state pushes are stopped first so neither reaches the map after it is
        // destroyed.
        helper.stop();
        // stateSubscription is created in processLogic, so this line assumes processLogic has
        // already run.
        stateSubscription.unsubscribe();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        // The map view is destroyed after its map is cleared, and the field is then set to null.
        mMapView.onDestroy();
        mMapView = null;
        // Each search object is destroyed only if it was created; mPoiSearch stays null until a
        // keyword search runs.
        if (mSearch != null)
            mSearch.destroy();
        if (mPoiSearch != null)
            mPoiSearch.destroy();
        if (geoCoder != null)
            geoCoder.destroy();
        // Only BusService is stopped here; BusGetStateService is stopped when a state "3" is seen.
        if (BusServiceIntent != null)
            HomeCallBus.this.stopService(BusServiceIntent);   //停止掉取巴士的服务
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        // The map view is paused and resumed along with the activity.
        super.onResume();

        // activity 恢复
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // activity 暂停
        mMapView.onPause();
    }


}
