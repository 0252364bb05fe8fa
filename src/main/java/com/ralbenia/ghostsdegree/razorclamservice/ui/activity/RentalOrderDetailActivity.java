/*
 * Loads one rental order by the orderId extra through CRNetUtils, parses the reply with gson into
 * RentalOrderDetailsBean, and fills the detail labels from its order part. processLogic shows a
 * loading indicator, and either setViewData or the error callback stops it. The renew button opens
 * a date picker that starts at the date held in calendar and warns when the picked date lies
 * before it. addSubOrder builds a sub-order request from the loaded bean.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.CRNetUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RentalOrderDetailsBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import java.util.Calendar;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentalOrderDetailActivity extends BaseActivity {
    private boolean firstgetdata = true;
    /**
     * Starts as an empty bean; getData replaces it with the parsed reply before setViewData reads
     * it.
     */
    private RentalOrderDetailsBean bean = new RentalOrderDetailsBean();
    @ViewInject(R.id.rod_back)
    ImageView rodBack;
    @ViewInject(R.id.rod_img)
    ImageView rodImg;
    @ViewInject(R.id.rod_shopName)
    TextView rodShopName;
    @ViewInject(R.id.rod_OrderState)
    TextView rodOrderState;
    @ViewInject(R.id.rod_carName)
    TextView rodCarName;
    @ViewInject(R.id.rod_carType)
    TextView rodCarType;
    @ViewInject(R.id.rod_carPlate)
    TextView rodCarPlate;
    @ViewInject(R.id.rod_price)
    TextView rodPrice;
    @ViewInject(R.id.rod_RentPrice)
    TextView rodRentPrice;
    @ViewInject(R.id.rod_Deposit)
    TextView rodDeposit;
    @ViewInject(R.id.rod_Discount)
    TextView rodDiscount;
    @ViewInject(R.id.rod_SettlementPrice)
    TextView rodSettlementPrice;
    @ViewInject(R.id.rod_prePickTime)
    TextView rodPrePickTime;
    @ViewInject(R.id.rod_PickTime)
    TextView rodPickTime;
    @ViewInject(R.id.rod_preBackTime)
    TextView rodPreBackTime;
    @ViewInject(R.id.rod_BackTime)
    TextView rodBackTime;
    @ViewInject(R.id.rod_orderId)
    TextView rodOrderId;
    @ViewInject(R.id.rod_createTime)
    TextView rodCreateTime;
    @ViewInject(R.id.rod_payType)
    TextView rodPayType;
    @ViewInject(R.id.rod_memo)
    TextView rodMemo;
    @ViewInject(R.id.rod_title)
    TextView rodTitle;
    @ViewInject(R.id.rod_button_xuding)
    Button rodButtonXuding;
    /**
     * Captured once when the activity is created and never moved afterwards, so it serves as both
     * the picker's start date and the lower bound for the checks in onDateSet.
     */
    Calendar calendar= Calendar.getInstance();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rental_order_detail);
        x.view().inject(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The indicator stays up until setViewData finishes or the request fails.
        showLoading("加载中");
        getData(getIntent().getStringExtra("orderId"));
    }

    @Override
    protected void bindViews() {

    }

    @Event({R.id.rod_back, R.id.rod_button_xuding})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rod_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.rod_button_xuding:
                // The toast is shown before the picker opens, as a prompt.
                showToast("请选择还车时间");
                DatePickerDialog datePickerDialog=new DatePickerDialog(RentalOrderDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // month is zero-based, as Calendar.MONTH is, so the logged month is one
                        // less than the calendar month and the comparisons below line up without
                        // any adjustment.
                        Log.d("TAG", "onDateSet: " + year + "-" + month + "-" + dayOfMonth);
                        // The picked date must not lie before today
                        if (year < calendar.get(Calendar.YEAR)) {
                            // A picked year earlier than calendar's year fails whatever the month
                            // and day.
                            showToast("还车日期不可早于取车日期");
                        } else if (year == calendar.get(Calendar.YEAR) && month < calendar.get(Calendar.MONTH)) {
                            // Example: with calendar at month 5, day 10 of the current year,
                            // picking month 4 trips this branch and month 5 day 9 trips the next
                            // one; month 5 day 10 or later matches no branch.
                            showToast("还车日期不可早于取车日期");
                        } else if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH)
                                && dayOfMonth < calendar.get(Calendar.DAY_OF_MONTH)) {
                            showToast("还车日期不可早于取车日期");
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Sends a sub-order built from the loaded order, with preBackTime as the third argument and an empty
     * last argument. String.valueOf turns a null field into the text "null" rather than an empty
     * value. Both callbacks stop the loading indicator.
     */
    private void addSubOrder(RentalOrderDetailsBean bean, String preBackTime) {

        // Reads the order part of the bean, so it needs a bean filled from a server reply.
        RentalOrderDetailsBean.InfosBean.OrderBean orderBean = bean.getInfos().getOrder();
        bean.getInfos().getUserInfo();
        // Argument order: order id, rent price list, the chosen back time, rent price, discount,
        // settlement price, then the empty string.
        CRNetUtils.getInstance().AddSubOrder(this,

                orderBean.getId(),
                String.valueOf(orderBean.getRentPriceList()),
                preBackTime,
                String.valueOf(orderBean.getRentPrice()),
                String.valueOf(orderBean.getDiscount()),
                String.valueOf(orderBean.getSettlementPrice()),
                "", new CRNetUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("TAG", "onResponse: addSubOrder " + response);
                // On success it only logs the reply and ends loading; nothing on screen is
                // refreshed.
                stopLoading();
            }

            @Override
            public void onError(String error) {
                showToast("添加失败");
                stopLoading();
            }
        });

    }

    private void setViewData(RentalOrderDetailsBean bean) {
        // bean.getInfos() and its order must be non-null here, or this line throws before any
        // label is set.
        RentalOrderDetailsBean.InfosBean.OrderBean orderBean = bean.getInfos().getOrder();
        bean.getInfos().getUserInfo();

        // String.valueOf makes a null field show the text "null" on its label.
        rodShopName.setText(String.valueOf(orderBean.getStoreName()));
        rodOrderState.setText(String.valueOf(orderBean.getOrderState()));
        rodCarName.setText(String.valueOf(orderBean.getCarInfo()));
        // The type and plate labels are cleared rather than filled from the order.
        rodCarType.setText("");
        rodCarPlate.setText("");
        // Both price labels show getRentPrice.
        rodPrice.setText(String.valueOf(orderBean.getRentPrice()));
        rodRentPrice.setText(String.valueOf(orderBean.getRentPrice()));
        rodDeposit.setText(String.valueOf(orderBean.getDeposit()));
        rodDiscount.setText(String.valueOf(orderBean.getDiscount()));
        rodSettlementPrice.setText(String.valueOf(orderBean.getSettlementPrice()));
        rodPrePickTime.setText(String.valueOf(orderBean.getPrePickTime()));
        rodPickTime.setText(String.valueOf(orderBean.getPickTime()));
        // PreBackTime is passed straight to setText, without String.valueOf.
        rodPreBackTime.setText(orderBean.getPreBackTime());
        rodBackTime.setText(String.valueOf(orderBean.getBackTime()));
        rodOrderId.setText(String.valueOf(orderBean.getId()));
        rodCreateTime.setText(String.valueOf(orderBean.getCreateTime()));
        rodPayType.setText(String.valueOf(orderBean.getPayType()));
        rodMemo.setText(String.valueOf(orderBean.getMemo()));
        // Ends the indicator started in processLogic once every label is set.
        stopLoading();
    }

    private void getData(String orderId) {
        // orderId comes from the launching intent's extra, which RentalOrderListActivity fills
        // from the tapped item.
        CRNetUtils.getInstance().GetOrderInfoForGuest(this, orderId, new CRNetUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("czx", "onResponse: RODA " + response);
                // Overwrites the field so that later calls such as addSubOrder see the same parsed
                // order.
                bean = gson.fromJson(response, RentalOrderDetailsBean.class);
                setViewData(bean);
            }

            @Override
            public void onError(String error) {
                // On failure the labels keep their layout text, and the indicator is stopped here
                // because setViewData is never reached.
                showToast("数据获取出错");
                stopLoading();
            }
        });
    }
}
