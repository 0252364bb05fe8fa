// Stand-in for UMeng share's sign-in entry; deviceAccount is the WeChat account logged in on the device (null: no WeChat, sign-in fails); only tests set it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    public static Map<String, String> deviceAccount;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (deviceAccount == null) {
            listener.onError(platform, 2, new IllegalStateException("WeChat is not installed"));
        } else {
            listener.onComplete(platform, 2, deviceAccount);
        }
    }

    public void release() {
    }
}
