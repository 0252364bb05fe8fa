/*
 * Shows the user's position on a Baidu map and runs a roadside-rescue call from that position,
 * then follows the order's status. bindViews starts location. The first fix in callBack stores the
 * coordinates and address and calls RoadRescueAlipay. If an order is already open, that starts
 * RescueService. If not, control goes through isHaveBrand, then showPop and upDataCompanyAndBrand
 * when no brand is set, then isHasShop, parse and SelectWarning, and finally StarRescue or
 * CallRescueDirectly. Status beans arriving on RxBus then toggle the cancel dialog, fill the
 * bottom detail panel, or leave for order history. The location strings, brand and insurer ids,
 * default dealer and call flags are fields shared across these asynchronous callbacks.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.BaiDuUtilsCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.DialogCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.BaiDuCarDealerBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarBrandBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarCompanyBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RescuesStatusBean;
import com.ralbenia.ghostsdegree.razorclamservice.overlayutil.DrivingRouteOverlay;
import com.ralbenia.ghostsdegree.razorclamservice.service.RescueService;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.AidAgenciesActiviry;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.OrderHistoryActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.CustomPopupWindow;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.PopUpWindow;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.BaiDuUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DialogUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;
import com.ralbenia.ghostsdegree.razorclamservice.utils.RxBus;
import com.weigan.loopview.LoopView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Subscriber;

/**
 * Implementing LocationHelper.LocationCallBack lets the helper created in startLocation deliver
 * each fix to callBack on this activity.
 */
public class HomeFourShop extends BaseActivity implements LocationHelper.LocationCallBack {

