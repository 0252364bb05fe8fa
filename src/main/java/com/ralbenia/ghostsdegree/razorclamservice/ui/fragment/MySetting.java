/*
 * Shows and edits the logged-in user's profile. On binding it fetches the user record, fills the
 * name, phone, address, payment-account and plate fields and the brand and insurer labels, and
 * keeps the brand and insurer ids in fields. Tapping the brand or insurer label opens a bottom
 * popup whose wheel list comes from a network request. Confirming a pick copies that entry's name
 * to the label and its id into BrandId or CompanyId. Save sends the text fields plus those ids, so
 * the ids sent are the ones loaded at start unless a popup pick replaced them.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseFragment;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarBrandBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarCompanyBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.LoginActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.CustomPopupWindow;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.PopUpWindow;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_my_setting)
public class MySetting extends BaseFragment {


    @ViewInject(R.id.tv_bx_company)
    TextView tvBxCompany;
    @ViewInject(R.id.tv_brand)
    TextView tvBrand;
    @ViewInject(R.id.tv_clear)
    TextView tvClear;
    @ViewInject(R.id.tv_get_update)
    TextView tvGetUpdate;
    @ViewInject(R.id.tv_edit)
    TextView tvEdit;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    Unbinder unbinder;
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.ll_update)
    LinearLayout llUpdate;
    @ViewInject(R.id.ll_clear)
    LinearLayout llClear;

    /**
     * Last list fetched for each popup, in the same order as the wheel items, so the wheel's
     * selected index addresses the matching entry here.
     */
    private List<CarCompanyBean.InfosBean> listCompany;
    private List<CarBrandBean.InfosBean> listBrand;
    /**
     * BrandId and CompanyId go into every save request. They start as empty strings, so a save
     * made before getUserContent answers and without any popup pick sends empty ids.
     */
    private String BrandId = "", CompanyId = "", Brand = "", Company = "";
    /**
     * Each popup is rebuilt on every tap of its label, replacing the instance kept here.
     */
    private CustomPopupWindow selectBottom;
    private CustomPopupWindow selectBottomShop;
    private LoopView loopViewBrand1;
    private LoopView loopViewBrand2;
    private Button btn_ok;
    private Button btn_cancle;
    private Button btn_ok1;
    private Button btn_cancle1;
    @ViewInject(R.id.et_name)
    EditText etName;
    @ViewInject(R.id.et_phone)
    EditText etPhone;
    @ViewInject(R.id.et_address)
    EditText etAddress;
    @ViewInject(R.id.et_zfb)
    EditText etZfb;
    @ViewInject(R.id.et_wx)
    EditText etWx;
    @ViewInject(R.id.tv_save)
    Button tvSave;
    @ViewInject(R.id.met_car_num)
    EditText met_car_num;


    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Returns the root view inflated from the @ContentView layout, with the annotated fields
        // already injected.
        return x.view().inject(this, inflater, container);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void bindViews(View view) {
        // Sets the title, shows the back row, turns the edit action into the logout button, and
        // then starts the profile request that fills the form.
        tvCenterName.setText("个人中心");
        llBack.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("退出登录");
        getUserContent();
    }

    @Override
    protected void setListener() {
        // Logout removes the stored login flag and user id, then finishes through AppManager and
        // opens LoginActivity.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).removeSharedPreferences("isLogin");
                ((BaseActivity) mContext).removeSharedPreferences("UserId");
                AppManager.getAppManager().finishActivity();
                intent2Activity(LoginActivity.class);
            }
        });
    }

    /**
     * Six ids are wired, but the switch has no case for tv_clear, so tapping it falls to default
     * and does nothing.
     */
    @Event({R.id.tv_brand, R.id.tv_clear, R.id.tv_bx_company, R.id.tv_save, R.id.ll_back, R.id.ll_clear})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_brand:   //品牌
                showBrand();
                break;

            case R.id.tv_bx_company:   //保险公司
                showshop();
                break;


            case R.id.ll_clear:  //清除缓存
                showToast("已清除缓存");
                break;

            case R.id.tv_save: //保存
                UpDataUserContent();
                break;

            case R.id.ll_back:
                AppManager.getAppManager().finishActivity(mContext);
                break;
            default:
                break;

        }
    }


    /**
     * Builds the save request from the form. Every field is trimmed except the Alipay account,
     * which is sent as typed. The current BrandId and CompanyId are appended. The car plate comes
     * first, followed by the context and the user id.
     */
    private void UpDataUserContent() {
        GGUtils.getInstance().UpdateUserContent(met_car_num.getText().toString().trim(), mContext, ((BaseActivity) mContext).getUserid(), etName.getText().toString().trim(), etPhone.getText().toString().trim(), etAddress.getText().toString().trim(), etZfb.getText().toString(), etWx.getText().toString().trim(), BrandId, CompanyId, new NetCallBack() {
            @Override
            public void onResponse(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Status is compared as the string "true". On failure, Infos.ErrorCode picks
                    // the message: "-3" gives the phone-format toast, "-1" the incomplete-data
                    // toast, and any other code the generic network toast. A reply that fails to
                    // parse only prints the JSONException and shows nothing; a failed request
                    // shows the network toast.
                    if (object.getString("Status").equals("true")) {
                        showToast("信息已成功保存");
                        // Only a successful save closes the screen; every failure branch below
                        // leaves the form open for correction.
                        AppManager.getAppManager().finishActivity();
                    } else if (object.getJSONObject("Infos").getString("ErrorCode").equals("-3")) {
                        showToast("手机号格式错误");
                    } else if (object.getJSONObject("Infos").getString("ErrorCode").equals("-1")) {
                        showToast("信息不完整");
                    } else {
                        showToast("网络连接失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String erro) {
                showToast("网络连接失败");
            }
        });
    }
    //请求用户数据

    private void getUserContent() {
        // Parses the reply into UserBean and fills the form only when Status is "true", reading
        // just the first Infos entry, so the reply must hold at least one entry. A failed request
        // or any other status leaves the fields as laid out.
        GGUtils.getInstance().GetUserContent(mContext, ((BaseActivity) mContext).getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String json) {
                UserBean bean = GsonUtil.GsonToBean(json, UserBean.class);
                if (bean.getStatus().equals("true")) {
                    etName.setText(bean.getInfos().get(0).getRealName());
                    etPhone.setText(bean.getInfos().get(0).getMobile());
                    etAddress.setText(bean.getInfos().get(0).getHomeAddress());
                    etZfb.setText(bean.getInfos().get(0).getAliPayAccount());
                    etWx.setText(bean.getInfos().get(0).getWeChatAccount());
                    tvBxCompany.setText(bean.getInfos().get(0).getOwnInsurerCompay());
                    tvBrand.setText(bean.getInfos().get(0).getOwnCarBrand());
                    // The ids are stored as well as the labels, so saving without opening a popup
                    // resends the user's current brand and insurer.
                    BrandId = bean.getInfos().get(0).getOwnCarBrandId();
                    CompanyId = bean.getInfos().get(0).getOwnInsurerCompayId();
                    met_car_num.setText(bean.getInfos().get(0).getUserCarPlate());
                }

            }

            @Override
            public void onError(String erro) {

            }
        });
    }

    /**
     * 弹出品牌
     */
    private void showBrand() {
        // The popup and its views are fetched before the request. The wheel items and the OK and
        // cancel listeners are set only after a "true" reply, so none of them is set here when the
        // request fails or the status is false.
        selectBottom = PopUpWindow.getPopWindow(mContext, R.layout.popup_selectbottom, R.id.ll_include);
        loopViewBrand1 = (LoopView) selectBottom.getItemView(R.id.loopView);
        btn_cancle1 = (Button) selectBottom.getItemView(R.id.btn_cancle);
        btn_ok1 = (Button) selectBottom.getItemView(R.id.btn_ok);
        // Makes the wheel stop at the first and last entries instead of wrapping around.
        loopViewBrand1.setNotLoop();
        GGUtils.getInstance().GetBrand(mContext, new NetCallBack() {
            @Override
            public void onResponse(String json) {
                CarBrandBean brandBean = new Gson().fromJson(json, CarBrandBean.class);
                if (brandBean.getStatus().equals("true")) {
                    listBrand = brandBean.getInfos();
                    List<String> list = new ArrayList<>();
                    // Builds the wheel labels in listBrand order, which keeps wheel index i
                    // pointing at listBrand.get(i).
                    for (CarBrandBean.InfosBean bean : listBrand) {
                        list.add(bean.getCarBrandName());
                    }
                    loopViewBrand1.setItems(list);
                    btn_ok1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With the third name on the wheel selected, getSelectedItem gives 2,
                            // and the label, Brand and BrandId all come from listBrand.get(2).
                            tvBrand.setText(listBrand.get(loopViewBrand1.getSelectedItem()).getCarBrandName());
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
            public void onError(String erro) {

            }
        });
    }

    /**
     * 保险公司
     */
    private void showshop() {
        // Does for insurers what showBrand does for brands. It uses its own popup, wheel and
        // button fields, so the two popups never share views.
        selectBottomShop = PopUpWindow.getPopWindow(mContext, R.layout.popup_selectbottom, R.id.ll_include);
        loopViewBrand2 = (LoopView) selectBottomShop.getItemView(R.id.loopView);
        btn_cancle = (Button) selectBottomShop.getItemView(R.id.btn_cancle);
        btn_ok = (Button) selectBottomShop.getItemView(R.id.btn_ok);
        loopViewBrand2.setNotLoop();
        GGUtils.getInstance().GetCompany(mContext, new NetCallBack() {
            @Override
            public void onResponse(String json) {
                CarCompanyBean brandBean = new Gson().fromJson(json, CarCompanyBean.class);
                if (brandBean.getStatus().equals("true")) {
                    listCompany = brandBean.getInfos();
                    List<String> list = new ArrayList<>();
                    for (CarCompanyBean.InfosBean bean : listCompany) {
                        list.add(bean.getInsurerName());
                    }
                    loopViewBrand2.setItems(list);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the wheel index into listCompany, which was filled in the same
                            // order as the wheel labels, to get the insurer name and id.
                            tvBxCompany.setText(listCompany.get(loopViewBrand2.getSelectedItem()).getInsurerName());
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
            public void onError(String erro) {

            }
        });
    }


}
