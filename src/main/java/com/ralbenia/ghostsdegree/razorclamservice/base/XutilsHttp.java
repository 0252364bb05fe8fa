package com.ralbenia.ghostsdegree.razorclamservice.base;

import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's HTTP GET and form POST over xUtils; the answer or the error comes back on the main thread.
 */
public class XutilsHttp {
    private static final XutilsHttp instance = new XutilsHttp();
    /** Characters that may stand as they are in a URL query (RFC 3986), besides letters and digits. */
    private static final String QUERY_CHARS = "-._~!$&'()*+,;=:@/?";

    public interface XCallBack {
        void onResponse(String result);

        void onError(String error);
    }

    public static XutilsHttp getInstance() {
        return instance;
    }

    public void get(String url, Map<String, String> params, final XCallBack callBack, Context context) {
        RequestParams requestParams = new RequestParams(encodeQuery(url));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        send(HttpMethod.GET, requestParams, callBack);
    }

    /** POST with the params as a form body, so that they stand in no URL (passwords, accounts). */
    public void post(String url, Map<String, String> params, final XCallBack callBack, Context context) {
        RequestParams requestParams = new RequestParams(encodeQuery(url));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        send(HttpMethod.POST, requestParams, callBack);
    }

    private void send(HttpMethod method, RequestParams requestParams, final XCallBack callBack) {
        x.http().request(method, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onResponse(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onError(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Percent-encodes (UTF-8) what may not stand in a query; keeps valid characters and existing %XX escapes. */
    static String encodeQuery(String url) {
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url.substring(0, q + 1));
        byte[] bytes = url.substring(q + 1).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xff;
            boolean escape = c == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2]);
            if (escape || c < 128 && (Character.isLetterOrDigit(c) || QUERY_CHARS.indexOf(c) >= 0)) {
                sb.append((char) c);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return sb.toString();
    }

    private static boolean isHex(byte b) {
        return Character.digit(b, 16) >= 0;
    }
}
