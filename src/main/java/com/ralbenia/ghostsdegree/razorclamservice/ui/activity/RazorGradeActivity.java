/*
 * Lets the rider rate a finished ride. processLogic rebuilds the order from the ExecOrderMessage
 * JSON that RazorClamMapActivity stores on each status poll. It shows the driver, phone, date and
 * fare from the first Infos entry and keeps the parsed bean for submission. The submit button
 * sends the order's RazorGuid, the star rating as a whole number and the comment text to
 * UserGraged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.RCTUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.BaseBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.ExecOrderMessageBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单结束评价界面
 */

public class RazorGradeActivity extends BaseActivity {
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.rg_name)
    TextView rgName;
    @ViewInject(R.id.rg_phone)
    TextView rgPhone;
    @ViewInject(R.id.rg_date)
    TextView rgDate;
    @ViewInject(R.id.rg_money)
    TextView rgMoney;
    @ViewInject(R.id.rg_ratingBar)
    RatingBar rgRatingBar;
    @ViewInject(R.id.tv_edit)
    TextView tvEdit;
    @ViewInject(R.id.rg_pinglun)
    EditText rgPinglun;
    @ViewInject(R.id.rg_submit)
    Button rgSubmit;
    /**
     * Parsed in processLogic and read again on submit, so submitting relies on processLogic having
     * run.
     */
    private ExecOrderMessageBean bean;
    @ViewInject(R.id.rg_peopleNumber)
    TextView rgPeopleNumber;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_razor_grade);
        x.view().inject(this);
        tvCenterName.setText("评价");
        llBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Holds the last status reply saved by the map screen's polling; without a stored value
        // there is nothing to parse.
        String ExecOrderMessage = getSharedPreference("ExecOrderMessage");
        bean = new Gson().fromJson(ExecOrderMessage, ExecOrderMessageBean.class);
        rgName.setText(bean.getInfos().get(0).getRealName().split("")[0] + "师傅");
        rgPhone.setText(bean.getInfos().get(0).getMobile().toString());
        rgDate.setText((bean.getInfos().get(0).getCreateDate()));
        rgMoney.setText(bean.getInfos().get(0).getOrderNumberMoney().toString());
        // The passenger count shown is fixed text and is not taken from the order.
        rgPeopleNumber.setText("2人");
    }

    @Event(
            value = {
                    R.id.ll_back,
                    R.id.rg_submit}
    )
    private void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.rg_submit:
                // The rating is cast to int, which drops any half star: 3.5 stars is sent as "3".
                RCTUtils.getInstance().UserGraged(mContext, bean.getInfos().get(0).getRazorGuid(), String
                                .valueOf((int) rgRatingBar.getRating())
                        , rgPinglun.getText().toString(), new NetCallBack() {
                            @Override
                            public void onResponse(String result) {

                                showLog(result);
                                // Only a saved rating closes the screen; otherwise it stays open, so
                                // submitting again is possible.
                                if ("true".equals(new Gson().fromJson(result, BaseBean.class).getStatus())) {
                                    AppManager.getAppManager().finishActivity();
                                } else {
                                    showToast("评论失败");
                                }
                            }

                            @Override
                            public void onError(String ex) {
                                // A network failure only shows a toast; the screen and the typed
                                // comment stay, so the user can submit again.
                                showToast("评论失败，请检查网络");
                            }
                        }
                );
                break;
        }
    }

}
