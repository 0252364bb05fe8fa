/*
 * Screen for calling a substitute driver on a Baidu map: it tracks the user's position, lets the
 * user pick start and end places, creates an order and then follows that order through the states
 * the server reports. Location fixes arrive through callBack, which sets the start point and
 * fetches nearby drivers. The place picker fills the shared listArea from reverse geocoding and
 * from debounced city searches. Order state comes from two server queries, made on start and on
 * each resume, and from RxBus messages; every path ends in stateOpe, which switches the panels and
 * starts or stops the two background services. A second RxBus stream of trip points draws the
 * travelled line.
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
import android.view.WindowManager;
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
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.BaiDuAreaListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.BaiDuUtilsCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.EditTextChangeCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.DaiJiaListBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.LocBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NowReplaceAddrBean;
import com.ralbenia.ghostsdegree.razorclamservice.overlayutil.DrivingRouteOverlay;
import com.ralbenia.ghostsdegree.razorclamservice.service.DaiJiaService;
import com.ralbenia.ghostsdegree.razorclamservice.service.RefreshLocationServices;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.PayDaijiaActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Subscriber;
import rx.Subscription;

/**
 * LocationHelper delivers each position fix to callBack. This activity registers itself as that
 * callback in startLocation.
 */
public class HomeDrivingCar extends BaseActivity implements LocationHelper.LocationCallBack {

