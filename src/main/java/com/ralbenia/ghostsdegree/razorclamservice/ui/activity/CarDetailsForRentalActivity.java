/*
 * Shows one rental car's details and submits a rental order for it. processLogic reads carId from
 * the launching intent, shows a loading indicator and calls getData. The car response fills bean
 * and carBean and then runs setView, which builds the per-day price array exprice, fills the
 * labels, starts getShopData and loads the car image. Pick-up and return times, the day count
 * "time", store name and id, distance and coordinates all come from the launching intent. The
 * finish button works only after the store response has set storebean; it prices the rental and
 * sends AddOrder, and a successful reply opens PayRentalActivity with the new order id.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.CRNetUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarInfoBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarRentalListBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarStoreInfoBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RemtalPayStatus;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CarDetailsForRentalActivity extends BaseActivity {

    @ViewInject(R.id.cdfr_BoxType)
    TextView cdfrBoxType;
    @ViewInject(R.id.cdfr_BodyWork)
    TextView cdfrBodyWork;
    @ViewInject(R.id.cdfr_Displacement)
    TextView cdfrDisplacement;
    @ViewInject(R.id.cdfr_Gearbox)
    TextView cdfrGearbox;
    @ViewInject(R.id.cdfr_FuelNum)
    TextView cdfrFuelNum;
    @ViewInject(R.id.cdfr_back)
    ImageView cdfrBack;
    @ViewInject(R.id.cdfr_img)
    ImageView cdfrImg;
    @ViewInject(R.id.cdfr_shopName)
    TextView cdfrShopName;
    @ViewInject(R.id.cdfr_shopAddress)
    TextView cdfrShopAddress;
    @ViewInject(R.id.cdfr_shop)
    LinearLayout cdfrShop;
    @ViewInject(R.id.cdfr_title)
    TextView cdfrTitle;
    @ViewInject(R.id.cdfr_carName)
    TextView cdfrCarName;
    @ViewInject(R.id.cdfr_carType)
    TextView cdfrCarType;
    @ViewInject(R.id.cdfr_price)
    TextView cdfrPrice;
    @ViewInject(R.id.cdfr_distance)
    TextView cdfrDistance;
    @ViewInject(R.id.cdfr_Param1)
    TextView cdfrParam1;
    @ViewInject(R.id.cdfr_Param2)
    TextView cdfrParam2;
    @ViewInject(R.id.cdfr_Param3)
    TextView cdfrParam3;
    @ViewInject(R.id.cdfr_Param4)
    TextView cdfrParam4;
    @ViewInject(R.id.cdfr_Param5)
    TextView cdfrParam5;
    @ViewInject(R.id.cdfr_Color)
    TextView cdfrColor;
    @ViewInject(R.id.cdfr_License)
    TextView cdfrLicense;
    @ViewInject(R.id.cdfr_finish)
    Button cdfrFinish;

    /**
     * Taken from the "carId" intent extra and sent to GetCarInfo.
     */
    private String carId;

    /**
     * bean and carBean stay null until the car response arrives; setView and the shop and finish
     * clicks all read them.
     */
    private CarInfoBean bean;
    private CarInfoBean.InfosBean.CarBean carBean;
    private CarRentalListBean.InfosBean beanb;
    /**
     * Set only by the store response in getShopData; the finish click checks it before building an
     * order.
     */
    private CarStoreInfoBean storebean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_car_details_for_rental);
        // Injection runs after setContentView because the annotated views are looked up in the
        // layout that call inflates.
        x.view().inject(this);

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        try {
            // The indicator stays up until getData's callback calls stopLoading.
            showLoading("加载中");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getData();
    }

    /**
     * Runs only from getData's success callback, so carBean is already set; it shows its own
     * indicator and clears it at the end.
     */
    private void setView() {
        showLoading("加载中");
        try {
            String date1 = getIntent().getStringExtra("PrePickTime");
            String date2 = getIntent().getStringExtra("PreBackTime");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date pickDate = new Date();
            Date backDate = new Date();
            pickDate = DateUtils.StringToDate(date1);
            backDate = DateUtils.StringToDate(date2);
            // Day 0 of the price list is the pick-up date, and each pass moves one day forward.
            Date after = pickDate;
            // one price entry per rental day, starting at the pick-up date
            int i = 0;
            // Because this is a do-while, at least one entry is written even when "time" is
            // missing or 0. For a "time" of 3, indexes 0, 1 and 2 hold the pick-up date and the
            // two days after it, each at the car's daily price.
            do {
                JSONObject object = new JSONObject();
                // getYear counts from 1900 and getMonth from 0, hence the offsets; parts are not
                // zero-padded, so single-digit months and days stay one digit.
                object.put("Date",after.getYear() + 1900 + "-" + (after.getMonth() + 1) + "-" + after.getDate());
                object.put("Price", carBean.getPrice());
                // exprice is a field, and put at index i replaces any entry already stored at that
                // index.
                exprice.put(i, object);
                i++;
                after = DateUtils.getDateAfter(after, 1);
            } while (i < getIntent().getIntExtra("time", 1));
            showLog(exprice.toString());

        } catch (Exception e) {
            // Any failure in the loop, such as a pick-up time that cannot be turned into a date,
            // is only printed, and exprice keeps the entries added before it.
            e.printStackTrace();
        }


        cdfrShopName.setText(getIntent().getStringExtra("StoreName"));
        // The store request runs in the background, so the address label and storebean are filled
        // later.
        getShopData();
        cdfrTitle.setText(carBean.getCarModel());
        cdfrCarName.setText(carBean.getCarModel());
        // The Java literal "\\" is a single backslash, giving "type\gearbox\body".
        StringBuffer text = new StringBuffer()
                .append(carBean.getCarType())
                .append("\\")
                .append(carBean.getGearbox())
                .append("\\")
                .append(carBean.getBodyWork());
        cdfrCarType.setText(text);
        cdfrPrice.setText(String.valueOf(carBean.getPrice()));
        // Shows 0 when the intent carries no "Distance".
        cdfrDistance.setText(String.valueOf(getIntent().getDoubleExtra("Distance", 0)));
        cdfrColor.setText(carBean.getColor());
        cdfrLicense.setText(carBean.getLicense());
        cdfrBoxType.setText(carBean.getBoxType());
        cdfrBodyWork.setText(carBean.getBodyWork());
        cdfrDisplacement.setText(carBean.getDisplacement() + "L");
        cdfrGearbox.setText(carBean.getGearbox());
        cdfrFuelNum.setText(carBean.getFuelNum() + "#");
        String carParams = carBean.getCarParamNames();
        setParams(carParams);

        try {
            // Loads the first image of the car's image list with disk caching off; an empty list
            // makes get(0) throw, which the catch only prints.
            Glide.with(this)
                    .load(bean.getInfos().getImgList().get(0).getImgPath())
                    .crossFade()
                    .error(R.mipmap.load_fail)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(cdfrImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopLoading();
    }

    /**
     * Splits the comma-separated feature names and shows the matching one of five feature labels;
     * unknown names are ignored, and labels are only ever made visible, never hidden.
     */
    private void setParams(String carParams) {
        String paramNames[] = carParams.split(",");
        if (paramNames.length > 0)
            for (String strings : paramNames) {
                switch (strings) {
                    case "导航仪":
                        cdfrParam1.setVisibility(View.VISIBLE);
                        break;
                    case "天窗":
                        cdfrParam2.setVisibility(View.VISIBLE);
                        break;
                    case "真皮座椅":
                        cdfrParam3.setVisibility(View.VISIBLE);
                        break;
                    case "倒车影像":
                        cdfrParam4.setVisibility(View.VISIBLE);
                        break;
                    case "通风座椅":
                        cdfrParam5.setVisibility(View.VISIBLE);
                        break;
                }
            }
    }

    @Event({R.id.cdfr_back, R.id.cdfr_shop, R.id.cdfr_finish})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cdfr_back:
                // Closes this screen through AppManager.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.cdfr_shop:
                // Forwards the car id and the store data from this screen's own intent to the
                // store details screen.
                Intent intent = new Intent();
                intent.putExtra("carId", bean.getInfos().getCar().getId());
                intent.putExtra("shopName", getIntent().getStringExtra("StoreName"));
                intent.putExtra("shopId", getIntent().getStringExtra("StoreId"));
                intent.putExtra("lat", getIntent().getStringExtra("lat"));
                intent.putExtra("lng", getIntent().getStringExtra("lng"));
                intent2Activity(CarShopDetailsActivity.class, intent);
                break;
            case R.id.cdfr_finish:
                // The store record comes after the car's; until both have arrived there is no order to send.
                if (storebean == null) {
                    showToast("门店信息未加载，请稍后再试");
                    break;
                }
                // Here a missing "time" defaults to 0, so the rent becomes 0. Example: daily price
                // 200 for 3 days gives RentPrice 600, and with deposit 1000 SettlementPrice is
                // 1600.
                final float RentPrice = carBean.getPrice() * getIntent().getIntExtra("time", 0);
                final float SettlementPrice = carBean.getDeposit() + RentPrice;
                showLog(carBean.getPrice() + "X" + getIntent().getFloatExtra("time", 0) + "|RentPrice=" + RentPrice + "|SettlementPrice=" + SettlementPrice);
                // The per-day price list goes as the JSON text of exprice, alongside the raw
                // pick-up and return strings and the rent and deposit as strings.
                CRNetUtils.getInstance().AddOrder(this, carBean.getStoreId()
                        , getIntent().getStringExtra("StoreName")
                        , storebean.getInfos().getStore().getStoreUserId()
                        , carBean.getId()
                        , getUserid()
                        , exprice.toString()
                        , getIntent().getStringExtra("PrePickTime")
                        , getIntent().getStringExtra("PreBackTime")
                        , String.valueOf(RentPrice)
                        , String.valueOf(carBean.getDeposit())
                        , "0"
                        , "0.01"
                        , ""
                        , new CRNetUtils.CallBack() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("TAG", "onResponse: finish=" + response);
                                // Takes the first order id from the reply and passes it, with the
                                // settlement price as text, to the payment screen; SettlementPrice
                                // is final so this callback can read it.
                                RemtalPayStatus payStatus = gson.fromJson(response, RemtalPayStatus.class);
                                List<String> orderid = payStatus.getInfos().getOrderId();
                                Intent i = new Intent();
                                i.putExtra("orderId", orderid.get(0));
                                i.putExtra("price", String.valueOf(SettlementPrice));
                                showLog(String.valueOf(SettlementPrice));
                                intent2Activity(PayRentalActivity.class, i);
                            }

                            @Override
                            public void onError(String error) {
                                // A failed order is only logged; the user sees no message.
                                Log.d("TAG", "onError: finish=" + error);
                            }
                        });
                break;
        }
    }

    /**
     * Used by the order callback; getData and getShopData each create their own instance.
     */
    Gson gson = new Gson();

    /**
     * On success the car record is stored before setView runs, since setView reads carBean. On
     * failure the indicator is cleared and a network error toast is shown.
     */
    private void getData() {
        CRNetUtils.getInstance().GetCarInfo(this, carId, new CRNetUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.d("TAG", "onResponse:getData= " + response);
                bean = gson.fromJson(response, CarInfoBean.class);
                carBean = bean.getInfos().getCar();
                stopLoading();
                setView();
            }

            @Override
            public void onError(String error) {
                stopLoading();
                showToast("网络连接失败");
            }
        });
    }

    /**
     * Uses the "StoreId" intent extra. Errors are ignored, so storebean stays null and the finish
     * button keeps showing its toast.
     */
    private void getShopData() {
        CRNetUtils.getInstance().GetStoreInfo(this, getIntent().getStringExtra("StoreId"), new CRNetUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Log.d("TAG", "onResponse: getShopData=" + response);
                storebean = gson.fromJson(response, CarStoreInfoBean.class);
                cdfrShopAddress.setText(storebean.getInfos().getStore().getStoreAddress());
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * One {Date, Price} object per rental day, filled by setView and sent with the order.
     */
    JSONArray exprice = new JSONArray();


}
