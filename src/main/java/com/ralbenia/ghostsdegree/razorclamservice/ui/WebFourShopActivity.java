/*
 * Shows one 4S shop's page. loadViewLayout injects the views and sets the title and back button,
 * then processLogic binds three empty lists to their list views and requests the shop by the "id"
 * extra. The response holds an "Infos" array of inner arrays, and getShopDetails splits it by
 * position into the header (through setDetails), one car and two people lists. The fields list1 to
 * list3 stay bound to their adapters, so each step appends to a list and then calls
 * notifyDataSetChanged. shopId and the star count are filled only once the response has been
 * parsed.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.MainCarListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.MainSalePeopleAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop.MainCarBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop.SalePeopleBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.MainPushCarModelsActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeLocationActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.view.NoScrollListview;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 网上4S店
 */
public class WebFourShopActivity extends BaseActivity {

	@ViewInject(R.id.ll_back)
	LinearLayout llBack;
	@ViewInject(R.id.tv_center_name)
	TextView tvCenterName;
	@ViewInject(R.id._pager)
	ImageView imageView;
	@ViewInject(R.id.tv_name)
	TextView mName;
	@ViewInject(R.id.tv_level)
	TextView mLevel;
	@ViewInject(R.id.ll_xing)
	LinearLayout mLLXing;
	@ViewInject(R.id.tv_phone)
	TextView mPhone;
	@ViewInject(R.id.tv_brand)
	TextView mBrand;
	@ViewInject(R.id.tv_address)
	TextView mAddress;
	@ViewInject(R.id.tv_more)
	TextView mMore;//更多车型
	@ViewInject(R.id.listview_car)
	NoScrollListview listview_car;
	@ViewInject(R.id.listview_sale)
	NoScrollListview listview_sale;
	@ViewInject(R.id.listview_shouhou)
	NoScrollListview listview_shouhou;
	/**
	 * The lists are created in processLogic and only appended to by getShopDetails, each followed
	 * by notifyDataSetChanged on its matching adapter.
	 */
	private MainCarListAdapter adapter1;
	private MainSalePeopleAdapter adapter2;
	private MainSalePeopleAdapter adapter3;
	private List<MainCarBean> list1;
	private List<SalePeopleBean> list2;
	private List<SalePeopleBean> list3;
	/**
	 * Set from the response's CarShopId; until the reply arrives it is null, so a tap on 更多车型
	 * before then passes a null "id" extra.
	 */
	private String shopId;
	/**
	 * Star count drawn into ll_xing; it starts at 0 and is raised only by a non-empty StarLevel.
	 */
	private int number = 0;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_web);
		x.view().inject(this);
		llBack.setVisibility(View.VISIBLE);
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishActivity();
			}
		});
		tvCenterName.setText("网上4S店");
	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		list1 = new ArrayList<>();
		adapter1 = new MainCarListAdapter(list1,mContext,R.layout.item_main_car);
		listview_car.setAdapter(adapter1);
		list2 = new ArrayList<>();
		adapter2 = new MainSalePeopleAdapter(list2,mContext,R.layout.item_sale_people);
		listview_sale.setAdapter(adapter2);
		list3 = new ArrayList<>();
		adapter3 = new MainSalePeopleAdapter(list3,mContext,R.layout.item_sale_people);
		listview_shouhou.setAdapter(adapter3);

		// The request runs after the adapters are set, so its callback fills lists that are
		// already bound to views.
		getShopDetails();

		mMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Passes the shop id taken from the response, not this activity's own "id" extra.
				intent.putExtra("id",shopId);
				intent2Activity(MainPushCarModelsActivity.class, intent);
			}
		});
	}

	//获取详情信息
	private void getShopDetails() {
		// Sends this activity's "id" extra to getFourShopDetails; onError does nothing, so a
		// failed request leaves the page empty.
		GGUtils.getInstance().getFourShopDetails(mContext, getIntent().getStringExtra("id"), new NetCallBack() {
			@Override
			public void onResponse(String result) {
				try {

					JSONObject object = new JSONObject(result);//解析整个投背
					// Expected layout: Infos[0][0] is the shop, Infos[1][0] the car, Infos[2] the
					// sales people and Infos[3] the people shown in listview_shouhou.
					final JSONArray jsonArray0 = object.getJSONArray("Infos");
					JSONObject object0 = jsonArray0.getJSONArray(0).getJSONObject(0);//4S店详情信息
					setDetails(object0);

					// Only the first object of the second inner array is read, so each response
					// adds exactly one car to list1.
					MainCarBean mainCar = GsonUtil.GsonToBean(object.getJSONArray("Infos").getJSONArray(1).getJSONObject(0).toString(), MainCarBean.class);
					list1.add(mainCar);
					adapter1.notifyDataSetChanged();

					JSONArray array2 = object.getJSONArray("Infos").getJSONArray(2);
					List<SalePeopleBean> salePeopleBean2 = new ArrayList<SalePeopleBean>();
					// Each object is converted to a bean by Gson; an empty inner array adds
					// nothing and the list stays empty.
					for (int i = 0; i < array2.length(); i++) {
						SalePeopleBean bean = GsonUtil.GsonToBean(array2.getJSONObject(i).toString(), SalePeopleBean.class);
						salePeopleBean2.add(bean);
					}
					list2.addAll(salePeopleBean2);
					adapter2.notifyDataSetChanged();

					JSONArray array3 = object.getJSONArray("Infos").getJSONArray(3);
					List<SalePeopleBean> salePeopleBean3 = new ArrayList<SalePeopleBean>();
					for (int i = 0; i < array3.length(); i++) {
						SalePeopleBean bean = GsonUtil.GsonToBean(array3.getJSONObject(i).toString(), SalePeopleBean.class);
						salePeopleBean3.add(bean);
					}
					list3.addAll(salePeopleBean3);
					adapter3.notifyDataSetChanged();

				} catch (JSONException e) {
					// A JSONException stops the remaining steps but keeps what was already added;
					// for example, an Infos with only three inner arrays fills the header, car and
					// sales lists and leaves listview_shouhou empty.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String error) {

			}
		});
	}

	/**
	 * Fills the header from the shop object. A missing key throws and skips every later field,
	 * including shopId and the stars.
	 */
	private void setDetails(JSONObject object0) {
		try {
			x.image().bind(imageView, object0.getString("HeadImg"));
			mName.setText(object0.getString("Account"));
			mPhone.setText(object0.getString("Telephone"));
			mBrand.setText(object0.getString("MainSell"));
			mAddress.setText(object0.getString("Address"));
			// A final copy lets the click listener read Lat and Lng at the moment of the tap.
			final JSONObject jsonObject = object0;
			mAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent();
						// Lat and Lng are read when tapped; if either is missing, the exception is
						// printed and HomeLocationActivity is not opened.
						intent.putExtra("Lat",jsonObject.getString("Lat"));
						intent.putExtra("Lng",jsonObject.getString("Lng"));
						intent2Activity(HomeLocationActivity.class,intent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			shopId = object0.getString("CarShopId");
			// An empty or null StarLevel leaves number unchanged (0 at first), so no stars are drawn.
			// "3" adds three star images to ll_xing, "3.5" three as well.
			if(!object0.getString("StarLevel").equals("")){
				number = object0.optInt("StarLevel", number);
			}
			// Each star is a new wrap_content ImageView appended after any views already in
			// ll_xing.
			for (int i = 0; i < number; i++) {
				ImageView mView = new ImageView(this);
				mView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				mView.setImageResource(R.mipmap.ic_xing);
				mLLXing.addView(mView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
