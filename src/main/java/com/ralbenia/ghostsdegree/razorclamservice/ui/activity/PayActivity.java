/*
 * Checkout screen that shows the amount passed by the launching intent, lets the user pick one
 * discount card, and pays through WeChat Pay or Alipay. bindViews reads the OrderNumber and price
 * extras. processLogic builds the WeChat API and the card list, then starts loading the user's
 * cards. Tapping a card rewrites the shared price and Cardid fields. On submit, getWX or getAiPay
 * sends orderNo, price and Cardid through GGUtils. The reply becomes either a WeChat PayReq or an
 * Alipay order string, and the Alipay string is run on a background thread whose result is posted
 * to mHandler.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.UserDisCountCardAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserDisCountCardListBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DoubleUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PayActivity extends BaseActivity {


    @ViewInject(R.id.tv_state)
    TextView tvState;
    @ViewInject(R.id.tv_beizhu)
    TextView tvBeizhu;
    @ViewInject(R.id.tv_allmoney)
    TextView tvAllmoney;
    @ViewInject(R.id.rb_wx)
    RadioButton rbWx;
    @ViewInject(R.id.rb_zfb)
    RadioButton rbZfb;
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.btn_submit)
    Button btnSubmit;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.recycleview)
    RecyclerView recycleview;
    private IWXAPI msgApi;
    private PayReq req;
    private StringBuffer sb;
    private Map<String, String> resultunifiedorder;
    private String orderNo;
    /**
     * Holds the amount as text. It starts as the intent's price extra and is replaced by the
     * discounted figure when a card is tapped, and whatever it holds at submit is the amount getWX
     * or getAiPay sends.
     */
    private String price;
    private List<UserDisCountCardListBean.InfosBean> list;
    private UserDisCountCardAdapter adapter;
    /**
     * Id of the selected discount card, sent with every payment request. It keeps its initial
     * value when the card list fails to load or comes back empty.
     */
    private String Cardid = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay);
        x.view().inject(this);
        tvCenterName.setText("结算");
        llBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void bindViews() {
        // The caller must supply both extras. The card handler later runs Double.valueOf on the
        // price extra, so it has to parse as a number.
        orderNo = getIntent().getStringExtra("OrderNumber");
        price = getIntent().getStringExtra("price");
        tvAllmoney.setText("¥" + price);
        // Feeds the manual exclusion in onViewClicked. radionButtonList is initialised at
        // construction, so it already exists when this runs.
        radionButtonList.add(rbWx);
        radionButtonList.add(rbZfb);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Built once and reused by weixinPay, which registers the app id before each request.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);

        req = new PayReq();
        sb = new StringBuffer();
        list = new ArrayList<>();
        adapter = new UserDisCountCardAdapter(R.layout.item_user_card, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(adapter);
        // Starts the asynchronous card load after list and adapter exist, because the callback
        // appends to list and notifies adapter.
        getUserDiscountCardList();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Clears every flag first so that exactly one card ends up selected after the tap.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }

                list.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                Cardid = list.get(position).getDiscountCardid();
                double i = DoubleUtils.sub(Double.valueOf(getIntent().getStringExtra("price")), Double.valueOf(list.get(position).getAmount())); // from the full price, once

                // String.valueOf always prints a double with a decimal part, so a whole result
                // such as 80 is shown, and later sent, as "80.0".
                price = String.valueOf(i);
                tvAllmoney.setText("¥" + price);
            }
        });
    }

    /**
     * xUtils binds this to the four ids. Submit dispatches on whichever payment button is checked
     * and does nothing when neither is.
     */
    @Event(value = {R.id.ll_back, R.id.btn_submit, R.id.rb_zfb, R.id.rb_wx})
    private void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:
                if (rbWx.isChecked()) {
                    getWX();
                } else if (rbZfb.isChecked()) {
                    getAiPay();
                }
                break;
            case R.id.rb_wx:
            case R.id.rb_zfb:
                // Unchecks every other button in radionButtonList. The clicked button keeps the
                // state its own click gave it.
                for (RadioButton r : radionButtonList) {
                    if (r.getId() != view.getId()) {
                        r.setChecked(false);
                    }
                }
                break;
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };
    private List<RadioButton> radionButtonList = new ArrayList<>();

    /**
     * 支付宝支付业务
     */
    private void requestAlipay(final String ouNumber, String msga, String sign, String signtype) {

        // If UTF-8 encoding throws, the unencoded sign is used instead. The encoded value is
        // placed inside the quotes of payInfo.
        String sign_url = sign;
        try {
            sign_url = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // For example, body k=v, sign S and type T give k=v&sign="S"&sign_type="T".
        final String payInfo = msga + "&sign=\"" + sign_url + "\"&sign_type=\"" + signtype + "\"";

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // pay blocks until the Alipay flow returns, which is why it runs on payThread
                // rather than on the UI thread.
                String aa = alipay.pay(payInfo, true);
                String result = "";
                // With order number A1, a null SDK result gives "out_trade_no={A1}". Otherwise the
                // SDK text is followed by ";out_trade_no={A1}".
                if (aa == null) {
                    result = "out_trade_no={" + ouNumber + "}";
                } else {
                    result = aa + ";out_trade_no={" + ouNumber + "}";
                }
                Log.i("aipay", result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void getAiPay() {
        // Sends the current price and Cardid, so a card tapped before submit shapes the
        // server-side order.
        GGUtils.getInstance().getAiPay(mContext, orderNo, price, Cardid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showToast(response);

                try {
                    // Infos must hold Body, Sign and signtype. A missing key throws JSONException,
                    // which is only printed, so no payment starts.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("Infos");
                    requestAlipay(orderNo, jsonObject.getString("Body"), jsonObject.getString("Sign"), jsonObject.getString("signtype"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void getWX() {
        GGUtils.getInstance().getWX(mContext, orderNo, price, Cardid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    // Reading Infos with getString and then parsing it again works for a nested
                    // object as well as a JSON-encoded string, because getString turns an object
                    // value into its text.
                    String info = new JSONObject(response).getString("Infos");
                    JSONObject jsonObject = new JSONObject(info);
                    weixinPay(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void weixinPay(JSONObject jsonObject) throws JSONException {

        // Stores WXTYPE "0" before sending. PayBusActivity writes "2", so the stored value shows
        // which screen started the WeChat payment.
        putSharedPreferences("WXTYPE", "0");
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_WX_PARTNER_ID";
        // Each getString throws on a missing key before sendReq is reached, and getWX's catch only
        // prints it, so an incomplete reply sends nothing.
        payReq.packageValue = "prepay_id=" + jsonObject.getString("prepay_id");

        payReq.nonceStr = jsonObject.getString("nonce_str");
        payReq.timeStamp = jsonObject.getString("timestamp");
        payReq.prepayId = jsonObject.getString("prepay_id");
        payReq.sign = jsonObject.getString("sign");
        msgApi.registerApp("YOUR_WX_APP_ID");
        /**
         *发起一次支付请求
         */
        msgApi.sendReq(payReq);
    }

    private void getUserDiscountCardList() {
        GGUtils.getInstance().UserDiscountCardList(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String response) {
                UserDisCountCardListBean bean = GsonUtil.GsonToBean(response, UserDisCountCardListBean.class);

                // Only a status of "true" fills the list. Any other status, or onError, leaves it
                // empty and Cardid unchanged.
                if (bean.getStatus().equals("true")) {
                    List<UserDisCountCardListBean.InfosBean> Info = bean.getInfos();

                    List<UserDisCountCardListBean.InfosBean> cards = new ArrayList<>();
                    for (UserDisCountCardListBean.InfosBean info : Info) {
                        // Copies only amount and id into fresh beans with selection cleared.
                        UserDisCountCardListBean.InfosBean infosBean = new UserDisCountCardListBean.InfosBean();
                        infosBean.setAmount(info.getAmount());
                        infosBean.setDiscountCardid(info.getDiscountCardid());
                        infosBean.setSelect(false);
                        cards.add(infosBean);
                    }

                    list.addAll(cards);
                    adapter.notifyDataSetChanged();

                    if (!list.isEmpty()) {
                        // Preselects the first card and makes its id the one sent at submit. price
                        // keeps the undiscounted amount until a card is tapped.
                        Cardid = list.get(0).getDiscountCardid();
                        list.get(0).setSelect(true); // the card used is shown ticked
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
