/*
 * Signs a user in either with phone and password via GGUtils.Login or through WeChat. For WeChat,
 * UMShareAPI fetches the profile and WxLogin sends its openid and name to the server. On a
 * successful reply, both paths store isLogin "1" and UserId in shared preferences and then call
 * AppManager.finishActivity(). The password path also stores UserName. The UMShareAPI instance is
 * obtained in loadViewLayout and released in onDestroy.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.et_phone)
    EditText mEtPhone;
    @ViewInject(R.id.et_psw)
    EditText mEtPsw;
    @ViewInject(R.id.tv_login)
    Button mTvLogin;
    @ViewInject(R.id.tv_forget)
    TextView mTvForget;
    @ViewInject(R.id.tv_zhuce)
    TextView mTvZhuce;
    @ViewInject(R.id.tv_wxlogin)
    TextView mTvWxlogin;

    /**
     * Obtained in loadViewLayout and used only for the WeChat profile request.
     */
    private UMShareAPI mShareAPI;

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        x.view().inject(this);
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Event({R.id.tv_login, R.id.tv_forget, R.id.tv_zhuce, R.id.tv_wxlogin})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                Login();
                break;
            case R.id.tv_zhuce:
                intent2Activity(RegisteredActivity.class);
                break;
            case R.id.tv_forget:
                intent2Activity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_wxlogin:
                // The profile comes back asynchronously in authListener.onComplete, not as a
                // return value.
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    private void Login() {
        // Both fields are trimmed before the check and again before sending. Surrounding spaces
        // therefore never reach the server, and a spaces-only entry is rejected locally.
        if (mEtPhone.getText().toString().trim().equals("")) {
            showToast(getResources().getString(R.string.input_phone_err));
            return;
        }
        if (mEtPsw.getText().toString().trim().equals("")) {
            showToast(getResources().getString(R.string.input_psw_err));
            return;
        }
        GGUtils.getInstance().Login(this, mEtPhone.getText().toString().trim(), mEtPsw.getText().toString().trim(), new GGUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                showLog(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status is compared as a string; org.json coerces a boolean true to "true",
                    // so either form passes.
                    if (jsonObject.getString("Status").equals("true")) {
                        showToast("登录成功");
                        putSharedPreferences("isLogin", "1");
                        // UserId and UserName are read from the nested Infos object. If either is
                        // missing, a JSONException sends control to the catch, and isLogin has
                        // already been stored by then.
                        putSharedPreferences("UserId", jsonObject.getJSONObject("Infos").getString("UserId"));
                        putSharedPreferences("UserName", jsonObject.getJSONObject("Infos").getString("UserName"));
                        AppManager.getAppManager().finishActivity();
                    } else if (jsonObject.getJSONObject("Infos").getString("ErrorCode").equals("-2")) {
                        showToast("账户密码错误");
                    } else if (jsonObject.getJSONObject("Infos").getString("ErrorCode").equals("-5")) {
                        showToast("账户锁定或用户身份有误");
                    } else {
                        showToast("网络连接失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("网络连接失败");
                }
            }

            @Override
            public void onError(String error) {
                showLog(error);
                showToast("网络连接失败");
            }
        });
    }


    /**
     * Wechat 登陆
     */

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The "name" and "openid" keys come from UMShareAPI's profile map. WxLogin takes name
            // first, but GGUtils.WXLogin receives openid first, so keep the two argument orders
            // apart when editing.
            WxLogin(map.get("name"), map.get("openid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(mContext, "登陆失败", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * 微信登陆网络回调
     *
     * @param openid
     */

    private void WxLogin(String name, String openid) {
        // The argument order here is openid, then name, the reverse of this method's own
        // parameters.
        GGUtils.getInstance().WXLogin(mContext, openid, name, new NetCallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Status").equals("true")) {
                        // IsFirstTimeLogin is the only difference between the branches. A first
                        // login also opens OrderHistoryActivity with extra "wx" set to "1", after
                        // the finish call; otherwise the screen only finishes. Neither branch
                        // stores UserName.
                        if (jsonObject.getJSONObject("Infos").getString("IsFirstTimeLogin").equals("true")) {
                            showToast("登录成功");
                            putSharedPreferences("isLogin", "1");
                            putSharedPreferences("UserId", jsonObject.getJSONObject("Infos").getString("UserId"));
                            AppManager.getAppManager().finishActivity();
                            Intent intent = new Intent();
                            intent.putExtra("wx", "1");
                            intent2Activity(OrderHistoryActivity.class, intent);
                        } else {
                            showToast("登录成功");
                            putSharedPreferences("isLogin", "1");
                            putSharedPreferences("UserId", jsonObject.getJSONObject("Infos").getString("UserId"));
                            AppManager.getAppManager().finishActivity();
                        }

                    } else {
                        // Unlike the password login, no ErrorCode is inspected here, so every
                        // non-"true" Status gives the same failure toast.
                        showToast("登录失败");
                    }
                } catch (JSONException e) {
                    // A missing IsFirstTimeLogin or UserId, or a reply that is not JSON, ends here
                    // with the same failure toast.
                    e.printStackTrace();
                    showToast("登录失败");
                }
            }

            @Override
            public void onError(String error) {
                showToast("网络连接失败");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the UMShareAPI resources obtained in loadViewLayout are
        // released.
        UMShareAPI.get(this).release();
    }

}
