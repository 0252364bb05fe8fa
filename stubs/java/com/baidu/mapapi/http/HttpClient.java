// Stand-in for Baidu's HttpClient: no key check passes here, so no auth token is handed out.
package com.baidu.mapapi.http;

public class HttpClient {
    public enum HttpStateError { NETWORK_ERROR, SERVER_ERROR }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    public static String getAuthToken() {
        return null;
    }

    public static String getPhoneInfo() {
        return "&os=android";
    }
}
