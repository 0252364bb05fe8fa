/*
 * Settles a payment for an order whose number and price arrive in the intent. It shows the price
 * and loads the user's discount cards into a list, where tapping a card recomputes the shown price
 * from the intent price. On submit with the WeChat option checked, it asks the server for a
 * prepaid order and hands the returned signed fields to the WeChat SDK. The shared fields orderNo,
 * price and Cardid are read by getWX when the request is sent, so the latest card pick decides
 * both the amount and the card id sent.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 代驾支付
 */

public class PayDaijiaActivity extends BaseActivity {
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
    @ViewInject(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in processLogic; weixinPay uses it to register the app id and send the pay request.
     */
    private IWXAPI msgApi;
    private PayReq req;
    private StringBuffer sb;
    private String orderNo;
    private Map<String, String> resultunifiedorder;
    private String price;
    private List<UserDisCountCardListBean.InfosBean> list;
    private UserDisCountCardAdapter adapter;
    /**
     * Empty until the card list loads or a card is tapped; whatever it holds at submit time is
     * sent with the payment request.
     */
    private String Cardid = "";
    /**
     * Holds the two pay options so onViewClicked can uncheck the one that was not clicked, leaving
     * at most one checked.
     */
    private List<RadioButton> radionButtonList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay);
        x.view().inject(this);
        tvCenterName.setText("结算");
        llBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindViews() {
        // Both extras are read as strings; the price extra is read again in the card click handler
        // as the base for every card pick.
        orderNo = getIntent().getStringExtra("OrderNumber");
        price = getIntent().getStringExtra("price");
        tvAllmoney.setText("¥" + price);
        radionButtonList.add(rbWx);
        radionButtonList.add(rbZfb);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        req = new PayReq();
        sb = new StringBuffer();
        list=new ArrayList<>();
        adapter=new UserDisCountCardAdapter(R.layout.item_user_card,list);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(adapter);
        getUserDiscountCardList();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every card's flag first so exactly the tapped card ends up selected.
                for(int i=0;i<list.size();i++){
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                Cardid=list.get(position).getDiscountCardid();
                // Example: price extra "50" and a card amount of "10" give 40.0, shown as "¥40.0";
                // tapping a 5 card next gives 45.0, not 35.0. A missing or non-numeric price extra
                // or amount makes Double.valueOf throw.
                double sub = DoubleUtils.sub(Double.valueOf(getIntent().getStringExtra("price")), Double.valueOf(list.get(position).getAmount())); // from the full price, once
                price=String.valueOf(sub);
                tvAllmoney.setText("¥" + price);
            }
        });
    }

    /**
     * xUtils binds these four view ids to this method, so a click on any of them lands here.
     */
    @Event({R.id.ll_back, R.id.btn_submit, R.id.rb_wx, R.id.rb_zfb})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
            // If neither pay option is checked, submit does nothing.
            case R.id.btn_submit:
                if (rbWx.isChecked()) {
                    getWX();
                } else if (rbZfb.isChecked()) {

                }
                break;
            case R.id.rb_wx:
            case R.id.rb_zfb:
                // Example: clicking rb_zfb leaves it checked and sets rb_wx to unchecked.
                for (RadioButton rb : radionButtonList) {
                    if (rb.getId() != view.getId()) {
                        rb.setChecked(false);
                    }
                }
                break;
        }
    }

    private void getWX() {
        // Sends the card-adjusted price, not the intent price, together with the chosen card id.
        GGUtils.getInstance().getDJWX(mContext, orderNo, price,Cardid,new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString returns the "Infos" value as text whether it is a nested object or
                    // a string, and it is then parsed again; any parse error is only printed, so
                    // the screen stays as it was.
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
        // Stores "1" under WXTYPE before the request leaves; the razor clam pay screen stores "4"
        // instead.
        putSharedPreferences("WXTYPE", "1");
        // A fresh local request, separate from the req field.
        PayReq req = new PayReq();
        req.appId = "WX_APP_ID_PLACEHOLDER";
        req.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
        // Example: a prepay_id of "abc" gives the package value "prepay_id=abc".
        req.packageValue = "prepay_id=" + jsonObject1.getString("prepay_id");
        req.nonceStr = jsonObject1.getString("nonce_str");
        req.timeStamp = jsonObject1.getString("timestamp");
        req.prepayId = jsonObject1.getString("prepay_id");
        req.sign = jsonObject1.getString("sign");
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        msgApi.sendReq(req);
    }

    private void getUserDiscountCardList(){
        GGUtils ggUtils = GGUtils.getInstance();
        ggUtils.UserDiscountCardList(mContext, getUserid(),new NetCallBack() {
            @Override
            public void onResponse(String response) {
                UserDisCountCardListBean bean = GsonUtil.GsonToBean(response, UserDisCountCardListBean.class);
                // The status is compared as the string "true"; any other value leaves the list
                // untouched.
                if(bean.getStatus().equals("true")){
                    List<UserDisCountCardListBean.InfosBean> beanList=new ArrayList<>();
                    for(UserDisCountCardListBean.InfosBean infosBean :bean.getInfos()){
                        // Copies only the amount and card id into new beans, each starting
                        // unselected.
                        UserDisCountCardListBean.InfosBean infosBean1=new UserDisCountCardListBean.InfosBean();
                        infosBean1.setAmount(infosBean.getAmount());
                        infosBean1.setDiscountCardid(infosBean.getDiscountCardid());
                        infosBean1.setSelect(false);
                        beanList.add(infosBean1);
                    }
                    list.addAll(beanList);
                    adapter.notifyDataSetChanged();
                    // The first card becomes the one sent by default.
                    if (!list.isEmpty()) {
                        Cardid= list.get(0).getDiscountCardid();
                        list.get(0).setSelect(true); // the card used is shown ticked
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
