/*
 * Builds signed request URLs for three kinds of cloud query, sends them, and reports each outcome
 * to one CloudListener. The entry methods first set the shared fields b (query type) and d (token
 * flag). e() then reads d to assemble the URL, and d(String) sends it with a new b(this). f()
 * parses a response string and uses the current b to pick the result type. Every listener callback
 * and the listener swap run under lock a, so a listener should be set through a(CloudListener)
 * before any request reports back.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {

    // 当前检索类型：10001云检索，10002详情检索，10003云端rgc
    private int b;

    /**
     * Guards listener c: both the setter and every callback hold it, so a listener is never
     * replaced in the middle of a callback.
     */
    protected final Lock a = new ReentrantLock();
    private CloudListener c;

    String h;

    // 是否在请求中拼接token
    private boolean d = true;
    // 是否在请求中拼接sign
    private boolean e = true;

    private AsyncHttpClient f = new AsyncHttpClient();

    // 用来手动post到主线程执行ui操作
    Handler g = new Handler(Looper.getMainLooper());

    /**
     * 以空结果和错误码回调监听器
     * 
     * @param error
     */
    private void a(int error) {
        // Unknown values of b report nothing. For example, b=10003 with error -4 gives
        // onGetCloudRgcResult(new empty CloudRgcResult, -4).
        switch (b) {
            case 10001:
                CloudSearchResult resultSearch = new CloudSearchResult();
                a.lock();
                try {
                    c.onGetSearchResult(resultSearch, error);
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                DetailSearchResult resultDetailSearch = new DetailSearchResult();
                a.lock();
                try {
                    c.onGetDetailSearchResult(resultDetailSearch, error);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult ret = new CloudRgcResult();
                a.lock();
                try {
                    c.onGetCloudRgcResult(ret, error);
                } finally {
                    a.unlock();
                }
                break;
            default:
                break;
        }

    }

    /**
     * True only when called on the main thread's looper.
     */
    final boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * A null URL means e() already failed, so nothing is sent. True only means the request was
     * handed to f.get, not that it succeeded.
     */
    private boolean d(String url) {
        if (url == null) {
            return false;
        }
        f.get(url, new b(this));
        return true;
    }

    /**
     * 构造地址url
     */
    private String e(String url) {
        // Null or empty input returns null without notifying the listener, unlike the
        // missing-token case below.
        if (url == null || url.equals("")) {
            return null;
        }

        // 获取token
        String authToken = HttpClient.getAuthToken();
        // authToken不存在
        if (authToken == null) {
            // The listener hears about the -4 synchronously on the calling thread, and the null
            // return makes d(String) return false.
            a(-4);
            return null;
        }

        if (d) {
            // 拼接token
            url += "&token=" + AppMD5.encodeUrlParamsValue(authToken);
        }

        // 加入手机信息
        url = url + HttpClient.getPhoneInfo();

        // The sign is computed over the encoded query as built so far, including token and phone
        // info. Anything appended after this line would not be covered, so it must stay the last
        // step.
        if (e) {
            // 拼接sign
            url += "&sign="
                    + AppMD5.getSignMD5String((Uri.parse(url)).buildUpon().build().getEncodedQuery());
        }

        return url;
    }

    // 解析GET请求的响应并回调监听器
    final void f(String data) {
        // Invalid JSON returns here with no callback, so the listener is never notified for that
        // response.
        JSONObject dataJson;
        try {
            dataJson = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        switch (b) {
            case 10001:
                CloudSearchResult resultSearch = new CloudSearchResult();
                // A parse failure is only printed; the listener still gets the partly filled
                // result with whatever status was parsed.
                try {
                    resultSearch.parseFromJSON(dataJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetSearchResult(resultSearch, resultSearch.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                DetailSearchResult resultDetailSearch = new DetailSearchResult();

                try {
                    resultDetailSearch.parseFromJSON(dataJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetDetailSearchResult(resultDetailSearch, resultDetailSearch.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult ret = new CloudRgcResult();
                try {
                    ret.parseFromJSON(dataJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetCloudRgcResult(ret, ret.status);
                } finally {
                    a.unlock();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void a(CloudListener listener) {
        this.a.lock();
        this.c = listener;
        this.a.unlock();
    }

    @Override
    public boolean a(String option) {
        // b and d must be set before e(), because e() reads d and a(int) reads b. f() reads b when
        // the response arrives, so a response is interpreted as the type set last.
        b = 10001;
        // 云搜索接口不需要使用token
        d = false;
        String url = e(option);
        return d(url);
    }

    @Override
    public boolean b(String option) {
        b = 10002;
        // 云搜索接口不需要使用token
        d = false;
        String url = e(option);
        return d(url);
    }

    @Override
    public boolean c(String option) {
        // Only the rgc request appends the token.
        b = 10003;
        // 云端rgc接口需要使用token
        d = true;
        String url = e(option);
        return d(url);
    }

}
