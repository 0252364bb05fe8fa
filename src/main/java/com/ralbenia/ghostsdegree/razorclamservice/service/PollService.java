package com.ralbenia.ghostsdegree.razorclamservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.utils.RxBus;

/**
 * Common loop of the order services: while started, asks the server for the "userid" extra's order
 * every 3 s and posts the parsed answer on RxBus for the screen that follows it.
 */
abstract class PollService extends Service {

    private static final long INTERVAL = 3000;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean polling;
    protected String userid;

    private Runnable poll = new Runnable() {
        @Override
        public void run() {
            request(new NetCallBack() {
                @Override
                public void onResponse(String response) {
                    Object bean = parse(response);
                    if (polling && bean != null) {
                        RxBus.getDefault().post(bean);
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
            handler.postDelayed(this, INTERVAL);
        }
    };

    /** Sends this service's poll request for {@link #userid}. */
    protected abstract void request(NetCallBack back);

    /** The bean to post for a response, or null to post nothing. */
    protected abstract Object parse(String response);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userid = intent.getStringExtra("userid");
        if (!polling) {
            polling = true;
            handler.post(poll);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        polling = false;
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
