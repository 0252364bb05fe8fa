/*
 * Lets a user request a password reset by phone number: the field is checked locally, the number
 * is sent through GGUtils.Findpsw, and the JSON reply is turned into a toast. The button listener
 * is attached in processLogic, so it relies on the view injection done in loadViewLayout.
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

public class ForgetPasswordActivity extends BaseActivity {

    @ViewInject(R.id.tv_center_name)
    TextView mTvCenterName;
    @ViewInject(R.id.met_phone)
    EditText mEtPhone;
    @ViewInject(R.id.tv_register)
    Button mTvRegister;

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_forget_psw);
        // Fills the @ViewInject fields from the layout set just above, so setContentView must come
        // first.
        x.view().inject(this);
        mTvCenterName.setText("密码找回");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPsw();
            }
        });
    }

    private void FindPsw() {
        // Because the text is trimmed, a field holding only spaces counts as empty and no request
        // is sent.
        if (mEtPhone.getText().toString().trim().equals("")) {
            showToast("请输入手机号");
            return;
        }
        GGUtils.getInstance().Findpsw(this, mEtPhone.getText().toString().trim(), new GGUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                showLog(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // org.json's getString coerces non-string values, so a boolean true in the
                    // reply also equals "true".
                    if (jsonObject.getString("Status").equals("true")) {
                        showToast("密码已重置，稍后会发送至您的手机");
                        AppManager.getAppManager().finishActivity();
                    } else if (jsonObject.getJSONObject("Infos").getString("ErrorCode").equals("-3")) {
                        showToast("手机号格式错误");
                    } else if (jsonObject.getJSONObject("Infos").getString("ErrorCode").equals("-4")) {
                        showToast("用户不存在");
                    } else if (jsonObject.getJSONObject("Infos").getString("ErrorCode").equals("-1")) {
                        showToast("信息不完整，手机号为空，或找回密码失败");
                    } else {
                        showToast("网络连接失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

}
