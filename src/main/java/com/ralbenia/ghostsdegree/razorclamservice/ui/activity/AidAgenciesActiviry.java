/*
 * Lets the user pick a rescue dealer and start a rescue call. bindViews reads the position, brand,
 * address and the CallBX and CallJJ flags from the intent, and processLogic loads nearby dealers
 * through GetCarDealerPos into the RecyclerView. Tapping a row's ll_more opens a confirm dialog
 * that marks one dealer as selected and stores its id in shopId. tv_call runs StarRescue only when
 * shopId is non-empty, and on a "true" status it sets result 101 and finishes so the caller can
 * detect success.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.AgenciesAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.DialogCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.AgenciesBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DialogUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 救援机构选择
 */
public class AidAgenciesActiviry extends BaseActivity {

	@ViewInject(R.id.ll_back)
	LinearLayout llBack;
	@ViewInject(R.id.tv_center_name)
	TextView tvCenterName;
	@ViewInject(R.id.tv_edit)
	TextView tvEdit;
	@ViewInject(R.id.recycle_view)
	RecyclerView recycleView;
	@ViewInject(R.id.tv_call)
	Button tvCall;
	private List<AgenciesBean.InfosBean> data;
	private AgenciesAdapter adapter;
	private String lng, lat, brand, locAddress;
	private String BrandId;
	/**
	 * Read from the intent; each true flag sends "0" in its StarRescue slot, and each false flag
	 * sends "".
	 */
	private boolean CallBX,CallJJ;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_aid_agencies);
		x.view().inject(this);
		tvCenterName.setText("救援机构");
		llBack.setVisibility(View.VISIBLE);
	}

	@Override
	protected void bindViews() {
		lng = getIntent().getStringExtra("Lng");
		lat = getIntent().getStringExtra("Lat");
		brand = getIntent().getStringExtra("Brand");
		BrandId = getIntent().getStringExtra("BrandId");
		locAddress = getIntent().getStringExtra("locAddress");
		CallBX = getIntent().getBooleanExtra("CallBX",false);
		CallJJ = getIntent().getBooleanExtra("CallJJ",false);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		data = new ArrayList<>();
		adapter = new AgenciesAdapter(mContext,R.layout.item_agencies,data);
		recycleView.setLayoutManager(new LinearLayoutManager(mContext));
		recycleView.setAdapter(adapter);
		getList();
		// position is final so the dialog callback can still use it after the click has returned.
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				switch (view.getId()){
					case R.id.ll_more:
						DialogUtils.getInstance().showDialog(mContext, "提示", "选择 " + data.get(position).getDealerName() + " 进行道路救援？", new DialogCallBack() {
							@Override
							public void onSubmit(boolean submit) {
								// Confirm clears every row first, so at most one dealer is
								// selected, then marks this one and takes its dealer id.
								if(submit){
									for (int i = 0; i < data.size(); i++) {
										data.get(i).setSelected(false);
									}
									data.get(position).setSelected(true);
									AidAgenciesActiviry.this.adapter.notifyDataSetChanged();
									shopId = data.get(position).getDealerid();
								}else{
									// Cancel clears every selection and empties shopId, so tv_call
									// asks for a choice again.
									for (int i = 0; i < data.size(); i++) {
										data.get(i).setSelected(false);
									}
									AidAgenciesActiviry.this.adapter.notifyDataSetChanged();
									shopId = "";
								}
							}
						});
						break;
				}
			}
		});
	}
	/**
	 * Empty means no dealer has been chosen; onViewClicked checks this before calling StarRescue.
	 */
	private String shopId = "";
	/**
	 * xUtils binds both clicks here, so ll_back needs no listener of its own.
	 */
	@Event({R.id.tv_call,R.id.ll_back})
	private void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_back:
				AppManager.getAppManager().finishActivity();
				break;
			case R.id.tv_call:
				if(shopId.equals("")){
					showToast("请选择救援机构");
				}else{
					StarRescue();
				}
				break;
		}
	}
	private void getList() {
		GGUtils.getInstance().GetCarDealerPos(mContext, lat, lng, BrandId, new NetCallBack() {
			@Override
			public void onResponse(String result) {
				// Each dealer is copied into a new InfosBean with selected set to false, so the
				// list starts with nothing chosen. If Status is not "true", nothing is added and
				// no message is shown.
				AgenciesBean bean = GsonUtil.GsonToBean(result,AgenciesBean.class);
				if(bean.getStatus().equals("true")){
					List<AgenciesBean.InfosBean> list = new ArrayList<>();
					for (AgenciesBean.InfosBean innerBean : bean.getInfos()) {
						AgenciesBean.InfosBean resultBean = new AgenciesBean.InfosBean();
						resultBean.setAddress(innerBean.getAddress());
						resultBean.setDealerid(innerBean.getDealerid());
						resultBean.setDealerName(innerBean.getDealerName());
						resultBean.setTelephone(innerBean.getTelephone());
						resultBean.setEngineMission(innerBean.getEngineMission());
						resultBean.setSelected(false);
						list.add(resultBean);
					}
					// Appends to the bound list rather than replacing it, then refreshes the
					// adapter.
					data.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(String error) {

			}
		});
	}
	private void StarRescue() {
		// Sends the user id, position, BrandId, brand, the "songshuisongdian" preference, address
		// and the chosen dealer id; the remaining slots are passed as "".
		GGUtils.getInstance().StarRescue(mContext, getUserid(), lat, lng, BrandId, "", brand, getSharedPreference("songshuisongdian"), locAddress,
				shopId,CallBX?"0":"",CallJJ?"0":"","", new NetCallBack() {
			@Override
			public void onResponse(String result) {
				try {
					JSONObject object = new JSONObject(result);
					if(object.getString("Status").equals("true")){
						// Result code 101 is set before finishing so the caller can tell the call
						// was accepted.
						AidAgenciesActiviry.this.setResult(101);
						AppManager.getAppManager().finishActivity();
					}else{
						showToast("呼叫失败");
					}
				} catch (JSONException e) {
					// A malformed reply counts as failure, the same as a false Status or a network
					// error.
					e.printStackTrace();
					showToast("呼叫失败");
				}
			}

			@Override
			public void onError(String error) {
				showToast("呼叫失败");
			}
		});
	}
}
