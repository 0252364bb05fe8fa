/*
 * Wraps a Baidu LocationClient built on the xUtils application context. The constructor sets the
 * options and registers one listener, start begins updates, and stop unregisters that listener and
 * halts the client. Each non-null fix goes to whatever callback is set at that moment, so
 * setCallBack may be called before or after start.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.xutils.x;

/**
 * Continuous Baidu location fixes (bd09ll, with address) handed to one callback.
 */
public class LocationHelper {
    private final LocationClient client = new LocationClient(x.app());
    private LocationCallBack callBack;
    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive before setCallBack, or that are null, are dropped.
            if (callBack != null && location != null) {
                callBack.callBack(location);
            }
        }
    };

    public interface LocationCallBack {
        void callBack(BDLocation location);
    }

    public LocationHelper() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // Asks for a new fix every 5000 ms instead of a single fix.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(listener);
    }

    public void setCallBack(LocationCallBack callBack) {
        this.callBack = callBack;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        // Only the constructor registers the listener, so after stop a later start on the same
        // instance delivers nothing to the callback.
        client.unRegisterLocationListener(listener);
        client.stop();
    }
}