    @ViewInject(R.id.bmapView)
    MapView mMapView;
    @ViewInject(R.id.ll_pay)
    private LinearLayout mLLPay;
    @ViewInject(R.id.ll_select)
    private LinearLayout mLLSelect;
    @ViewInject(R.id.ll_waitting_car)
    private LinearLayout mLLWaittingCar;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.tv_go_location)
    TextView tvGoLocation;
    @ViewInject(R.id.tv_now_location)
    TextView tvNowLocation;
    @ViewInject(R.id.tv_edit)
    TextView tvReturn;
    @ViewInject(R.id.tv_dj_name)
    TextView tv_dj_name;
    @ViewInject(R.id.tv_dj_loction)
    TextView tv_dj_loction;
    @ViewInject(R.id.tv_dj_arrive_time)
    TextView tv_dj_arrive_time;
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_dj_phone)
    TextView tv_dj_phone;
    @ViewInject(R.id.tv_distance)
    TextView tv_distance;
    @ViewInject(R.id.tv_price)
    TextView tv_price;
    @ViewInject(R.id.tv_danjia)
    TextView tv_danjia;
    /**
     * Created again on each showPopUp, so it always points at the newest popup's list.
     */
    private ListView mListView;
    private BaiduMap mBaiduMap;
    private BDLocation location;
    private RoutePlanSearch mSearch;
    private PoiSearch mPoiSearch;
    private GeoCoder geoCoder;
    private LocationHelper helper;
    private BaiDuAreaListAdapter mAdapter;
    /**
     * Shared by the adapter, getSearch and getdata. Each successful search clears and refills this
     * same list, and list clicks index into it, so the adapter and the click positions must both
     * use this one list.
     */
    private List<PoiInfo> listArea = new ArrayList<>();
    /**
     * Set from every location fix. getSearch uses it as the city scope, so it stays null until the
     * first fix arrives.
     */
    private String NowCity;
    /**
     * Despite its name, this holds the distance of the first route line between the chosen start
     * and end, as a string. It is set only when a route result arrives and stays null before that.
     * createOrder sends it as is.
     */
    private String duration;
    private CustomPopupWindow popUpCar, popupWindow;
    private EditText mEtKeyWord, et_remark;
    /**
     * Read by the list click handler: true sends the picked place to the start fields, false sends
     * it to the end fields.
     */
    private boolean isUp = false;
    /**
     * true once the start is picked from the list; later fixes then leave it as picked.
     */
    private boolean isQiDianPicked = false;
    /**
     * Coordinates are strings from df with six decimals, and an empty string means "not set yet".
     * OrderId is overwritten by every server reply that carries an order. numberString is the
     * formatted fare, and it stays empty until getPayPrice succeeds.
     */
    private String locAddress1 = "", QiDianlatitude = "", QiDianlongitude = "",
            ZhongDianlatitude = "", ZhongDianlongitude = "",OrderId="",numberString="";
    /**
     * A non-null intent means this screen has started that service. stateOpe checks for null
     * before starting either one.
     */
    private Intent daijiaServiceIntent,updateLocService;
    /**
     * The trip-point subscription; the order one is BaseActivity's mSubscription. Both end at
     * destroy.
     */
    private Subscription locSubscription;
    /**
     * NUMBER is the page size of each city search. MSG_SEARCH is the only message code that
     * mHandler receives.
     */
    private static final int NUMBER = 15,
            MSG_SEARCH = 1;
    /**
     * The first trip point gets only a start marker. Later points extend the line.
     */
    private boolean isFirstGet = true;
    /**
     * Every trip point received is kept, and each new polyline is built from all of them.
     */
    private List<LatLng> points;
    private List<Integer> colors;
    /**
     * df formats coordinates with six decimals, so 31.2304567 becomes "31.230457".
     */
    private DecimalFormat df,df1;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_driving_car);
        // Injection has to run after setContentView, because @ViewInject looks the views up in the
        // inflated layout. Without it the fields are null and the setText calls below throw.
        x.view().inject(this);
        tvCenterName.setText("呼叫代驾");
        llBack.setVisibility(View.VISIBLE);
        df = new DecimalFormat("##0.000000");//小数点保留6位
        df1 = new DecimalFormat("##0.00");//小数点保留2位
        tvReturn.setText("退单");
    }

    @Override
    protected void bindViews() {
        // The map must exist before startLocation, because callBack writes to mBaiduMap on each
        // fix.
        mBaiduMap = mMapView.getMap();// 地图初始化
        mBaiduMap.setMyLocationEnabled(true);//开启定位图层
        // 设置地图的缩放级别
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(13f);
        mBaiduMap.setMapStatus(update);
        // Fixes may start arriving at any time after this. mSearch is created on the next line and
        // is used only later, by list clicks and by stateOpe("1").
        startLocation();
        mSearch = RoutePlanSearch.newInstance();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Asks the server for the current order, then subscribes to trip points and to order
        // pushes. The last call stores its subscription in BaseActivity's mSubscription.
        GetNowReplaceAddr();
        getLocMesg();
        getDriverDetails();
    }

    @Event({R.id.tv_now_location, R.id.tv_go_location, R.id.tv_submit, R.id.tv_pay, R.id.btn_driver_arriver
            ,R.id.tv_edit,R.id.ll_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_now_location:
                // isUp must be set before showPopUp, because the list click handler reads it to
                // decide whether the pick sets the start or the end.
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
                // Only the location refresh service is stopped here, and the intent is kept. The
                // price and order id passed on are whatever getPayPrice and the last order reply
                // left behind.
                if (updateLocService!=null){stopService(updateLocService);}
                Intent intent=new Intent();
                intent.putExtra("price", numberString);
                intent.putExtra("OrderNumber", OrderId);
                intent2Activity(PayDaijiaActivity.class,intent);
                break;
            case R.id.btn_driver_arriver:
                // The screen moves to state 2 only when Status is "true" and Infos contains a
                // Success key, whatever its value. Errors and other replies change nothing.
                GGUtils.getInstance().AffirmReplaceArrive(mContext, OrderId, new NetCallBack() {
                    @Override
                    public void onResponse(String content) {
                        try {
                            JSONObject json=new JSONObject(content);
                            if (json.getString("Status").equals("true")){
                                JSONObject jsonI=json.getJSONObject("Infos");
                                if (jsonI.has("Success")){
                                    showToast("司机已到达");
                                    stateOpe("2",null);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                break;
            case R.id.tv_edit:
                // Opens a full-screen dialog that asks for the reason for cancelling the order.
                // Only a non-empty reason reaches DJTuiDan.
                popupWindow=new CustomPopupWindow.Builder(mContext).setContentView(R.layout.dialog_et).setwidth
                        (WindowManager.LayoutParams.MATCH_PARENT).setheight(WindowManager.LayoutParams.MATCH_PARENT)
                        .setFouse(true).setOutSideCancel(true).builder().showAsDropDown(findViewById(R.id.ll_include));

                et_remark= (EditText) popupWindow.getItemView(R.id.et);
                TextView title= (TextView) popupWindow.getItemView(R.id.title);
                title.setText("提示");
                popupWindow.getItemView(R.id.submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text keeps the dialog open and shows a prompt. Otherwise the
                        // trimmed reason is sent and the dialog closes at once, before the server
                        // replies.
                        if (et_remark.getText().toString().equals("")){
                            showToast("请输入理由");
                        }else {
                            DJTuiDan(et_remark.getText().toString().trim());
                            popupWindow.dismiss();
                        }
                    }
                });
                popupWindow.getItemView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.ll_back:
                // Closes this screen through AppManager. The services are stopped in onDestroy.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * Cancels OrderId with the given reason. Success needs Status "true" and Infos.Success "true".
     * Every other outcome, including a JSON parse error or a network error, only shows the failure
     * toast and leaves the state as it was.
     */
    private void DJTuiDan( String reason){
        GGUtils.getInstance().DJRefundOrder(mContext, OrderId, reason, new NetCallBack() {
            @Override
            public void onResponse(String content) {
                try {
                    JSONObject json=new JSONObject(content);
                    if (json.getString("Status").equals("true")){
                        JSONObject jsonI=json.getJSONObject("Infos");
                        if (jsonI.getString("Success").equals("true")){
                            showToast("退单成功");
                            // Only the calling service is stopped here; it is cleared so a new order
                            // starts it again.
                            if (daijiaServiceIntent!=null){stopService(daijiaServiceIntent);daijiaServiceIntent=null;}
                            stateOpe("5",null);
                        }else {
                            showToast("退单失败");
                        }
                    }else {
                        showToast("退单失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("退单失败");
                }
            }

            @Override
            public void onError(String error) {
                showToast("退单失败");
            }
        });
    }

    /**
     * Loads the fare for OrderId and fills the pay panel. The reply's first Infos entry supplies
     * the distance in metres, the total and the unit price. Network errors are ignored.
     */
    private void getPayPrice(){
        GGUtils.getInstance().GetReplaceOrderSumCost(mContext, OrderId, new NetCallBack() {
            @Override
            public void onResponse(String content) {
                try {
                    JSONObject json=new JSONObject(content);
                    JSONArray jsonArray=json.getJSONArray("Infos");
                    JSONObject jsonI=jsonArray.getJSONObject(0);
                    String dis=jsonI.getString("ReplaceOrderDistance");
                    // Only values above 1000 are converted by LenthUtils.MiToGongli. "850" shows
                    // as "850米", and exactly "1000" also stays in metres.
                    if (Double.parseDouble(dis)>Double.parseDouble("1000")){
                        tv_distance.setText("总路程："+LenthUtils.MiToGongli(dis)+"公里");
                    }else {
                        tv_distance.setText("总路程："+dis.trim()+"米");
                    }
                    // The default-locale number format allows at most two fraction digits and
                    // keeps no trailing zeros, so 3.14159 becomes "3.14" and 12.5 stays "12.5".
                    // Grouping separators follow the locale. The result is also what the pay
                    // button sends on.
                    NumberFormat nf =NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);//该处决定保留位数
                    double numberD =Double.parseDouble(json.getJSONArray("Infos").getJSONObject(0).getString
                            ("SumMoney"));
                    numberString=nf.format(numberD);
                    tv_price.setText("总金额： "+numberString+"元");
                    tv_danjia.setText("单价： "+json.getJSONArray("Infos").getJSONObject(0).getString
                            ("ReplaceCost")+"元/公里");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Only the end is checked. The start text and coordinates come from the last fix or from a
        // picked place.
        if (tvGoLocation.getText().toString().equals("")) {
            showToast("请选择终点位置");
            return;
        }
        GGUtils.getInstance().CreateReplaceOrder(mContext, getUserid(), tvNowLocation.getText().toString(),
                QiDianlongitude, QiDianlatitude, tvGoLocation.getText().toString(), ZhongDianlongitude,
                ZhongDianlatitude, duration, new NetCallBack() {
                    @Override
                    public void onResponse(String content) {
                        try {
                            JSONObject json = new JSONObject(content);
                            if (json.getString("Status").equals("true")) {
                                JSONObject jsonI = json.getJSONObject("Infos");
                                if (jsonI.getString("Success").equals("true")) {
                                    // Only a reply with Status and Infos.Success both "true" moves
                                    // to state 0, which starts DaiJiaService. Other replies and
                                    // errors leave the selection panel as it is.
                                    stateOpe("0",null);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * First of two order queries. A reported state of "0" goes straight to stateOpe("0"), any
     * other state is resolved by GetNow, and an empty list shows the selection panel. Network
     * errors leave the panels unchanged.
     */
    private void GetNowReplaceAddr(){
        GGUtils.getInstance().GetNowReplaceAddrBy(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String content) {
                NowReplaceAddrBean bean=GsonUtil.GsonToBean(content,NowReplaceAddrBean.class);
                if (bean.getInfos().size()>0){
                    OrderId=bean.getInfos().get(0).getReplaceOrderGuid();
                    if (bean.getInfos().get(0).getReplaceOrderState().equals("0")){
                        stateOpe("0",null);
                    }else {
                        GetNow();
                    }
                }else {
                    stateOpe("5",null);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Maps the reported state to stateOpe. "1" passes the bean, because that branch reads the
     * driver's details from it. Unknown states and an empty list both fall back to "5".
     */
    private void GetNow(){
        GGUtils.getInstance().GetNowReplaceAddr(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String content) {
                NowReplaceAddrBean bean=GsonUtil.GsonToBean(content,NowReplaceAddrBean.class);
                if (bean.getInfos().size()>0){
                    OrderId=bean.getInfos().get(0).getReplaceOrderGuid();
                    if (bean.getInfos().get(0).getReplaceOrderState().equals("1")){
                        stateOpe("1",bean);
                    }else if (bean.getInfos().get(0).getReplaceOrderState().equals("3")){
                        stateOpe("3",null);
                    }else if (bean.getInfos().get(0).getReplaceOrderState().equals("0")){
                        stateOpe("0",null);
                    }else if (bean.getInfos().get(0).getReplaceOrderState().equals("2")){
                        stateOpe("2",null);
                    }else {
                        stateOpe("5",null);
                    }
                }else {
                    stateOpe("5",null);
                }
            }
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Switches the panels for an order state: "0" calling, "1" driver assigned, "2" trip under
     * way, "3" finished, "5" no order. Any other string does nothing. It runs again on every poll
     * and bus message, so each branch has to be safe to repeat.
     */
    private void stateOpe(String state,NowReplaceAddrBean bean){
        switch (state){
            case "0"://叫代驾
                mLLSelect.setVisibility(View.GONE);
                tvReturn.setVisibility(View.VISIBLE);
                showToast("正在呼叫代驾");

                // States repeat every time the order is polled, on onResume, and on every bus
                // message. The null check makes sure DaiJiaService is started only once per order.
                if (daijiaServiceIntent==null){
                    daijiaServiceIntent=new Intent(mContext,DaiJiaService.class);
                    daijiaServiceIntent.putExtra("userid",getUserid());
                    startService(daijiaServiceIntent);
                }
                break;
            case "1"://附近代驾
                tvReturn.setVisibility(View.GONE);
                mLLWaittingCar.setVisibility(View.VISIBLE);
                mLLSelect.setVisibility(View.GONE);
                // Only this branch needs bean, and a null bean here would throw.
                OrderId=bean.getInfos().get(0).getReplaceOrderGuid();

                // The predicted time is parsed as whole minutes. "7" shows "7分钟", while "0" or a
                // negative value shows the arrived text.
                int time=Integer.parseInt(bean.getInfos().get(0).getReplacePredictTime());
                if (time<=0){
                    tv_dj_arrive_time.setText("预计已到达");
                }else {
                    tv_dj_arrive_time.setText(bean.getInfos().get(0).getReplacePredictTime()+"分钟");
                }
                tv_dj_loction.setText(bean.getInfos().get(0).getReplaceAddr());
                tv_dj_name.setText(bean.getInfos().get(0).getReplaceName().equals("")?"代驾":bean.getInfos().get(0).getReplaceName());
                tv_dj_phone.setText(bean.getInfos().get(0).getMobile());
                // The driver marker is added first. When DrawLine's route result arrives it clears
                // the map, this marker included, and draws the route from the start point to the
                // driver.
                OverlayOptions options= BaiDuUtils.CreatOptions(mContext,bean.getInfos().get(0).getReplaceLat(),
                        bean.getInfos().get(0).getReplaceLng(),"代驾",0);
                mBaiduMap.addOverlay(options);
                DrawLine(bean.getInfos().get(0).getReplaceLat(),bean.getInfos().get(0).getReplaceLng());
                break;
            case "2":
                tvReturn.setVisibility(View.GONE);
                mLLPay.setVisibility(View.GONE);
                mLLWaittingCar.setVisibility(View.GONE);
                mLLSelect.setVisibility(View.GONE);

                // The service gets the "orderid" extra of the intent that opened this screen, not
                // OrderId.
                if (updateLocService==null){
                    updateLocService=new Intent(mContext,RefreshLocationServices.class);
                    updateLocService.putExtra("id",getIntent().getStringExtra("orderid"));
                    startService(updateLocService);
                }
                // This start covers the case where state 2 is reached without state 0 having
                // started the service in this screen's lifetime.
                if (daijiaServiceIntent==null){
                    daijiaServiceIntent=new Intent(mContext,DaiJiaService.class);
                    daijiaServiceIntent.putExtra("userid",getUserid());
                    startService(daijiaServiceIntent);
                }
                break;
            case "3"://代驾完成
                tvReturn.setVisibility(View.GONE);
                // Both services stop once the trip is finished. Only the fare is still needed; they
                // are cleared so a new order starts them again.
                if (daijiaServiceIntent!=null){stopService(daijiaServiceIntent);daijiaServiceIntent=null;}
                if (updateLocService!=null){stopService(updateLocService);updateLocService=null;}
                mLLSelect.setVisibility(View.GONE);
                mLLWaittingCar.setVisibility(View.GONE);
                mLLPay.setVisibility(View.VISIBLE);
                getPayPrice();
                break;
            case "5"://无订单状态
                tvReturn.setVisibility(View.GONE);
                mLLPay.setVisibility(View.GONE);
                mLLWaittingCar.setVisibility(View.GONE);
                mLLSelect.setVisibility(View.VISIBLE);
                break;
        }
    }
    //画线段
    private void DrawLine(String lat, String lng){
        // Plans a driving route from the stored start point to the given point. The result clears
        // the whole map, draws the first route line, zooms to fit it and closes the picker if one
        // was opened.
        BaiDuUtils.SearchButtonProcess(mSearch, QiDianlatitude, QiDianlongitude, lat, lng,
                new BaiDuUtilsCallBack() {
                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult result) {
                        mBaiduMap.clear();
                        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                        overlay.setData(result.getRouteLines().get(0));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                        if (popUpCar != null) {
                            popUpCar.dismiss();
                        }
                    }
                });
    }
    //获取附近代驾位置
    private void getNearDJ() {
        // Runs on every fix, using the current start coordinates. Each driver gets a marker built
        // with its list index. The map is not cleared here, so earlier markers stay until some
        // other step calls mBaiduMap.clear().
        GGUtils.getInstance().GetReplaceNowAddrList(mContext, QiDianlatitude, QiDianlongitude, new
                NetCallBack() {
            @Override
            public void onResponse(String content) {
                showLog(content);
                DaiJiaListBean bean= GsonUtil.GsonToBean(content,DaiJiaListBean.class);
                List<OverlayOptions> list=new ArrayList<>();
                for (int i=0;i<bean.getInfos().size();i++){
                    DaiJiaListBean.InfosBean infobean=bean.getInfos().get(i);
                    OverlayOptions option= BaiDuUtils.CreatOptions(mContext,infobean.getReplaceLat(),infobean.getReplaceLng(),
                            infobean.getReplaceSurname(),i);
                    list.add(option);
                }
                mBaiduMap.addOverlays(list);
            }
            @Override
            public void onError(String error) {
                showLog(error);
            }
        });
    }

    /**
     * Every fix moves the start point to the current position until a start is picked from the
     * list. It then fetches nearby drivers again.
     */
    @Override
    public void callBack(BDLocation location) {
        //构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                //设置定位数据的精度信息，单位：米
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        // Moves the blue position dot on the layer that bindViews enabled.
        mBaiduMap.setMyLocationData(locData);
        locAddress1 = location.getAddrStr();//获取详细地址信息
        // Once a start is picked, the text keeps the picked name, while location, NowCity and the
        // map centre still follow each fix.
        if (!isQiDianPicked) {
            tvNowLocation.setText(locAddress1);
        }
        this.location = location;
        Log.i("locAddress", location.getAddrStr());
        NowCity = location.getCity();
        Log.i("LocationCity", location.getCity());
        LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(myPosition);
        // The map recentres on every fix, so it pans back after the user drags it.
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        if (!isQiDianPicked) {
            // Formats with six decimals, so a fix of 31.2304567 is stored as "31.230457".
            QiDianlatitude=df.format(location.getLatitude());
            QiDianlongitude=df.format(location.getLongitude());
        }
        getNearDJ();
    }


    /**
     * isUp decides whether the picked place sets the start or the end. It opens only once a
     * location fix has arrived, because getdata at the end reads location and the search NowCity.
     */
    private void showPopUp() {
        if (location == null) {
            return;
        }
        // Each call builds a new popup and a new adapter over the same listArea, so the list first
        // shows the results of the previous search.
        popUpCar = DialogUtils.ShowPopupWindow(mContext, R.layout.popup_upcar, R.id
                .ll_mian);
        mEtKeyWord = (EditText) popUpCar.getItemView(R.id.et_keyword);
        if (isUp){
            mEtKeyWord.setHint("您在哪上车");
        }else {
            mEtKeyWord.setHint("您在哪下车");
        }
        mListView = (ListView) popUpCar.getItemView(R.id.listview);
        mAdapter = new BaiDuAreaListAdapter(listArea, mContext, R.layout.item_baidu_area);
        mListView.setAdapter(mAdapter);
        popUpCar.getItemView(R.id.tv_cancle).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtKeyWord.setText("");
                popUpCar.dismiss();
            }
        });
        // Debounce: each edit cancels any pending search and schedules another one 1000 ms later.
        // Typing "ab" quickly therefore sends a single search for "ab", one second after the last
        // key. Clearing the field cancels the pending search and sends nothing.
        EditTextChangeUtils.EditChange(mEtKeyWord, new
                EditTextChangeCallBack() {
                    @Override
                    public void afterChange(Editable s) {
                        if (mHandler.hasMessages(MSG_SEARCH)) {
                            mHandler.removeMessages(MSG_SEARCH);
                        }
                        if (!TextUtils.isEmpty(s)) {
                            mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 1000);
                        }
                    }
                });
        EditTextChangeUtils.EditShowKey(mEtKeyWord);
        mListView.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // Clicks on an empty list are ignored.
                if (listArea.size() > 0) {
                    if (isUp) {
                        // Setting this flag stops later fixes from overwriting the picked start
                        // text and coordinates.
                        isQiDianPicked = true;
                        QiDianlatitude=df.format(listArea.get(position).location.latitude);
                        QiDianlongitude=df.format(listArea.get(position).location.longitude);
                        tvNowLocation.setText(listArea.get(position).name);
                    } else {
                       ZhongDianlatitude=df.format(listArea.get(position).location.latitude);
                        ZhongDianlongitude=df.format(listArea.get(position).location.longitude);
                        tvGoLocation.setText(listArea.get(position).name);
                    }
                    // The map is cleared and redrawn with the start marker, and with the end
                    // marker once an end exists. Parsing the start strings works because the popup
                    // opens only after a fix has filled them.
                    mBaiduMap.clear();
                    BaiDuUtils.AddMarker(mBaiduMap,R.mipmap.ic_qidian,new LatLng(Double.valueOf(QiDianlatitude),Double.valueOf(QiDianlongitude)));
                    //如果没写终点，直接关闭，否则计算距离，关闭
                    if (ZhongDianlatitude.equals("")){
                        popUpCar.dismiss();
                    }else {
                        BaiDuUtils.AddMarker(mBaiduMap,R.mipmap.ic_zhongdian,new LatLng(Double.valueOf(ZhongDianlatitude),Double.valueOf(ZhongDianlongitude)));
                        BaiDuUtils.SearchButtonProcess(mSearch, QiDianlatitude,
                                QiDianlongitude, ZhongDianlatitude,
                                ZhongDianlongitude, new BaiDuUtilsCallBack() {
                                    @Override
                                    public void onGetDrivingRouteResult(DrivingRouteResult result) {
                                        duration=String.valueOf(result.getRouteLines().
                                                get(0).getDistance());
                                        popUpCar.dismiss();
                                    }
                                });
                    }

                }
            }
        });
        // Seeds the list with places around the current fix before anything is typed.
        getdata(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so it runs on the
     * main thread. Any message shows the loading view and searches the field's current trimmed
     * text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Loading.showLoading(mContext);
            getSearch(mEtKeyWord.getText().toString().trim());
        }
    };

    /**
     * Each call makes a new PoiSearch, limited to NowCity and NUMBER results. Any result other
     * than NO_ERROR, including an empty search, keeps the list as it is. The loading view closes
     * either way.
     */
    private void getSearch(String keyWords) {
        // A new PoiSearch is created on each call. The field keeps only the latest one, and that
        // is the one onDestroy destroys.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // A successful result replaces the list rather than appending to it, so
                    // results from an older query are dropped.
                    listArea.clear();
                    Loading.closeLoading();
                    listArea.addAll(poiResult.getAllPoi());
                    mAdapter.notifyDataSetChanged();
                } else {
                    Loading.closeLoading();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        PoiCitySearchOption mPoiCitySearchOption = new
                PoiCitySearchOption();
        mPoiCitySearchOption.keyword(keyWords).city(NowCity)
                .pageCapacity(NUMBER);
        mPoiSearch.searchInCity(mPoiCitySearchOption);
    }

    /**
     * Fills the list with places around the given point before anything is typed. On failure the
     * list stays as it is.
     */
    private void getdata(LatLng latLng) {
        // Like getSearch, this creates a new GeoCoder on each call, and only the latest one is
        // kept for onDestroy.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //地理反编码
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    listArea.clear();
                    // The result's POI list replaces the contents of listArea. A failed or null
                    // result leaves the list as it was.
                    listArea.addAll((ArrayList<PoiInfo>) result.getPoiList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    } else {
                    }
                }
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Subscribes to trip points published on RxBus and draws them. The points and colors lists are
     * reset here, so this must run before any point arrives. The subscription is kept for
     * onDestroy.
     */
    private void getLocMesg() {
        points = new ArrayList<>();
        colors = new ArrayList<>();
        colors.add(Color.BLUE);
        locSubscription = RxBus.getDefault().toObservable(LocBean.class).subscribe(new Subscriber<LocBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LocBean bean) {
                //Points用于存放构成polycurve曲线的经纬度
                points.add(new LatLng(bean.getLat(), bean.getLng()));
                // The first point gets only a start marker, so the first polyline is built from
                // two points.
                if (isFirstGet) {
                    isFirstGet = false;
                    BaiDuUtils.AddMarker(mBaiduMap,R.mipmap.ic_qidian,new LatLng(bean.getLat(),bean.getLng()));
                } else {
                    // Each later point adds one more overlay that covers every point so far, so
                    // the line is redrawn in full on top of the older ones.
                    OverlayOptions ooPolyline1 = new
                            PolylineOptions()
                            .width(10)
                            .colorsValues(colors)
                            .points(points);

                    mBaiduMap.addOverlay(ooPolyline1);
                }

            }
        });
    }

    /**
     * Handles order updates pushed on RxBus. Only states "1", "3" and "2" change the panels, while
     * "0" and any other state are ignored. An empty list shows the calling toast, and a Status
     * other than "true" shows the failure toast.
     */
    private void getDriverDetails() {
        mSubscription = RxBus.getDefault().toObservable(NowReplaceAddrBean.class).subscribe(new
                                                                                    Subscriber<NowReplaceAddrBean>() {
                                                                                        @Override
                                                                                        public void onCompleted() {
                                                                                        }

                                                                                        @Override
                                                                                        public void onError(Throwable e) {
                                                                                        }

                                                                                        @Override
                                                                                        public void onNext(NowReplaceAddrBean bean) {
                                                                                            if (bean.getStatus().equals("true")) {
                                                                                                if (bean.getInfos().size()>0){
                                                                                                    OrderId=bean.getInfos().get(0).getReplaceOrderGuid();
                                                                                                    if (bean.getInfos().get(0).getReplaceOrderState().equals("1")){
                                                                                                        stateOpe("1",bean);
                                                                                                    }else if (bean.getInfos().get(0).getReplaceOrderState().equals("3")){
                                                                                                        stateOpe("3",null);
                                                                                                    }else if (bean.getInfos().get(0).getReplaceOrderState().equals("2")){
                                                                                                        stateOpe("2",null);
                                                                                                    }
                                                                                                }else {
                                                                                                    showToast("正在呼叫代驾");
                                                                                                }
                                                                                            }else {
                                                                                                showToast("呼叫代驾失败");
                                                                                            }
                                                                                        }
                                                                                    });
    }



    /**
     * Creates a new LocationHelper with this screen as its callback. onDestroy stops the helper
     * kept in the field.
     */
    public void startLocation() {
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }

    /**
     * Location updates and the trip points stop first, because both write to mBaiduMap. Both
     * services are stopped so they do not outlive the screen.
     */
    @Override
    public void onDestroy() {
        helper.stop();
        // Only the trip-point subscription is ended here. The order subscription lives in
        // BaseActivity's mSubscription.
        locSubscription.unsubscribe();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
        // The map view is destroyed and then dropped. Nothing in this class may touch mMapView
        // after this point.
        mMapView = null;
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // These intents are not cleared, unlike the stops in stateOpe.
        if (daijiaServiceIntent!=null){stopService(daijiaServiceIntent);}
        if (updateLocService!=null){stopService(updateLocService);}
        super.onDestroy();
    }

    /**
     * Forwards resume to the MapView, as the Baidu map view requires. On every resume it also asks
     * the server for the current order again, so the panels match the server after the user
     * returns to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        GetNowReplaceAddr();
    }

    /**
     * Forwards pause to the MapView, matching the onResume call above.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
