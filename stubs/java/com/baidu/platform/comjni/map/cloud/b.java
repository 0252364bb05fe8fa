// Stand-in for the Baidu SDK's cloud HTTP callback: hands the answer to a.f on the main thread.
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
    private final a owner;

    b(a owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final String result) {
        owner.h = result;
        if (owner.a()) {
            owner.f(result);
        } else {
            owner.g.post(new Runnable() {
                @Override
                public void run() {
                    owner.f(result);
                }
            });
        }
    }

    // a.a(int) is private in a.java, so failures go unreported.
    @Override
    public void onFailed(HttpClient.HttpStateError error) {
    }
}
