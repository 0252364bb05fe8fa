/*
 * Receives WeChat's result intent. processLogic hands the intent to the SDK with this activity as
 * handler and then finishes it. Only pay responses are acted on: each shows a toast, and a success
 * also opens RazorGradeActivity when the stored WXTYPE is "4".
 */
package com.ralbenia.ghostsdegree.razorclamservice.wxapi;

import android.os.Bundle;

import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.RazorGradeActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay result: tells the user, then goes on as the WXTYPE preference of the pay screen says
 * (a paid razor-clam ride, "4", goes to its rating; the others go back).
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * No layout is loaded, because the activity finishes as soon as the intent is handled.
     */
    @Override
    protected void loadViewLayout() {
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The API object is built on each launch, only to decode this intent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        // Finishing here keeps this screen from staying on the back stack; any toast or activity
        // started from onResp still goes ahead.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type is ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showToast("支付成功");
                // Comparing against the literal copes with a missing WXTYPE; any value other than
                // "4" gets only the toast, and finishing returns to the previous screen.
                if ("4".equals(getSharedPreference("WXTYPE"))) {
                    intent2Activity(RazorGradeActivity.class);
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showToast("支付取消");
            } else {
                showToast("支付失败");
            }
        }
    }
}
