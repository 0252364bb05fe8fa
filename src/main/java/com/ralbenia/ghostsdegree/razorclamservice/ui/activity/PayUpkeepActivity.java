/*
 * Checkout screen for an upkeep order identified by the UpkeepGuid extra. It shows the price from
 * the intent and lists the user's discount cards, with the first one ticked and chosen. Tapping a
 * card recomputes the price shown and the price sent. With WeChat checked, submit sends the upkeep
 * id, current price and card id to the server, and weixinPay turns the Infos reply into a PayReq.
 * The screen runs loadViewLayout, bindViews and processLogic in the same way as PayRentalActivity,
 * and shares its layout.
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

public class PayUpkeepActivity extends BaseActivity {


	@ViewInject(R.id.ll_back)
	LinearLayout llBack;
	@ViewInject(R.id.btn_submit)
	Button btnSubmit;
	@ViewInject(R.id.tv_center_name)
	TextView tvCenterName;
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
	@ViewInject(R.id.recycleview)
	RecyclerView recycleview;
	private UserDisCountCardAdapter adapter;
	private List<UserDisCountCardListBean.InfosBean> list;
	private String upkeepGuid;
	private IWXAPI msgApi;
	private PayReq req;
	private StringBuffer sb;
	private Map<String, String> resultunifiedorder;
	/**
	 * Sent with price on every payment request; it stays empty if the card list fails or comes
	 * back empty.
	 */
	private String Cardid = "";
	/**
	 * Current payable amount as text. It starts as the intent's price and is replaced whenever a
	 * card is tapped.
	 */
	private String price;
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
		// The upkeep id is used both as the payment key for the server and as the Alipay order
		// number.
		upkeepGuid = getIntent().getStringExtra("UpkeepGuid");
		price = getIntent().getStringExtra("price");
		tvAllmoney.setText("¥" + price);
		radionButtonList.add(rbWx);
		radionButtonList.add(rbZfb);

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// Created with a null app id; weixinPay registers the id before sending.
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
				// Clears every flag so at most one card is ticked, then ticks the tapped one.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setSelect(false);
				}
				list.get(position).setSelect(true);
				adapter.notifyDataSetChanged();
				Cardid = list.get(position).getDiscountCardid();
				double sub = DoubleUtils.sub(Double.valueOf(getIntent().getStringExtra("price")), Double.valueOf(list.get(position).getAmount())); // from the full price, once
				// Both the field sent on payment and the label get the new amount. String.valueOf
				// writes a double such as 70.0 with its decimal part.
				price = String.valueOf(sub);
				tvAllmoney.setText("¥" + price);

			}


		});
	}

	@Event(value = {R.id.ll_back, R.id.rb_wx, R.id.rb_zfb, R.id.btn_submit})
	private void onViewClicked(View view) {
		// Receives clicks for back, both radio buttons and submit, as bound by the @Event
		// annotation.
		switch (view.getId()) {
			case R.id.ll_back:
				AppManager.getAppManager().finishActivity();
				break;

			case R.id.btn_submit:
				// Only a checked WeChat button starts a request; the Alipay branch has an empty
				// body.
				if (rbWx.isChecked()) {//微信
					getUpKeepWX();
				} else if (rbZfb.isChecked()) {//支付宝

				}

				break;
			case R.id.rb_wx:

			case R.id.rb_zfb:
				// Unchecks every payment button except the one tapped.
				for (RadioButton button : radionButtonList) {
					if (button.getId() != view.getId()) {
						button.setChecked(false);
					}
				}
				break;
		}
	}


	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * Appends the URL-encoded sign and the sign type, each in double quotes, to the server's body.
	 * The Alipay SDK's pay call then runs on a new thread.
	 */
	private void requestAlipay(String orderNum, String body, String signt, String signtype) {
		String encode = signt;
		try {
			encode = URLEncoder.encode(signt, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String payInfo = body + "&sign=\"" + encode + "\"&sign_type=\"" + signtype + "\"";

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(PayUpkeepActivity.this);
				String result = alipay.pay(payInfo, true);
				// Tags the SDK result with out_trade_no={orderNum} after a semicolon, or uses the
				// tag alone if the result is null.
				if (result == null) {
					result = "out_trade_no={" + orderNum + "}";
				} else {
					result = result + ";" + "out_trade_no={" + orderNum + "}";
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

	/**
	 * 阿里支付
	 */
	private void getAiPay() {
		// Sends the upkeep id, current price and card id. The raw reply is shown as a toast, and
		// Infos.Body, Sign and signtype go to requestAlipay with the upkeep id as order number.
		GGUtils.getInstance().getAiPay(mContext, upkeepGuid, price, Cardid, new NetCallBack() {
			@Override
			public void onResponse(String result) {
				showToast(result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONObject Infos = jsonObject.getJSONObject("Infos");
					requestAlipay(upkeepGuid, Infos.getString("Body"), Infos.getString("Sign"), Infos.getString("signtype"));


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

	/**
	 * 微信支付
	 */
	private void getUpKeepWX() {
		// Sends the upkeep id, current price and chosen card id, and logs the raw reply. Infos is
		// read as text and parsed again, so it may arrive as a string or as a nested object.
		GGUtils.getInstance().getUpkeepWXPay(mContext, upkeepGuid, price, Cardid, new NetCallBack() {
			@Override
			public void onResponse(String result) {
				showLog(result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					String Infos = jsonObject.getString("Infos");
					//微信支付
					weixinPay(new JSONObject(Infos));
				} catch (JSONException e) {
					// Bad JSON or a missing key in weixinPay only prints a stack trace. Network
					// errors reach an empty onError, so nothing is shown.
					e.printStackTrace();
				}

			}

			@Override
			public void onError(String error) {

			}

		});
	}


	/**
	 * 微信支付
	 */
	private void weixinPay(JSONObject jsonObject) throws JSONException {
		// Stores 3 under WXTYPE, where PayRentalActivity stores 5, before launching WeChat.
		putSharedPreferences("WXTYPE", "3");
		PayReq req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_PARTNER_ID";
		// packageValue carries prepay_id= before the id, and prepayId holds it bare. Any missing
		// key in the reply throws JSONException back to getUpKeepWX.
		req.packageValue = "prepay_id=" + jsonObject.getString("prepay_id");
		req.nonceStr = jsonObject.getString("nonce_str");
		req.timeStamp = jsonObject.getString("timestamp");
		req.prepayId = jsonObject.getString("prepay_id");
		req.sign = jsonObject.getString("sign");
		// msgApi has no app id until this call, so registration must come before sendReq.
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		msgApi.sendReq(req);
	}

	/**
	 * 折扣卡列表
	 */

	private void getUserDiscountCardList() {
		GGUtils.getInstance().UserDiscountCardList(mContext, getUserid(), new NetCallBack() {
			@Override
			public void onResponse(String result) {
				UserDisCountCardListBean bean = GsonUtil.GsonToBean(result, UserDisCountCardListBean.class);
				// Needs a status of exactly true. Each server card's amount and id are copied into
				// a fresh bean with select false and appended. An error reply leaves the list and
				// Cardid empty.
				if (bean.getStatus().equals("true")) {
					List<UserDisCountCardListBean.InfosBean> infosBeen=new ArrayList<>();
					for (UserDisCountCardListBean.InfosBean infosBean : bean.getInfos()) {
						UserDisCountCardListBean.InfosBean  infos=new UserDisCountCardListBean.InfosBean();
						infos.setAmount(infosBean.getAmount());
						infos.setDiscountCardid(infosBean.getDiscountCardid());
						infos.setSelect(false);
						infosBeen.add(infos);
					}
					list.addAll(infosBeen);
					// The refresh runs before the first card is ticked below, so that tick becomes
					// visible only on the next notifyDataSetChanged.
					adapter.notifyDataSetChanged();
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


}
