/*
 * Lets the user pay for an order identified by a RazorGuid intent extra, whose order number and
 * price are fetched from the server instead of passed in. The user can choose a discount card,
 * then pay through WeChat or Alipay. WeChat follows a prepaid-order flow, and Alipay gets a signed
 * order string from the server and runs the blocking PayTask call on a worker thread, posting its
 * result to mHandler. orderPrice keeps the server price so each card pick recomputes from it, and
 * card taps are ignored until it has arrived.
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
import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.RCTUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.UserDisCountCardAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserDisCountCardListBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserRazorOrderDetailBean;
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

public class PayRazorClamActivity extends BaseActivity {
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_state)
    TextView tvState;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.rb_zfb)
    RadioButton rbZfb;
    @ViewInject(R.id.rb_wx)
    RadioButton rbWx;
    @ViewInject(R.id.tv_beizhu)
    TextView tvBeizhu;
    @ViewInject(R.id.tv_allmoney)
    TextView tvAllmoney;
    @ViewInject(R.id.btn_submit)
    Button btnSubmit;
    @ViewInject(R.id.recycleview)
    RecyclerView recycleview;
    private IWXAPI msgApi;
    private PayReq req;
    private StringBuffer sb;
    private String orderNo;
    private Map<String, String> resultunifiedorder;
    private String price;
    private String orderPrice; // the order's price from the server, before any card
    private List<UserDisCountCardListBean.InfosBean> list;
    private UserDisCountCardAdapter adapter;
    private String Cardid = "";
    private List<RadioButton> radionButtonList = new ArrayList<>();
    /**
     * Intent key used to fetch this order's number and price.
     */
    private String RazorGuid;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay);
        x.view().inject(this);
        tvCenterName.setText("结算");
        llBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindViews() {
        RazorGuid = getIntent().getStringExtra("RazorGuid");
        // The request is asynchronous, so the real amount is written to tvAllmoney by its
        // callback, not by the next line.
        getRazorOrderNumber(RazorGuid);
        tvAllmoney.setText("¥" + price);
        radionButtonList.add(rbWx);
        radionButtonList.add(rbZfb);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        req = new PayReq();
        sb = new StringBuffer();
        list = new ArrayList<>();
        adapter = new UserDisCountCardAdapter(R.layout.item_user_card, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(adapter);
        getUserDiscountCardList();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (orderPrice == null) return; // the order's price has not arrived yet
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                Cardid = list.get(position).getDiscountCardid();
                // Example: orderPrice "88.0" with a card amount of "20" gives 68.0; picking a 10
                // card afterwards gives 78.0.
                double sub = DoubleUtils.sub(Double.valueOf(orderPrice), Double.valueOf(list.get(position).getAmount())); // from the full price, once
                price = String.valueOf(sub);
                tvAllmoney.setText("¥" + price);
            }
        });
    }

    @Event({R.id.ll_back, R.id.btn_submit, R.id.rb_wx, R.id.rb_zfb})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btn_submit:
                if (rbWx.isChecked()) {
                    getWX();
                } else if (rbZfb.isChecked()) {
                    getAiPay();
                }
                break;
            case R.id.rb_wx:
            case R.id.rb_zfb:
                for (RadioButton rb : radionButtonList) {
                    if (rb.getId() != view.getId()) {
                        rb.setChecked(false);
                    }
                }
                break;
        }
    }

    /**
     * Builds the final pay string by appending the URL-encoded sign and the sign type, both in
     * quotes. Example: orderInfo "a=b", sign "x+y" and type "RSA" give
     * a=b&sign="x%2By"&sign_type="RSA".
     */
    private void requestAlipay(final String orderNum, String orderInfo, String sign, String signStr) {
        //url编码
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"" + signStr + "\"";//最后再拼接上签名
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Running on a new thread keeps the blocking pay call off the main thread.
                PayTask task = new PayTask(PayRazorClamActivity.this);
                //同步调用支付接口，获取支付结果
                String result = task.pay(payInfo, true);
                // Example: a result "r" for order "123" becomes "r;out_trade_no={123}"; a null
                // result becomes just "out_trade_no={123}".
                if (result != null) {
                    result += ";out_trade_no={" + orderNum + "}";
                } else {
                    result = "out_trade_no={" + orderNum + "}";
                }
                Log.i("aipay", result);
                // Message code 1 carries the result string back to mHandler.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no looper argument while the activity is built, so its messages are handled on
     * that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private void getAiPay() {
        // Sends the server order number, the card-adjusted price and the chosen card id.
        RCTUtils.getInstance().getAiPay(mContext, orderNo, price, Cardid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                // The raw response is shown as a toast before it is parsed.
                showToast(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Here "Infos" must be a JSON object with Body, Sign and signtype fields, or a
                    // JSONException is printed and no payment starts.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("Infos");
                    requestAlipay(orderNo, jsonObject1.getString("Body"), jsonObject1.getString("Sign"), jsonObject1.getString("signtype"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    private void getWX() {
        RCTUtils.getInstance().getWX(mContext, orderNo, price, Cardid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog("getWX ++++++ " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "Infos" is read as text and parsed again, which accepts either a nested
                    // object or a JSON string.
                    String infos = jsonObject.getString("Infos");
                    JSONObject jsonObject1 = new JSONObject(infos);
                    weixinPay(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    private void weixinPay(JSONObject jsonObject1) throws JSONException {
        // Stores "4" under WXTYPE, where the daijia pay screen stores "1".
        putSharedPreferences("WXTYPE", "4");
        PayReq req = new PayReq();
        req.appId = "WX_APP_ID_PLACEHOLDER";
        req.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
        req.packageValue = "prepay_id=" + jsonObject1.getString("prepay_id");
        req.nonceStr = jsonObject1.getString("nonce_str");
        req.timeStamp = jsonObject1.getString("timestamp");
        req.prepayId = jsonObject1.getString("prepay_id");
        req.sign = jsonObject1.getString("sign");
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        msgApi.sendReq(req);
    }

    private void getUserDiscountCardList() {
        GGUtils ggUtils = GGUtils.getInstance();
        ggUtils.UserDiscountCardList(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog("getUserDiscountCardList  +++++  " + response);
                UserDisCountCardListBean bean = GsonUtil.GsonToBean(response, UserDisCountCardListBean.class);
                // Only a status of the string "true" fills the list.
                if (bean.getStatus().equals("true")) {
                    List<UserDisCountCardListBean.InfosBean> beanList = new ArrayList<>();
                    for (UserDisCountCardListBean.InfosBean infosBean : bean.getInfos()) {
                        // New beans carry just the amount and card id, each starting unselected.
                        UserDisCountCardListBean.InfosBean infosBean1 = new UserDisCountCardListBean.InfosBean();
                        infosBean1.setAmount(infosBean.getAmount());
                        infosBean1.setDiscountCardid(infosBean.getDiscountCardid());
                        infosBean1.setSelect(false);
                        beanList.add(infosBean1);
                    }
                    list.addAll(beanList);
                    adapter.notifyDataSetChanged();
                    // The first card becomes the card sent by default.
                    if (!list.isEmpty()) {
                        Cardid = list.get(0).getDiscountCardid();
                        list.get(0).setSelect(true); // the card used is shown ticked
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Reads the first entry of the response's Infos list; an empty list would throw at the get(0)
     * call.
     */
    public void getRazorOrderNumber(String razorGuid) {
        RCTUtils.getInstance().UserRazorOrderDefault(mContext, razorGuid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog(response);
                Gson gson = new Gson();
                UserRazorOrderDetailBean orderDetail = gson.fromJson(response, UserRazorOrderDetailBean.class);
                orderNo = orderDetail.getInfos().get(0).getRazorOrderNumber();
                // Both fields start equal; later card picks lower price while orderPrice keeps the
                // server value.
                price = orderPrice = String.valueOf(orderDetail.getInfos().get(0).getOrderNumberMoney());
                tvAllmoney.setText("¥" + price);
            }

            // On error orderPrice stays null, so card taps keep being ignored.
            @Override
            public void onError(String error) {

            }
        });
    }
}
