/*
 * Runs the app's home screen: a Baidu map centred on the device's location with nearby dealer
 * markers, a one-page pager of service shortcuts, a region picker and a shortcut for calling the
 * user's insurer. processLogic uses view1 and view2, which initViewPager creates in bindViews, so
 * bindViews must run before it; bindViews also starts location, because callBack writes to
 * mBaiduMap. The first location result stores six-decimal coordinates in latitudeMA and
 * longitudeMA, recentres the map and requests dealers. parse turns the dealer reply into markers
 * whose zIndex is the dealer's list index. Most click handlers check isLogin and otherwise show a
 * login prompt, and the stored address and coordinates are passed as extras to the screens they
 * open.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.BaiDuMapNet;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.PopUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.HomeBottomAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.ViewPagerAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.BaiDuCarDealerBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.HomeBottomBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.InsureAndPhone;
import com.ralbenia.ghostsdegree.razorclamservice.domon.PlaceListBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.ProvinceListBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.WebFourShopActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeDrivingCar;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeFourShop;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.CustomPopupWindow;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.PopUpWindow;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;
import com.weigan.loopview.LoopView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Receives location results through LocationHelper.LocationCallBack; callBack below is called for
 * each one.
 */
public class HomeActivity extends BaseActivity implements LocationHelper.LocationCallBack {

