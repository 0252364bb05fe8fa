// Stand-in for Baidu's GeoCoder: reverse geocoding to the nearest places (within 3 km, nearest first);
// with the property baidu.offline=true (no network) it answers NETWORK_ERROR.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else if (Boolean.getBoolean("baidu.offline")) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        } else {
            result.location = option.location;
            List<PoiInfo> nearest = Places.near(option.location, Double.MAX_VALUE, 1);
            result.address = nearest.isEmpty() ? "" : nearest.get(0).address;
            result.poiList = Places.near(option.location, 3000, 10);
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