    private BaiduMap mBaiduMap;
    private LocationHelper helper;
    /**
     * Only the first fix centres the map, stores the address and coordinate strings, creates
     * mSearch and checks for an open order; later fixes only move the location dot.
     */
    boolean isFirstLoc = true;
    /**
     * Used only by SearchButtonProcess to plan a driving route from a tapped dealer marker to the
     * user's stored position.
     */
    private RoutePlanSearch mSearch;
    /**
     * Pattern with two fixed decimals, used for marker coordinates in route search and for
     * distances in the detail panel; for example format(31.2) gives "31.20" and format(0.5) gives
     * "0.50".
     */
    private DecimalFormat df;
    /**
     * 获取纬度
     */
    private String latitude;
    /**
     * 获取经度
     */
    private String longitude;
    /**
     * Address string of the first fix; sent with each rescue call and passed to
     * AidAgenciesActiviry.
     */
    private String locAddress;
    /**
     * Last dealer search result, kept so a marker click can clear the map and redraw every dealer
     * marker from it.
     */
    private BaiDuCarDealerBean CarDealerBean;
    /**
     * These start as empty strings. isHaveBrand fills them from the server, or the brand and
     * insurer pickers fill them. BrandId and Brand are then sent with the dealer search and with
     * both rescue calls.
     */
    private String BrandId = "";
    private String CompanyId = "";
    private String Brand = "";
    private String Company = "";
    /**
     * Set from entry 0 of each status event; OrderCancle refunds the order with this id, so it
     * stays null until the first event arrives.
     */
    private String orderGuid;
    private CustomPopupWindow selectpopupWindow;
    private TextView tv_brand;
    private TextView tv_shop;
    private TextView tv_submit;
    private CustomPopupWindow selectBottom;
    private CustomPopupWindow selectBottomShop;
    private LoopView loopViewBrand1;
    private LoopView loopViewBrand2;
    private Button btn_cancle1;
    private Button btn_ok1;
    private Button btn_cancle;
    private Button btn_ok;
    /**
     * Taken from entry 0 of the dealer search; the name appears in the confirmation question and
     * the id is sent by StarRescue. Both stay "" when no dealer is returned.
     */
    private String defaultShop = "";
    private String defaultShopId = "";
    /**
     * Set by showWarning before StarRescue runs. CallBX and CallJJ are also handed to
     * AidAgenciesActiviry when the user declines the default dealer.
     */
    private boolean Call4S = false;
    private boolean CallJJ = false;
    private boolean CallBX = false;
    @ViewInject(R.id.tv_call_phone)
    TextView mTvPhone;
    @ViewInject(R.id.tv_jiuyuanjigou)
    TextView mTvRescueName;
    @ViewInject(R.id.tv_arrive_time)
    TextView mArriveTime;
    @ViewInject(R.id.tv_loction)
    TextView mLocationName;
    @ViewInject(R.id.bmapView)
    MapView bmapView;
    @ViewInject(R.id.ll_4s)
    LinearLayout ll_4s;
    @ViewInject(R.id.ll_jiaojing)
    LinearLayout ll_jiaojing;
    @ViewInject(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @ViewInject(R.id.ll_bcz)
    LinearLayout ll_bcz;
    @ViewInject(R.id.tv_jiaojingname)
    TextView tv_jiaojingname;
    @ViewInject(R.id.tv_jiaojingphone)
    TextView tv_jiaojingphone;
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    private Dialog dialog;
    /**
     * Options for the 44 by 44 cropped dealer picture inside each marker view; the loading
     * drawable shows while the picture loads and the failure drawable replaces it on error.
     */
    ImageOptions imageOptions = new ImageOptions.Builder()
            .setSize(44, 44)
            .setCrop(true)// 很多时候设置了合适的scaleType也不需要它.
            // 加载中或错误图片的ScaleType
            .setPlaceholderScaleType(ImageView.ScaleType.MATRIX)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setForceLoadingDrawable(true)
            .setLoadingDrawableId(R.mipmap.ic_setting)//加载中图片的资源id
            .setFailureDrawableId(R.mipmap.ic_car_)//加载失败图片的资源id
            .setUseMemCache(true)//使用内存缓存
            .setIgnoreGif(false)
            .build();
    /**
     * Read from the intent extra "type"; showWarning branches on "1", "2" and "3" only, and any
     * other value places no call.
     */
    private String type;
    @ViewInject(R.id.ll_baoxian)
    LinearLayout ll_baoxian;
    @ViewInject(R.id.tv_fourcarshop_name)
    TextView tv_fourcarshop_name;
    @ViewInject(R.id.tv_car_number)
    TextView tv_car_number;
    @ViewInject(R.id.tv_baoxian_phone)
    TextView tv_baoxian_phone;
    @ViewInject(R.id.tv_baoxian_name)
    TextView tv_baoxian_name;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    /**
     * Last bean passed to showOrderDetail; SecectItem reads entry 0 of it, so the tabs only have
     * data after a status "2" event has arrived.
     */
    private RescuesStatusBean rescuesStatusBean;
    /**
     * The same Intent is kept so that order cancel, status "4" and onDestroy can stop the service
     * that StartRescueService started.
     */
    private Intent startRescueService;
    /**
     * Tracks whether the cancel dialog is up, so repeated status "0" events show it once and
     * statuses "2" and "4" cancel it only when it is showing.
     */
    private boolean isShow = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_baidumap);
        // Fills the @ViewInject fields and binds the @Event handler from the layout set on the
        // line before, so it must follow setContentView.
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        type = getIntent().getStringExtra("type");
        tvCenterName.setText(getIntent().getStringExtra("name"));
        df = new DecimalFormat("######0.00");
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog shown while the order has status "0"; its submit button runs OrderCancle for
        // the order held in orderGuid.
        View view = factory.inflate(R.layout.dialog, null);
        dialog = new Dialog(mContext);
        dialog.setContentView(view);
        // Closed by back or a tap outside, it is no longer up, so the next status "0" shows it
        // again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                isShow = false;
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCancle();
            }
        });
    }

    @Override
    protected void bindViews() {
        // The map is taken and set to zoom 13 before startLocation, because callBack writes
        // location data into mBaiduMap on every fix.
        mBaiduMap = bmapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        MapStatusUpdate u1 = MapStatusUpdateFactory.zoomTo(13);
        mBaiduMap.setMapStatus(u1);
        startLocation();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Every RescuesStatusBean posted on the default RxBus reaches this subscriber until
        // BaseActivity ends mSubscription at destroy.
        mSubscription = RxBus.getDefault().toObservable(RescuesStatusBean.class)
                .subscribe(new Subscriber<RescuesStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RescuesStatusBean bean) {
                        // Only entry 0 of Infos is read, and an empty list is ignored. Status "1"
                        // shows a toast, "2" hides the dialog and shows details, "0" shows the
                        // dialog once, and "4" stops the service, closes the dialog and opens
                        // order history. Other values do nothing.
                        if (bean.getInfos().size() > 0) {
                            orderGuid = bean.getInfos().get(0).getRoadRescueGUid();
                            if (bean.getInfos().get(0).getOrderStatus().equals("1")) {
                                showToast("救援机构正在派遣车辆，请稍后");
                            } else if (bean.getInfos().get(0).getOrderStatus().equals("2")) {
                                if (isShow) {
                                    dialog.cancel();
                                    isShow = false;
                                }
                                showOrderDetail(bean);
                            } else if (bean.getInfos().get(0).getOrderStatus().equals("0")) {
                                if (!isShow) {
                                    isShow = true;
                                    dialog.show();
                                }
                            } else if (bean.getInfos().get(0).getOrderStatus().equals("4")) {
                                if(startRescueService!=null){
                                    stopService(startRescueService);
                                }
                                if (isShow) {
                                    dialog.cancel();
                                    isShow = false;
                                }
                                AppManager.getAppManager().finishActivity();
                                intent2Activity(OrderHistoryActivity.class);
                            }
                        }

                    }
                });
    }

    public void startLocation() {
        // Each call builds a new helper and overwrites the field; onDestroy stops only the helper
        // held here.
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }

    @Override
    public void callBack(BDLocation bdLocation) {
        // Runs on every fix: accuracy comes from the fix radius, and direction is fixed at 100
        // degrees, so the location arrow always points the same way.
        MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            locAddress = bdLocation.getAddrStr();
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            // Six fixed decimals; for example a latitude of 31.2304162 becomes "31.230416". These
            // strings are what every later server call and route search receives.
            DecimalFormat decimalFormat = new DecimalFormat("##0.000000");
            latitude = decimalFormat.format(bdLocation.getLatitude());
            longitude = decimalFormat.format(bdLocation.getLongitude());

            mSearch = RoutePlanSearch.newInstance();
            // The open-order check runs once, on the first fix.
            RoadRescueAlipay();
        }
    }

    //判断是否有订单正在进行
    private void RoadRescueAlipay() {
        // A Status of "true" with a non-empty Infos array means an order is open, so RescueService
        // starts with no new call. An empty array goes on to the brand check. Any other Status, a
        // parse error or onError ends the flow here.
        GGUtils.getInstance().IsRoadRescueExistOrder(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("true")) {
                        if (jsonObject.getJSONArray("Infos").length() > 0) {
                            StartRescueService();
                        } else {
                            //判断是否已设置品牌
                            isHaveBrand();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {

            }
        });
    }

    private void isHasShop(String Lng, String Lat) {
        // GetCarDealerPos takes latitude before longitude, so the two arguments are passed in the
        // reverse order of this method's own parameters. SelectWarning runs whether or not Status
        // is "true", so the call flow goes on even when defaultShop is still "".
        GGUtils.getInstance().GetCarDealerPos(mContext, Lat, Lng, BrandId, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("HomeFourShop", "onResponse: " + response);
                Gson gson = new Gson();
                // Gson maps the raw response to the bean; the status check that follows reads a
                // field of it, so the response must be a dealer object.
                CarDealerBean = gson.fromJson(response, BaiDuCarDealerBean.class);
                if (CarDealerBean.getStatus().equals("true")) {
                    parse(CarDealerBean);
                }
                SelectWarning();
            }

            @Override
            public void onError(String ex) {

            }
        });
    }

    private void parse(final BaiDuCarDealerBean CarDealerBean) {
        // Each dealer gets its own thread. The thread inflates a marker view, starts the image
        // load, and adds the marker in onFinished, which runs after success, error or cancel.
        // Markers can therefore appear in any order. defaultShop is set right away from entry 0,
        // before any marker is drawn.
        final List<OverlayOptions> options = new ArrayList<>();
        for (int i = 0; i < CarDealerBean.getInfos().size(); i++) {
            final int finalI = i;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    final BaiDuCarDealerBean.InfosBean infosBean = CarDealerBean.getInfos().get(finalI);
                    // The dealer's Lat and Lng strings go through Double.parseDouble, so a
                    // non-numeric value throws inside that dealer's thread and no marker is drawn
                    // for it.
                    final LatLng pt = new LatLng(Double.parseDouble(infosBean.getLat()), Double.parseDouble(infosBean.getLng()));
                    final View v_temp = LayoutInflater.from(getApplicationContext()).inflate(R.layout.text_up_img_down, null);
                    TextView textView = (TextView) v_temp.findViewById(R.id.baidumap_custom_text);
                    final ImageView imageView = (ImageView) v_temp.findViewById(R.id.baidumap_custom_img);
                    ImageView imageView1 = (ImageView) v_temp.findViewById(R.id.iv_img);
                    textView.setText(infosBean.getDealerName());
                    imageView.setImageResource(R.mipmap.ic_dw);
                    x.image().bind(imageView1, infosBean.getEngineMission(), imageOptions, new org.xutils.common.Callback.CacheCallback<Drawable>() {
                        @Override
                        public boolean onCache(Drawable drawable) {
                            return false;
                        }

                        @Override
                        public void onSuccess(Drawable drawable) {

                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {

                        }

                        @Override
                        public void onCancelled(org.xutils.common.Callback.CancelledException e) {

                        }

                        @Override
                        public void onFinished() {
                            // The view is turned into a bitmap only after the image load has
                            // ended, so the marker shows the loaded dealer picture, or the failure
                            // drawable when loading failed.
                            BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(v_temp);
                            OverlayOptions ooA = new MarkerOptions().position(pt).title(infosBean.getDealerName()).icon(bdA)
                                    .zIndex(finalI);
                            options.add(ooA);
                            mBaiduMap.addOverlay(ooA);
                        }
                    });
                }
            }.start();
        }
        // Registered again on every parse; the listener is the same field each time, so a single
        // handler stays active.
        mBaiduMap.setOnMarkerClickListener(listener);
        if (CarDealerBean.getInfos().size() > 0) {
            defaultShop = CarDealerBean.getInfos().get(0).getDealerName();
            defaultShopId = CarDealerBean.getInfos().get(0).getDealerid();
        } else {
            showToast("附近没有4S店");
        }
    }

    BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // clear removes every overlay, including an earlier route. parse then redraws the
            // dealer markers, and SearchButtonProcess draws the new route. Returning false leaves
            // the map's default marker handling in place.
            mBaiduMap.clear();
            parse(CarDealerBean);
            SearchButtonProcess(marker);
            return false;
        }
    };

    private void SearchButtonProcess(Marker marker) {
        // The tapped marker's position is cut to two decimals by df (31.230416 becomes "31.23"),
        // while the user's side uses the six-decimal strings stored on the first fix. Only the
        // first route line returned is drawn.
        BaiDuUtils.SearchButtonProcess(mSearch, df.format(marker.getPosition().latitude), df.format(marker.getPosition().longitude), latitude, longitude, new BaiDuUtilsCallBack() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                //创建DrivingRouteOvelray实例
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                //设置路线数据
                overlay.setData(drivingRouteResult.getRouteLines().get(0));
                //在地图上绘制DrivingRouteOverlay
                overlay.addToMap();
                //放大地图到自动可以中下全部路线
                overlay.zoomToSpan();
            }
        });

    }

    /**
     *判断是否设置品牌
     */
    private void isHaveBrand() {
        // A Status of "true" stores the brand id, insurer id and CarModel as Brand, then runs the
        // dealer search. Any other Status opens the picker popup, whose submit leads back to the
        // dealer search.
        GGUtils.getInstance().GetIsHaveCompanyAndBrand(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("true")) {
                        BrandId = jsonObject.getJSONObject("Infos").getString("CarBrandid");
                        CompanyId = jsonObject.getJSONObject("Infos").getString("Insurerid");
                        Brand = jsonObject.getJSONObject("Infos").getString("CarModel");
                        isHasShop(longitude, latitude);
                    } else {
                        showPop();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {

            }
        });
    }

    private void upDataCompanyAndBrand() {
        // The labels keep their placeholder text until OK is pressed in a picker, so these checks
        // block a submit until both a brand and an insurer have been chosen.
        if (tv_brand.getText().toString().equals("选择汽车品牌")) {
            showToast("请选择汽车品牌");
            return;
        }
        if (tv_shop.getText().toString().equals("选择汽车保险公司")) {
            showToast("请选择汽车保险公司");
            return;
        }
        GGUtils.getInstance().UpdataCompanyAndBrand(mContext, getUserid(), BrandId, CompanyId, Brand, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("true")) {
                        showToast("已提交");
                        selectpopupWindow.dismiss();
                        // The dealer search for the chosen brand fills defaultShop and
                        // defaultShopId, then starts the call flow.
                        isHasShop(longitude, latitude);
                    } else {
                        showToast("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {

            }
        });
    }

    /**
     * 根据救援类型弹出提示或直接呼叫
     */
    private void SelectWarning() {
        // The preference being absent or "6" leads to the party-selection flow. Any other value
        // places the call at once through CallRescueDirectly, with no dealer or party flags.
        if (getSharedPreference("songshuisongdian") != null) {
            if (this.getSharedPreference("songshuisongdian").equals("6")) {
                showWarning();
            } else {
                CallRescueDirectly();
            }
        } else {
            showWarning();
        }
    }

    /**
     * 选择救援方式
     */
    private void showWarning() {
        // Type "1" chains three yes/no dialogs for insurer, police and dealer, each shown from the
        // previous answer. Yes on the last places the call with defaultShopId. No opens
        // AidAgenciesActiviry with request code 100, which onActivityResult checks.
        if (type.equals("1")) {
            DialogUtils.getInstance().showDialog(mContext, "提示", "是否需要同时呼叫保险公司？", new DialogCallBack() {
                @Override
                public void onSubmit(boolean b) {
                    if (b) {
                        CallBX = true;
                    } else {
                        CallBX = false;
                    }
                    DialogUtils.getInstance().showDialog(mContext, "提示", "是否需要同时呼叫交警？", new DialogCallBack() {
                        @Override
                        public void onSubmit(boolean b) {
                            if (b) {
                                CallJJ = true;
                            } else {
                                CallJJ = false;
                            }
                            // defaultShop is inserted into the question as it stands, so it is
                            // blank when the dealer search returned no dealer.
                            DialogUtils.getInstance().showDialog(mContext, "提示", "救援信号已发送\n" + "是否自动通知附近4S店\n  " + defaultShop + "  进行救援", new DialogCallBack() {
                                @Override
                                public void onSubmit(boolean b) {
                                    if (b) {
                                        Call4S = true;
                                        StarRescue();
                                    } else {
                                        Call4S = false;
                                        Intent intent = new Intent(HomeFourShop.this, AidAgenciesActiviry.class);
                                        intent.putExtra("Lng", longitude);
                                        intent.putExtra("Lat", latitude);
                                        intent.putExtra("Brand", Brand);
                                        intent.putExtra("BrandId", BrandId);
                                        intent.putExtra("locAddress", locAddress);
                                        intent.putExtra("CallBX", CallBX);
                                        intent.putExtra("CallJJ", CallJJ);
                                        startActivityForResult(intent, 100);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else if (type.equals("2")) {
            //交警
            Call4S = false;
            // Types "2" and "3" skip the dialogs and call at once with a single party flag set.
            CallBX = false;
            CallJJ = true;
            StarRescue();
        } else if (type.equals("3")) {
            //保险
            CallBX = true;
            Call4S = false;
            CallJJ = false;
            StarRescue();
        }
    }

    private void StarRescue() {
        // CallBX and CallJJ are sent as "0" when set and as "" otherwise. defaultShopId is the
        // dealer from entry 0 of the last dealer search.
        GGUtils.getInstance().StarRescue(mContext, getUserid(), latitude, longitude, BrandId, "", Brand, getSharedPreference("songshuisongdian"), locAddress, defaultShopId, CallBX ? "0" : "", CallJJ ? "0" : "", "", new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("true")) {
                        // Success starts RescueService, which keeps the order followed; a Status
                        // other than "true" and onError both only show a toast.
                        StartRescueService();
                    } else {
                        showToast("呼叫失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {
                showToast("呼叫失败");
            }
        });
    }

    private void CallRescueDirectly() {
        // Same request as StarRescue, but the dealer id and the three party fields are all sent as
        // empty strings.
        GGUtils.getInstance().StarRescue(mContext, getUserid(), latitude, longitude, BrandId, "", Brand, getSharedPreference("songshuisongdian"), locAddress, "", "", "", "", new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("true")) {
                        StartRescueService();
                    } else {
                        showToast("呼叫失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {
                showToast("呼叫失败");
            }
        });
    }

    private void showPop() {
        // The popup holds the two picker labels and a submit button; each label opens its own
        // bottom picker, and submit runs upDataCompanyAndBrand.
        selectpopupWindow = PopUpWindow.getPopWindow(this, R.layout.popup_selectbrand, R.id.ll_include);
        tv_brand = (TextView) selectpopupWindow.getItemView(R.id.tv_brand);
        tv_shop = (TextView) selectpopupWindow.getItemView(R.id.tv_shop);
        tv_submit = (TextView) selectpopupWindow.getItemView(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDataCompanyAndBrand();
            }
        });

        tv_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrand();
            }
        });

        tv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshop();
            }
        });
    }

    private void showBrand() {
        // A new bottom popup is built on each tap. The wheel stays empty and OK has no handler
        // until GetBrand responds with Status "true".
        selectBottom = PopUpWindow.getPopWindow(this, R.layout.popup_selectbottom, R.id.ll_include);
        loopViewBrand1 = (LoopView) selectBottom.getItemView(R.id.loopView);
        btn_cancle1 = (Button) selectBottom.getItemView(R.id.btn_cancle);
        btn_ok1 = (Button) selectBottom.getItemView(R.id.btn_ok);
        loopViewBrand1.setNotLoop();
        GGUtils.getInstance().GetBrand(mContext, new NetCallBack() {
            List<CarBrandBean.InfosBean> listBrand;

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                CarBrandBean carBrandBean = gson.fromJson(response, CarBrandBean.class);
                if (carBrandBean.getStatus().equals("true")) {
                    listBrand = carBrandBean.getInfos();
                    List<String> list = new ArrayList<>();
                    for (CarBrandBean.InfosBean i : listBrand) {
                        list.add(i.getCarBrandName());
                    }
                    loopViewBrand1.setItems(list);
                    btn_ok1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The names list is built from listBrand in the same order, so the
                            // wheel's selected index points at the matching brand entry.
                            tv_brand.setText(listBrand.get(loopViewBrand1.getSelectedItem()).getCarBrandName());
                            Brand = listBrand.get(loopViewBrand1.getSelectedItem()).getCarBrandName();
                            BrandId = listBrand.get(loopViewBrand1.getSelectedItem()).getCarBrandid();
                            selectBottom.dismiss();
                        }
                    });
                    btn_cancle1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectBottom.dismiss();
                        }
                    });
                } else {
                    showToast("暂时没有品牌信息");
                }
            }

            @Override
            public void onError(String ex) {

            }
        });
    }

    private void showshop() {
        // Works like showBrand but for insurers, filling CompanyId and Company and setting the
        // tv_shop label.
        selectBottomShop = PopUpWindow.getPopWindow(this, R.layout.popup_selectbottom, R.id.ll_include);
        loopViewBrand2 = (LoopView) selectBottomShop.getItemView(R.id.loopView);
        btn_cancle = (Button) selectBottomShop.getItemView(R.id.btn_cancle);
        btn_ok = (Button) selectBottomShop.getItemView(R.id.btn_ok);
        loopViewBrand2.setNotLoop();
        GGUtils.getInstance().GetCompany(mContext, new NetCallBack() {
            List<CarCompanyBean.InfosBean> listCompany;

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                CarCompanyBean carCompanyBean = gson.fromJson(response, CarCompanyBean.class);
                if (carCompanyBean.getStatus().equals("true")) {
                    listCompany = carCompanyBean.getInfos();
                    List<String> list = new ArrayList<>();
                    for (CarCompanyBean.InfosBean i : listCompany) {
                        list.add(i.getInsurerName());
                    }
                    loopViewBrand2.setItems(list);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_shop.setText(listCompany.get(loopViewBrand2.getSelectedItem()).getInsurerName());
                            CompanyId = listCompany.get(loopViewBrand2.getSelectedItem()).getInsurerid();
                            Company = listCompany.get(loopViewBrand2.getSelectedItem()).getInsurerName();
                            selectBottomShop.dismiss();
                        }
                    });
                    btn_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectBottomShop.dismiss();
                        }
                    });
                } else {
                    showToast("暂时没有品牌信息");
                }
            }

            @Override
            public void onError(String ex) {

            }
        });
    }

    private void OrderCancle() {
        // Both Status and Infos.Success must be "true" before the service is stopped and the
        // activity finished; any other reply or a parse error shows the failure toast.
        GGUtils.getInstance().DLJYRefundOrder(mContext, orderGuid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("true")) {
                        if (jsonObject.getJSONObject("Infos").getString("Success").equals("true")) {
                            showToast("退单成功");
                            if(startRescueService!=null){
                                stopService(startRescueService);
                            }
                            AppManager.getAppManager().finishActivity();
                        } else {
                            showToast("退单失败");
                        }
                    } else {
                        showToast("退单失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("退单失败");
                }
            }

            @Override
            public void onError(String ex) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used in showWarning, and the call only proceeds on result 101.
        // The service then starts once the user confirms the dialog.
        if (requestCode == 100 && resultCode == 101) {
            DialogUtils.getInstance().showDialogQD(mContext, "救援信号已发送，请等待救援！", new DialogCallBack() {
                @Override
                public void onSubmit(boolean b) {
                    StartRescueService();
                }
            });
        }
    }

    private void StartRescueService() {
        // The Intent is stored before starting so that later stopService calls use it; calling
        // this again replaces the stored Intent.
        startRescueService = new Intent(mContext, RescueService.class);
        startRescueService.putExtra("userid", getUserid());
        startService(startRescueService);
    }

    @Event({R.id.ll_4s, R.id.ll_jiaojing, R.id.ll_baoxian, R.id.ll_bcz, R.id.btn_complete,R.id.ll_back})
    private void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_4s:
                SecectItem(0);
                break;
            case R.id.ll_jiaojing:
                SecectItem(1);
                break;
            case R.id.ll_baoxian:
                SecectItem(2);
                break;
            case R.id.ll_bcz:
                SecectItem(3);
                break;
            case R.id.btn_complete:
                // A Status of "true" on the finish confirmation closes this screen and opens order
                // history; anything else shows a toast and stays here.
                GGUtils.getInstance().UserConfimRescueFinsh(mContext, getUserid(), new NetCallBack() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("Status").equals("true")) {
                                AppManager.getAppManager().finishActivity();
                                intent2Activity(OrderHistoryActivity.class);
                            } else {
                                showToast("确认失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String ex) {

                    }
                });
                break;
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * 切换底部显示的救援方信息
     */
    private void SecectItem(int position) {
        // Highlights the chosen tab with bg_line2 and the other three with bg_line, then shows
        // that party's phone, name, arrival time and distance from entry 0 of rescuesStatusBean. A
        // predicted time of 1 or less shows as "1分钟", so 0 gives "1分钟" and 7 gives "7分钟".
        switch (position) {
            case 0:
                ll_4s.setBackgroundResource(R.color.bg_line2);
                ll_baoxian.setBackgroundResource(R.color.bg_line);
                ll_jiaojing.setBackgroundResource(R.color.bg_line);
                ll_bcz.setBackgroundResource(R.color.bg_line);
                mTvPhone.setText("" + rescuesStatusBean.getInfos().get(0).getTelephone());
                mTvRescueName.setText(rescuesStatusBean.getInfos().get(0).getAccount());
                if (rescuesStatusBean.getInfos().get(0).getDealerPredictTime() > 1) {
                    mArriveTime.setText(rescuesStatusBean.getInfos().get(0).getDealerPredictTime() + "分钟");
                } else {
                    mArriveTime.setText("1分钟");
                }
                // The distance is divided by 1000 and formatted by df, so the shown figure always
                // has two decimals.
                mLocationName.setText(rescuesStatusBean.getInfos().get(0).getRescueCarPos() + "距您" + df.format(rescuesStatusBean.getInfos().get(0).getDealerDistance() / 1000) + "公里");
                break;
            case 1:
                ll_4s.setBackgroundResource(R.color.bg_line);
                ll_baoxian.setBackgroundResource(R.color.bg_line);
                ll_jiaojing.setBackgroundResource(R.color.bg_line2);
                ll_bcz.setBackgroundResource(R.color.bg_line);
                mTvPhone.setText("" + rescuesStatusBean.getInfos().get(0).getPoliceTelephone());
                // A null account falls back to a fixed label, so the name line is never empty for
                // this tab.
                mTvRescueName.setText(rescuesStatusBean.getInfos().get(0).getPoliceAccount() == null ? "交警" : rescuesStatusBean.getInfos().get(0).getPoliceAccount().toString());
                if (rescuesStatusBean.getInfos().get(0).getPolicePredictTime() > 1) {
                    mArriveTime.setText(rescuesStatusBean.getInfos().get(0).getPolicePredictTime() + "分钟");
                } else {
                    mArriveTime.setText("1分钟");
                }
                mLocationName.setText(rescuesStatusBean.getInfos().get(0).getPoliceCarPos() + "距您" + df.format(rescuesStatusBean.getInfos().get(0).getPoliceDistance() / 1000) + "公里");
                break;
            case 2:
                ll_bcz.setBackgroundResource(R.color.bg_line);
                ll_4s.setBackgroundResource(R.color.bg_line);
                ll_baoxian.setBackgroundResource(R.color.bg_line2);
                ll_jiaojing.setBackgroundResource(R.color.bg_line);
                mTvPhone.setText("" + rescuesStatusBean.getInfos().get(0).getInsurerTelephone());
                mTvRescueName.setText(rescuesStatusBean.getInfos().get(0).getInsurerAccount() == null ? "保险公司" : rescuesStatusBean.getInfos().get(0).getInsurerAccount());
                if (rescuesStatusBean.getInfos().get(0).getInsurerPredictTime() > 1) {
                    mArriveTime.setText(rescuesStatusBean.getInfos().get(0).getInsurerPredictTime() + "分钟");
                } else {
                    mArriveTime.setText("1分钟");
                }
                mLocationName.setText(rescuesStatusBean.getInfos().get(0).getInsurerCarPos() + "距您" + df.format(rescuesStatusBean.getInfos().get(0).getInsurerDistance() / 1000) + "公里");
                break;
            case 3:
                ll_bcz.setBackgroundResource(R.color.bg_line2);
                ll_4s.setBackgroundResource(R.color.bg_line);
                ll_baoxian.setBackgroundResource(R.color.bg_line);
                ll_jiaojing.setBackgroundResource(R.color.bg_line);
                mTvPhone.setText("" + rescuesStatusBean.getInfos().get(0).getCarCatcherTelephone());
                mTvRescueName.setText(rescuesStatusBean.getInfos().get(0).getCarCatcherAccount() == null ? "示例救援中心" : rescuesStatusBean.getInfos().get(0).getCarCatcherAccount());
                if (rescuesStatusBean.getInfos().get(0).getCarCatcherPredictTime() > 1) {
                    mArriveTime.setText(rescuesStatusBean.getInfos().get(0).getCarCatcherPredictTime() + "分钟");
                } else {
                    mArriveTime.setText("1分钟");
                }
                mLocationName.setText(rescuesStatusBean.getInfos().get(0).getCarCatcherCarPos() + "距您" + df.format(rescuesStatusBean.getInfos().get(0).getCarCatcherDistance() / 1000) + "公里");
                break;
                default:break;
        }
    }

    /**
     * The tab is chosen automatically only on the first status "2" event. Later events replace
     * rescuesStatusBean, but the shown text stays the same until a tab is tapped.
     */
    private boolean isFirstShow = true;

    private void showOrderDetail(RescuesStatusBean bean) {
        ll_bottom.setVisibility(View.VISIBLE);
        rescuesStatusBean = bean;
        if (isFirstShow) {
            isFirstShow = false;
            if (rescuesStatusBean.getStatus().equals("true")) {
                // A preference value of "6", or no value, opens tab 0 and any other value opens
                // tab 3, which mirrors the split in SelectWarning.
                if (getSharedPreference("songshuisongdian") != null) {
                    if (getSharedPreference("songshuisongdian").equals("6")) {
                        SecectItem(0);
                    } else {
                        SecectItem(3);
                    }
                } else {
                    SecectItem(0);
                }
            }
        }
    }


    /**
     * 生命周期
     */
    @Override
    public void onDestroy() {
        // Location is stopped before the map is torn down, so no later fix reaches a destroyed
        // map; bmapView is set to null only after its own onDestroy.
        helper.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        bmapView.onDestroy();
        bmapView = null;
        // 未定位成功前退出时尚未创建
        if (mSearch != null) {
            mSearch.destroy();
        }
        // Stops the service if this screen started it, so leaving the screen ends the order
        // tracking begun here.
        if(startRescueService!=null){
            stopService(startRescueService);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity's resume and pause through these forwarded calls, as
        // the Baidu map SDK requires.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }
}