    /**
     * Log tag used by the spinner listeners in citySelectWindow; isHasShop logs under the same
     * literal instead of this field.
     */
    String TAG = "czx";
    /**
     * Every ViewInject field is filled by x.view().inject in loadViewLayout and is null before
     * that call.
     */
    @ViewInject(R.id.home_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.home_region_name)
    TextView regionName;
    @ViewInject(R.id.test_menu)
    ActionMenuView mMenu;
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.home_touxian)
    ImageView touxiang;
    @ViewInject(R.id.ll_baoxian)
    LinearLayout mLLBaoxian;
    @ViewInject(R.id.ll_4s)
    LinearLayout mLLForeShop;
    @ViewInject(R.id.ll_jiaojing)
    LinearLayout mLLjiaojing;
    @ViewInject(R.id.recycleview)
    RecyclerView mRecycleview;
    @ViewInject(R.id.tv_edit)
    ImageView mEdit;
    @ViewInject(R.id.home_region)
    LinearLayout region;
    @ViewInject(R.id.home_top_search)
    ImageView topSearch;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.home_rh_pad)
    LinearLayout rhPad;
    @ViewInject(R.id.tv_other)
    TextView tvOther;

    /**
     * Latest dealer reply from isHasShop. The marker listener indexes its infos by a marker's
     * zIndex, so it must be the same reply that parse drew.
     */
    private BaiDuCarDealerBean carDealerBean;
    private List<View> viewdata;
    private View view1;
    private MapView mMvShops;
    private View view2;
    /**
     * Only the first location result recentres the map, stores the coordinates and loads dealers;
     * later results only move the location dot and refresh addstr.
     */
    boolean isFirstLoc = true;

    private BaiduMap mBaiduMap;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long mExitTime;

    /**
     * Image options for dealer markers: 44 by 44 and cropped, with a loading drawable and a
     * failure drawable, cached in memory.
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
    /**
     * Street address from the latest location result, passed on as the addstr extra.
     */
    private String addstr;
    private String bulidingName;
    /**
     * Coordinates of the first location result as six-decimal strings, null until it arrives;
     * citySelectWindow and showRegionPopup parse them with Double.parseDouble, so the region
     * pickers need a location first.
     */
    private String latitudeMA, longitudeMA;
    /**
     * Insurer id, set either from the user's record in getbaoxian or by the picker in showshop.
     */
    private String CompanyId;
    /**
     * True once getbaoxianlist has received a list with Status "true"; getbaoxian only dials when
     * it is set.
     */
    private boolean ishavelist = false;
    /**
     * Insurer list with phone numbers from getbaoxianlist, null until that reply arrives; showshop
     * reads its status, so the list must be loaded first.
     */
    private InsureAndPhone iap;
    private TextView tv_shop;
    private Button btn_cancle;
    private CustomPopupWindow selectBottomShop;
    private LoopView loopViewBrand1;
    private LoopView loopViewBrand2;
    private CustomPopupWindow selectpopupWindow;
    private TextView tv_brand;
    private TextView tv_submit;
    private Button btn_ok;
    private HomeBottomAdapter adapter1;
    private HomeBottomAdapter adapter2;
    private String Company = "";
    private String phone = "";
    private LocationHelper helper;
    /**
     * Opens the dealer page for a tapped marker: parse sets each marker's zIndex to its dealer's
     * index in infos, so getZIndex maps the marker back to its dealerid.
     */
    BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Intent intent = new Intent();
            intent.putExtra("id", carDealerBean.getInfos().get(marker.getZIndex()).getDealerid());
            intent2Activity(WebFourShopActivity.class,intent);

            return false;
        }
    };
    /**
     * Province list from the last region request; positions in the province spinner index into its
     * infos.
     */
    private ProvinceListBean Province;
    /**
     * City list of the last chosen province, shared by getCity and the city spinner listener; null
     * until the first getCity reply.
     */
    private PlaceListBean place;
    private int provinceid = 0;
    /**
     * Position of the last confirmed city; getCity selects it again when it refills the city
     * spinner.
     */
    private int cityid;
    /**
     * Text shown as the region: the chosen city's name, or 全国 when that province entry was picked.
     */
    private String cityCode;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void loadViewLayout() {

        // The layout must be set first, because inject looks up the ViewInject ids and binds the
        // Event handler ids inside it.
        setContentView(R.layout.activity_home);
        x.view().inject(this);
        tvCenterName.setText("首页");

        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isLogin()) {
                    intent2Activity(OrderHistoryActivity.class);
                }
                else {
                    showPop();
                }
            }
        });
    }

    @Override
    protected void bindViews() {
        // initMapView needs mMvShops assigned here. It also starts location, whose callback writes
        // to the map.
        mMvShops = (MapView) findViewById(R.id.bmapView);
        initMapView();
        initViewPager();
    }

    /**
     * Builds the pager from inflated layouts. view2 is inflated but not added to viewdata, so the
     * pager has one page, although processLogic still fills the grid inside view2.
     */
    private void initViewPager() {
        viewdata = new ArrayList<View>();
        view1 = LayoutInflater.from(this).inflate(R.layout.home_viewpager_item1, null);
        view2 = LayoutInflater.from(this).inflate(R.layout.home_viewpager_item2, null);
        viewdata.add(view1);

        viewPagerAdapter = new ViewPagerAdapter(viewdata);
        viewPager.setAdapter(viewPagerAdapter);
        // With this observer registered, the dot indicator follows any change in the adapter's
        // page count.
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        viewPagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
    }


    private void initMapView() {
        // Sets the shared songshuisongdian value to 6 at start; the grid items and the rescue
        // shortcut overwrite it before they open HomeFourShop.
        putSharedPreferences("songshuisongdian", "6");
        mMvShops.showZoomControls(false);
        mMvShops.showScaleControl(false);   //隐藏地图比例尺
        mBaiduMap = mMvShops.getMap();
        mBaiduMap.setMyLocationEnabled(true); //设置允许定位
        // Starting zoom 13; both region pickers use the same level when they recentre.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
        mBaiduMap.setMapStatus(msu);

        // Location starts last, after mBaiduMap is assigned, since callBack hands each result to
        // it.
        startLocation();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Loads the insurer list early, so getbaoxian can usually find the user's insurer phone on
        // the first tap.
        getbaoxianlist();
        // view1 and view2 come from initViewPager, so bindViews must already have run.
        GridLayoutManager gm = new GridLayoutManager(view1.getContext(), 4);
        GridLayoutManager gm1 = new GridLayoutManager(view2.getContext(), 4);

        RecyclerView recycleview1 = (RecyclerView) view1.findViewById(R.id.recycleview1);
        RecyclerView recycleview2 = (RecyclerView) view2.findViewById(R.id.recycleview2);

        // getData(1) yields eight shortcut entries, and their order fixes the positions the
        // listener below switches on.
        adapter1 = new HomeBottomAdapter(mContext, R.layout.item_home_bottom, getData(1));
        recycleview1.setLayoutManager(gm);
        recycleview1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each position maps to one entry of getData. Positions 0, 1, 2 and 4 store their
                // own index as songshuisongdian and open HomeFourShop with type 1; position 4, for
                // example, stores "4". Position 3 opens order history, 5 opens the driving
                // service, and 6 and 7 pass the stored location on.
                if (isLogin()) {
                    Intent intent = new Intent();
                    if (position == 0) {
                        putSharedPreferences("songshuisongdian", "0");
                        intent.putExtra("type","1");
                        intent.putExtra("name","道路救援");
                        intent2Activity(HomeFourShop.class, intent);
                    } else {
                        if (position == 1) {
                            putSharedPreferences("songshuisongdian", "1");
                            intent.putExtra("type","1");
                            intent.putExtra("name","道路救援");
                            intent2Activity(HomeFourShop.class, intent);
                        } else {
                            if (position == 2) {
                                putSharedPreferences("songshuisongdian", "2");
                                intent.putExtra("type","1");
                                intent.putExtra("name","道路救援");
                                intent2Activity(HomeFourShop.class, intent);// 搭电
                            } else {
                                if (position == 3) {
                                    // A separate intent, so order history gets only the wx extra,
                                    // as the String "1".
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("wx", "1");
                                    intent2Activity(OrderHistoryActivity.class, intent1);
                                } else {
                                    if (position == 4) {
                                        putSharedPreferences("songshuisongdian", "4");
                                        intent.putExtra("type","1");
                                        intent.putExtra("name","道路救援");
                                        intent2Activity(HomeFourShop.class, intent); // 换胎
                                    } else {
                                        if (position==5){
                                            intent2Activity(HomeDrivingCar.class);
                                        }else {
                                            if (position==6){
                                                // These are the strings from the first location
                                                // result and are null if no location has arrived
                                                // yet.
                                                intent.putExtra("longitude",longitudeMA);
                                                intent.putExtra("latitude",latitudeMA);

                                                intent2Activity(MaintenanceAgenciesActivity.class,intent);
                                            }else {
                                                if (position==7){
                                                    intent.putExtra("addstr", addstr);
                                                    intent.putExtra("bulidingName", bulidingName);
                                                    intent.putExtra("latitudeMA", latitudeMA);
                                                    intent.putExtra("longitudeMA", longitudeMA);
                                                    intent2Activity(RazorClamTravelActivity.class,intent);
                                                }
                                                }

                                            }

                                    }
                                }
                            }
                        }
                    }
                } else {
                    showPop();
                }
            }
        });
        // getData(2) returns an empty list, so this grid shows no items and its listener has
        // nothing to act on.
        adapter2 = new HomeBottomAdapter(mContext, R.layout.item_home_bottom, getData(2));
        recycleview2.setLayoutManager(gm1);
        recycleview2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (isLogin()) {
                    Intent intent = new Intent();
                    switch (position) {
                        case 0:
                            break;
                    }
                } else {
                    showPop();
                }

            }
        });
        // The 4S shop entry opens the brand list without a login check, unlike the other handlers
        // here.
        findViewById(R.id.ll_four_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent2Activity(CarShopBrand.class);
            }
        });
        findViewById(R.id.ll_daolujiyuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    Intent intent = new Intent();
                    // The rescue shortcut stores 6 and sends type 3, while the grid items store
                    // their own index and send type 1.
                    putSharedPreferences("songshuisongdian", "6");
                    intent.putExtra("type","3");
                    intent.putExtra("name","道路救援");
                    intent2Activity(HomeFourShop.class, intent);
                }
                else {
                    showPop();
                }
            }
        });
    }


    /**
     * inject binds this handler to every listed id. A signed-in user gets an intent already
     * carrying the address and the first-location coordinates; cases that need none of these open
     * their screen without it.
     */
    @Event({R.id.rh_zuche, R.id.rh_dache, R.id.rh_dj, R.id.ll_baoxian, R.id.home_top_search, R.id.home_region,
            R.id.ll_jiaojing, R.id.home_bx, R.id.home_cwy, R.id.home_jy, R.id.home_bs, R.id.home_dingdan, R.id.home_touxian, R.id.home_callPolice, R.id.tv_other,
            R.id.ll_4s})
    private void onViewClicked(View view) {
        if (isLogin()) {

            Intent intent=new Intent();
            intent.putExtra("addstr",addstr);
            intent.putExtra("bulidingName",bulidingName);
            intent.putExtra("latitudeMA",latitudeMA);
            intent.putExtra("longitudeMA",longitudeMA);

            switch (view.getId()) {
                case R.id.rh_zuche:
                    intent2Activity(CarRentalActivity.class,intent);
                    break;
                case R.id.rh_dache:
                    intent2Activity(RazorClamTravelActivity.class,intent);
                    break;
                case R.id.rh_dj:
                    intent2Activity(HomeDrivingCar.class);
                    break;
                case R.id.ll_baoxian:
                    getbaoxian();
                    break;

                case R.id.home_region:
                    // Fetches the provinces, copies each releasePlace name into an array in list
                    // order and opens the picker with it, so spinner position i matches
                    // Province.getInfos().get(i).
                    GGUtils.getInstance().GetReleaseProvinceList(this, new NetCallBack() {
                        @Override
                        public void onResponse(String response) {

                            showLog(response);
                            Gson gson = new Gson();
                            Province = gson.fromJson(response, ProvinceListBean.class);

                            String[] strings = new String[Province.getInfos().size()];

                            for (int i = 0; i < Province.getInfos().size(); i++) {
                                strings[i] = Province.getInfos().get(i).getReleasePlace();
                            }
                            citySelectWindow(view, strings);
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                    break;
                case R.id.home_top_search:
                    // Search has no action on this button; the tv_other menu offers search
                    // instead.
                    break;
                case R.id.tv_other:
                    showMenuPopup(view);
                    break;
                case R.id.home_bs:

                    // Toggles the rhPad panel between visible and gone.
                    if (rhPad.getVisibility() == View.VISIBLE) {
                        rhPad.setVisibility(View.GONE);
                    } else {
                        rhPad.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.home_dingdan:

                    intent2Activity(RentalOrderListActivity.class);
                    break;
                case R.id.home_bx:
                    intent2Activity(CarInsuranceActivity.class);
                    break;
                case R.id.home_jy:
                    intent2Activity(RazorRescueActivity.class);
                    break;
                case R.id.home_cwy:
                    intent2Activity(CarWorryFreeActivity.class);
                    break;
                case R.id.home_callPolice:
                    // Opens the dialer with 122 filled in.
                    diallPhone("122");
                    break;
                case R.id.home_touxian:
                    Intent intent1 = new Intent();
                    // Here wx is put as the int 1, while grid position 3 puts the String "1", so
                    // the receiver must read this one with getIntExtra.
                    intent1.putExtra("wx", 1);
                    intent2Activity(OrderHistoryActivity.class, intent1);
                    break;
            }
        }
        else {
            showPop();
        }
    }

    /**
     * Calls the signed-in user's insurer. The reply gives the user's Insurerid, and each cached
     * entry whose insurerid matches it as a string is dialed; id 12 matches "12" through
     * String.valueOf. If the list has not loaded, a toast is shown and the list is requested
     * again, so a later tap can succeed. A Status other than "true", a JSON error or a network
     * error shows nothing.
     */
    private void getbaoxian() {

        GGUtils.getInstance().GetIsHaveCompanyAndBrand(this, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("true")) {
                        CompanyId = jsonObject.getJSONObject("Infos").getString("Insurerid");

                        if (ishavelist) {

                            for (InsureAndPhone.InfosBean ip : iap.getInfos()) {
                                if (CompanyId.equals(String.valueOf(ip.getInsurerid()))) {
                                    diallPhone(ip.getPhone());
                                }
                            }
                        } else {
                            showToast("获取数据失败，请确认网络已连接");
                            getbaoxianlist();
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
     * Fetches insurers with their phone numbers into iap and sets ishavelist from the reply's
     * Status; a network error clears the flag.
     */
    private void getbaoxianlist() {

        GGUtils.getInstance().GetInsureAndPhone(this, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                iap = new InsureAndPhone();
                iap = gson.fromJson(response, InsureAndPhone.class);

                if (iap.getStatus().equals("true")) {
                    ishavelist = true;
                } else {
                    ishavelist = false;
                }
            }

            @Override
            public void onError(String error) {
                ishavelist = false;
            }
        });
    }

    /**
     * Builds a popup for calling an insurer: tv_shop opens the picker from showshop and tv_submit
     * dials the chosen number. The brand line is hidden because only an insurer is chosen here.
     */
    private void showbaoxianPop() {
        selectpopupWindow = PopUpWindow
                .getPopWindow(this, R.layout.popup_selectbrand, R.id.home_toolbar);
        tv_brand = (TextView) selectpopupWindow.getItemView(R.id.tv_brand);
        tv_shop = (TextView) selectpopupWindow.getItemView(R.id.tv_shop);
        tv_submit = (TextView) selectpopupWindow.getItemView(R.id.tv_submit);
        tv_submit.setText("呼叫");

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While tv_shop still shows its prompt no insurer was picked, and phone would
                // still hold its empty starting value.
                if (tv_shop.getText().equals("选择汽车保险公司")) {
                    showToast("请先选择保险公司");
                } else {

                    diallPhone(phone);
                }

            }
        });
        tv_brand.setVisibility(View.GONE);
        tv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshop();
            }
        });
    }

    /**
     * Shows a wheel of insurer names in iap's list order, so the selected index maps straight into
     * beanlist. OK copies that entry's name, id and phone into the fields the call button uses;
     * cancel only closes the wheel. When iap's Status is not "true" only a toast is shown.
     */
    private void showshop() {
        selectBottomShop = PopUpWindow
                .getPopWindow(this, R.layout.popup_selectbottom, R.id.home_toolbar);
        loopViewBrand2 = (LoopView) selectBottomShop.getItemView(R.id.loopView);
        btn_cancle = (Button) selectBottomShop.getItemView(R.id.btn_cancle);
        btn_ok = (Button) selectBottomShop.getItemView(R.id.btn_ok);
        loopViewBrand2.setNotLoop();
        if (iap.getStatus().equals("true")) {
            final List<InsureAndPhone.InfosBean> beanlist = iap.getInfos();
            List<String> ls = new ArrayList<String>();


            for (InsureAndPhone.InfosBean cb : beanlist) {
                ls.add(cb.getInsurerName());
            }

            loopViewBrand2.setItems(ls);

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_shop.setText(beanlist.get(loopViewBrand2.getSelectedItem()).getInsurerName());

                    CompanyId = String.valueOf(beanlist.get(loopViewBrand2.getSelectedItem()).getInsurerid());
                    Company = beanlist.get(loopViewBrand2.getSelectedItem()).getInsurerName();
                    phone = beanlist.get(loopViewBrand2.getSelectedItem()).getPhone();
                    selectBottomShop.dismiss();
                }
            });

            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBottomShop.dismiss();
                }
            });
        } else {
            showToast("暂时没有品牌信息");
        }

    }

    /**
     * Login prompt shared by every guarded handler; confirming opens LoginActivity and cancelling
     * does nothing.
     */
    private void showPop() {
        PopUtils.getInstance().showWarnDialog(this, "您还没有去登陆，请去登陆", "去登陆", "取消", new PopUtils.CallBack() {
            @Override
            public void onEnter() {
                GOLogin();
            }

            @Override
            public void onCancle() {

            }
        });
    }

    /**
     * Builds the shortcut entries. For count 1 it returns eight entries in a fixed order that the
     * grid listener's positions depend on; any other count returns an empty list.
     */
    private List<HomeBottomBean> getData(int count) {
        List<HomeBottomBean> listData1 = new ArrayList<>();
        HomeBottomBean hbb1 = new HomeBottomBean();
        hbb1.setImgId(R.mipmap.ss_2x);
        hbb1.setName("送水");
        listData1.add(hbb1);

        HomeBottomBean hbb2 = new HomeBottomBean();
        hbb2.setImgId(R.mipmap.sd_2x);
        hbb2.setName("送电");
        listData1.add(hbb2);

        HomeBottomBean hbb3 = new HomeBottomBean();
        hbb3.setImgId(R.mipmap.dd_2x);
        hbb3.setName("搭电");
        listData1.add(hbb3);

        HomeBottomBean hbb4 = new HomeBottomBean();
        hbb4.setImgId(R.mipmap.sz_2x);
        hbb4.setName("设置");
        listData1.add(hbb4);


        HomeBottomBean hbb5 = new HomeBottomBean();
        hbb5.setImgId(R.mipmap.ht_2x);
        hbb5.setName("换胎");
        listData1.add(hbb5);

        HomeBottomBean hbb6 = new HomeBottomBean();
        hbb6.setImgId(R.mipmap.dj_2x);
        hbb6.setName("代驾");
        listData1.add(hbb6);

        HomeBottomBean hbb7 = new HomeBottomBean();
        hbb7.setImgId(R.mipmap.bywx_2x);
        hbb7.setName("保养维修");
        listData1.add(hbb7);

        HomeBottomBean hbb8 = new HomeBottomBean();
        hbb8.setImgId(R.mipmap.rcdicon);
        hbb8.setName("蛏子出行");
        listData1.add(hbb8);

        List<HomeBottomBean> listData2 = new ArrayList<>();
        HomeBottomBean hbb9 = new HomeBottomBean();

        if (count == 1)
            return listData1;
        else
            return listData2;
    }

    private void GOLogin() {
        intent2Activity(LoginActivity.class);
    }

    /**
     * Creates a new LocationHelper on each call and registers this activity for its results;
     * onDestroy stops the one created last.
     */
    public void startLocation() {
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }

    @Override
    public void callBack(BDLocation location) {
        // Hands each location result to the map's location layer, with the result's radius as the
        // accuracy.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // addstr follows every location result, unlike the coordinates, which are set only once.
        addstr = location.getAddrStr();
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
            // The pattern keeps six decimals, so a longitude of 120.1595912 becomes "120.159591".
            DecimalFormat showFormat = new DecimalFormat("##0.000000");
            String weiDu = showFormat.format(location.getLatitude());
            String jingDu = showFormat.format(location.getLongitude());
            // weiDu is the latitude and jingDu the longitude.
            latitudeMA = weiDu;
            longitudeMA = jingDu;
            // isHasShop takes longitude first, then latitude.
            isHasShop(jingDu, weiDu);
        }
    }

    /**
     * Requests dealers around a point, where jingDu is the longitude and weiDu the latitude; the
     * request gets latitude first, longitude second, then the fixed "30". A reply with Status
     * "true" is stored in carDealerBean and drawn by parse; other replies and errors leave the map
     * unchanged.
     */
    private void isHasShop(String jingDu, String weiDu) {
        BaiDuMapNet.getInstance().getHomeBDMapList(mContext, weiDu, jingDu, "30", new NetCallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("czx", "onResponse: " + response);
                Gson gson = new Gson();
                carDealerBean = gson.fromJson(response, BaiDuCarDealerBean.class);

                if (carDealerBean.getStatus().equals("true")) parse(carDealerBean);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void parse(final BaiDuCarDealerBean CarDealerBean) {
        // Removes the previous markers before the new list is drawn.
        mBaiduMap.clear();

        final List<OverlayOptions> options = new ArrayList<OverlayOptions>();

        // Each dealer gets its own thread, which inflates the marker view and loads its image.
        // Markers can arrive in any order, but each keeps a zIndex equal to its list index, which
        // the click listener relies on.
        for (int i = 0; i < CarDealerBean.getInfos().size(); i++) {
            final int finalI = i;
            new Thread() {
                public void run() {
                    super.run();
                    final BaiDuCarDealerBean.InfosBean bean = CarDealerBean.getInfos().get(finalI);
                    // Dealer coordinates arrive as strings; a value that isn't a number throws
                    // here and ends that dealer's thread, so no marker is drawn for it.
                    LatLng pt = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                    View v_temp = LayoutInflater.from(getApplicationContext()).inflate(R.layout.text_up_img_down,null);

                    TextView tv_temp = (TextView) v_temp.findViewById(R.id.baidumap_custom_text);
                    ImageView img_bottom = (ImageView) v_temp.findViewById(R.id.baidumap_custom_img) ;
                    ImageView img = (ImageView) v_temp.findViewById(R.id.iv_img) ;
                    tv_temp.setText(bean.getDealerName());
                    img_bottom.setImageResource(R.mipmap.ic_dw);
                    x.image().bind(img, bean.getEngineMission(), imageOptions, new Callback.CacheCallback<Drawable>() {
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
                            // The view becomes a bitmap only after the image request has finished,
                            // so the marker shows the dealer image, or the failure drawable from
                            // imageOptions if loading failed.
                            BitmapDescriptor b = BitmapDescriptorFactory.fromView(v_temp);
                            MarkerOptions option = new MarkerOptions().position(pt).title(bean.getDealerName()).icon(b).zIndex(finalI);
                            options.add(option);
                            mBaiduMap.addOverlay(option);
                        }

                    });
                }
            }.start();
        }

        // Re-enables the region button. Both region pickers disable it after a choice, until a
        // successful dealer reply reaches this point.
        mBaiduMap.setOnMarkerClickListener(listener);
        region.setClickable(true);
    }

    /**
     * Region list with fixed coordinates for each named city. Choosing 宁波, for example, centres
     * the map on 29.865771, 121.630994 at zoom 13 and reloads dealers there; a name with no case
     * keeps the first-location point.
     */
    public void showRegionPopup(View v) {

        PlaceListBean bean = new PlaceListBean();


        PopUtils.getInstance().showSpinnerList(HomeActivity.this, getResources().getStringArray(R.array.region), bean, v, new PopUtils.ListCallBack() {
            @Override
            public void onReturn(String result) {
                // The default point parses latitudeMA and longitudeMA, so a location must have
                // arrived before this runs.
                LatLng ll = new LatLng(Double.parseDouble(latitudeMA),
                        Double.parseDouble(longitudeMA));
                switch (result) {
                    case "杭州":
                        ll = new LatLng(30.272324, 120.159591);
                        break;
                    case "宁波":
                        ll = new LatLng(29.865771, 121.630994);
                        break;
                    case "温州":
                        ll = new LatLng(28.000936, 120.705833);
                        break;
                    case "绍兴":
                        ll = new LatLng(30.036582, 120.586637);
                        break;
                    case "湖州":
                        ll = new LatLng(30.904221, 120.086517);
                        break;
                    case "嘉兴":
                        ll = new LatLng(30.752526, 120.762332);
                        break;
                    case "金华":
                        ll = new LatLng(29.085465, 119.654171);
                        break;
                    case "衢州":
                        ll = new LatLng(28.975793, 118.865676);
                        break;
                    case "台州":
                        ll = new LatLng(28.662297, 121.427283);
                        break;
                    case "丽水":
                        ll = new LatLng(28.473741, 119.929647);
                        break;
                    case "舟山":
                        ll = new LatLng(29.991092, 122.214339);
                        break;
                }
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(ll)
                        .zoom(13.0f)
                        .build());
                mBaiduMap.setMapStatus(msu);
                // These coordinates go out through String.valueOf, not as the six-decimal strings
                // made for the first location.
                isHasShop(String.valueOf(ll.longitude), String.valueOf(ll.latitude));
                regionName.setText(result);
                region.setClickable(false);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Loads the cities of one province into the given spinner and selects the last confirmed city
     * position again. The reply is kept in place, which the city listener reads.
     */
    private void getCity(final String provinceId, final Spinner city) { // 根据上个条件对下个数据进行获取

        GGUtils.getInstance().GetReleasePlaceListWithProvince(this, provinceId, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog(response);
                Gson gson = new Gson();
                place = gson.fromJson(response, PlaceListBean.class);
                if ("true".equals(place.getStatus())) { // 获取数据成功

                    if (TextUtils.equals(provinceId, "50001")) { // 选择全国
                        city.setClickable(false);
                    } else { // 选择具体地方
                        city.setClickable(true);
                        String[] strings = new String[place.getInfos().size()];

                        for (int j = 0; j < place.getInfos().size(); j++) {
                            strings[j] = place.getInfos().get(j).getReleasePlace();
                        }
                        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, strings);
                        city.setAdapter(cityAdapter);
                        // cityid is the position from the last confirm, which may belong to a
                        // different province.
                        city.setSelection(cityid);
                    }
                }
                else{
                    showToast("获取城市信息失败");
                }

            }

            @Override
            public void onError(String error) {
                showToast("获取城市信息失败");
            }
        });
    }

    /**
     * Full-screen popup with province and city spinners; confirm starts grey and unclickable until
     * a city with coordinates is selected. The chosen point is kept in cenpt, a one-element array
     * so the listeners can replace it, and it starts at the first-location point.
     */
    private void citySelectWindow(View v, final String[] strings) { // 区域和城市选择

        View view = LayoutInflater.from(this).inflate(R.layout.popup_city_select, null, false);
        final PopupWindow citySelectPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        final Spinner provinceSelect = (Spinner) view.findViewById(R.id.popup_city_select_province);
        final Spinner citySelect = (Spinner) view.findViewById(R.id.popup_city_select_city);
        TextView confirm = (TextView) view.findViewById(R.id.popup_city_select_confirm);

        provinceSelect.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, strings));
        citySelect.setClickable(false);
        confirm.setBackground(getResources().getDrawable(R.drawable.shape_gray_btn_half));
        confirm.setClickable(false);

        // Parses latitudeMA and longitudeMA, so a location must have arrived first.
        final LatLng[] cenpt = {new com.baidu.mapapi.model.LatLng(Double.parseDouble(latitudeMA),
                Double.parseDouble(longitudeMA))};

        provinceSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemSelected: provinceSelect1");
                // Position 0 loads no cities. A Spinner reports its first item as selected when it
                // is shown, so opening the popup alone sends no request.
                if (position != 0) {
                    getCity(String.valueOf(Province.getInfos().get(position).getReleasePlaceid()), citySelect); // 根据省区域的id获取信息
                    provinceid = position;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(TAG, "onItemSelected: provinceSelect2");
            }
        });

        citySelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemSelected: citySelect1");
                // place is null until the first getCity reply; after that it holds the latest
                // province's cities, in the city spinner's order.
                if (place != null) {
                    String lng = place.getInfos().get(position).getREGION_East_longitude();
                    String lat = place.getInfos().get(position).getREGION_North_latitude();
                    // A longitude of "0" marks a region without service, and confirm is
                    // disabled for it.
                    if (lng.equals("0")) {
                        showToast("此区域暂无服务");
                        confirm.setBackground(getResources().getDrawable(R.drawable.shape_gray_btn_half));
                        confirm.setClickable(false);
                    } else {
                        cenpt[0] = new com.baidu.mapapi.model.LatLng(Double.parseDouble(lat),
                                Double.parseDouble(lng));

                        confirm.setBackground(getResources().getDrawable(R.drawable.shape_blue_btn_half));
                        confirm.setClickable(true);
                    }

                    showLog(cenpt[0].toString());


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(TAG, "onItemSelected: citySelect2");
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 全国 province entry names the region by itself; otherwise the chosen city's
                // name is used.
                if (provinceSelect.getSelectedItem().toString().equals("全国")) {
                    cityCode = "全国";
                } else {
                    cityCode = citySelect.getSelectedItem().toString();
                }

                regionName.setText(cityCode);
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(cenpt[0])
                        .zoom(13.0f)
                        .build());
                mBaiduMap.setMapStatus(msu);
                // Longitude goes first, matching isHasShop's parameter order.
                isHasShop(String.valueOf(cenpt[0].longitude), String.valueOf(cenpt[0].latitude));
                regionName.setText(cityCode);
                // The region button stays disabled until parse re-enables it after a successful
                // dealer reply.
                region.setClickable(false);
                // Remembered so that the next getCity selects this city again.
                cityid = citySelect.getSelectedItemPosition();
                citySelectPopupWindow.dismiss();
            }
        });
        // setOnClickListener makes a view clickable, so confirm has to be disabled again after its
        // listener is set.
        confirm.setClickable(false);
        // Transparent background and no outside touches, so the dismiss call in confirm is the
        // only one in this window.
        citySelectPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        citySelectPopupWindow.setOutsideTouchable(false);
        citySelectPopupWindow.setTouchable(true);
        // Shown centred on the root view and moved 300 pixels up.
        citySelectPopupWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, -300);

    }

    /**
     * Menu with two handled entries: 搜索 opens the brand list and 救援订单 opens order history; any
     * other entry does nothing.
     */
    public void showMenuPopup(View v) {

        PopUtils.getInstance().showList2(HomeActivity.this, getResources().getStringArray(R.array.homeMenu), v, new PopUtils.ListCallBack() {
            @Override
            public void onReturn(String result) {
                switch (result) {
                    case "搜索"://搜索
                        intent2Activity(CarShopBrand.class);
                        break;
                    case "救援订单"://救援订单中心
                        intent2Activity(OrderHistoryActivity.class);
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // 退出时销毁定位
        helper.stop();

        mBaiduMap.setMyLocationEnabled(false);
        mMvShops.onDestroy();
        mMvShops = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMvShops.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMvShops.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With mExitTime at 0, a press at 10000 ms shows the toast and stores 10000; a second
            // press at 11500 ms is 1500 ms later, so the activity finishes.
            if ((System.currentTimeMillis() - mExitTime) > 2000)//如果两次按键时间间隔大于2秒，则不退出
            {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();//更新mExitTime
            } else {
                finish();
            }
            // Back always returns true here, so the default back handling never runs.
            return true;
        }
        //其他键使用原来的方法
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the dialer with the number filled in through a tel: URI. ACTION_DIAL does not start
     * the call by itself.
     */
    public   void diallPhone(String phone){
        Intent intent=new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:"           + phone);

        intent.setData(data);

        startActivity(intent);
    }
}
