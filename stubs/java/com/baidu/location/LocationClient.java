// Stand-in for Baidu's LocationClient: the device position comes from the system property
// baidu.location = "lat,lng[,city]" (default: Hangzhou centre); fixes arrive on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /**
     * The position comes from the baidu.location property rather than from GPS or the network, and
     * the radius is fixed at 40 metres.
     */
    private BDLocation locate() {
        String[] p = System.getProperty("baidu.location", "30.272324,120.159591").split(",");
        BDLocation l = new BDLocation();
        l.latitude = Double.parseDouble(p[0].trim());
        l.longitude = Double.parseDouble(p[1].trim());
        l.radius = 40f;
        if (option.needAddress) {
            // The address is that of the nearest bundled place, however far away, rather than
            // Baidu's reverse geocoding.
            List<PoiInfo> near = Places.near(new LatLng(l.latitude, l.longitude), Double.MAX_VALUE, 1);
            l.addrStr = near.isEmpty() ? "" : near.get(0).address;
            l.city = p.length > 2 ? p[2].trim() : near.isEmpty() ? "" : near.get(0).city;
        }
        return l;
    }
}
