/*
 * Collects registration details from six text fields, checks them in order when the button is
 * tapped, and sends them through GGUtils. The JSON reply is read for a Status flag and, on
 * failure, for an ErrorCode inside Infos, and each outcome is mapped to a toast. On success the
 * screen closes through AppManager.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RegisteredActivity extends BaseActivity {



    @ViewInject(R.id.tv_center_name)
    TextView mCenterName;
    @ViewInject(R.id.met_phone)
    EditText mEtPhone;
    @ViewInject(R.id.met_psw)
    EditText mEtPsw;
    @ViewInject(R.id.tv_register)
    Button mTvRegister;
    @ViewInject(R.id.met_zfb)
    EditText mEtZfb;
    @ViewInject(R.id.met_wx)
    EditText mEtWx;
    @ViewInject(R.id.met_address)
    EditText mEtAddress;
    @ViewInject(R.id.met_car_num)
    EditText met_car_num;



    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_registered);
        x.view().inject(this);
        // The title is set after inject because mCenterName is bound only once injection runs.
        mCenterName.setText("注册");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registration starts only from this button, and Register runs every check before it sends
        // any request.
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Register();
            }
        });

    }

    /**
     * Checks the phone, password, mEtZfb, mEtWx, address and car number fields in that order and
     * stops at the first blank one with that field's toast. Values are trimmed first, so input
     * made only of spaces counts as blank.
     */
    private void Register() {
        if (mEtPhone.getText().toString().trim().equals("")) {
            showToast(getResources().getString(R.string.input_phone_err));
            return;
        }
        if (mEtPsw.getText().toString().trim().equals("")) {
            showToast(getResources().getString(R.string.input_psw_err));
            return;
        }
        if (mEtZfb.getText().toString().trim().equals("")) {
            showToast("请输入支付宝号");
            return;
        }
        if (mEtWx.getText().toString().trim().equals("")) {
            showToast("请输入微信号");
            return;
        }
        if (mEtAddress.getText().toString().trim().equals("")) {
            showToast("请输入地址");
            return;
        }

        if (met_car_num.getText().toString().trim().equals("")) {
            showToast("请输入车牌号");
            return;
        }
        // Arguments follow GGUtils' order: car number, this context, then phone, password, the
        // mEtZfb text and the mEtWx text, each trimmed again.
        GGUtils.getInstance().Registered(met_car_num.getText().toString().trim(),this, mEtPhone.getText().toString().trim(), mEtPsw.getText().toString().trim(), mEtZfb.getText().toString().trim(), mEtWx.getText().toString().trim(), new GGUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                showLog(response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // Status is compared as the string "true". If a reply lacks Status, or on
                    // failure lacks Infos or ErrorCode, getString or getJSONObject throws
                    // JSONException and control lands in the catch block.
                    if (object.getString("Status").equals("true")) {
                        showToast("注册成功");
                        AppManager.getAppManager().finishActivity();
                    } else if (object.getJSONObject("Infos").getString("ErrorCode").equals("-3")) {
                        // ErrorCode values -3, -6 and -1 each get their own toast, and any other
                        // code gets the same toast the catch block shows.
                        showToast("手机号格式错误");
                    } else if (object.getJSONObject("Infos").getString("ErrorCode").equals("-6")) {
                        showToast("您的账号已注册");
                    } else if (object.getJSONObject("Infos").getString("ErrorCode").equals("-1")) {
                        showToast("信息不完整，或密码低于4位，或注册失败");
                    } else {
                        showToast("网络连接失败");
                    }
                } catch (JSONException e) {
                    // Malformed JSON shows the same toast as an unknown ErrorCode, so the user
                    // sees the two cases the same way.
                    e.printStackTrace();
                    showToast("网络连接失败");
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void bindViews() {

    }
}
