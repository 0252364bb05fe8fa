// Stand-in for Alipay's PayTask: no Alipay on this device, so every order comes back unpaid (status 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={Alipay is not available on this device};result={}";
    }
}
