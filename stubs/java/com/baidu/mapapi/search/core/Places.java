// Stand-in for Baidu's place servers: the places of com/baidu/places.json; answers go to the main looper.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    private static class Row {
        String name, address, city, type;
        double lat, lng;
    }

    private static List<PoiInfo> all;

    public static synchronized List<PoiInfo> all() {
        if (all == null) {
            Row[] rows = new Gson().fromJson(new InputStreamReader(Places.class.getClassLoader()
                    .getResourceAsStream("com/baidu/places.json"), java.nio.charset.StandardCharsets.UTF_8), Row[].class);
            all = new ArrayList<>();
            for (Row r : rows) {
                PoiInfo p = new PoiInfo();
                p.name = r.name;
                p.address = r.address;
                p.city = r.city;
                p.location = new LatLng(r.lat, r.lng);
                p.type = r.type == null ? PoiInfo.POITYPE.POINT : PoiInfo.POITYPE.valueOf(r.type);
                all.add(p);
            }
        }
        return all;
    }

    /** Places within maxMetres of p, nearest first, at most max of them. */
    public static ArrayList<PoiInfo> near(final LatLng p, double maxMetres, int max) {
        ArrayList<PoiInfo> list = new ArrayList<>();
        for (PoiInfo i : all()) {
            if (DistanceUtil.getDistance(p, i.location) <= maxMetres) {
                list.add(i);
            }
        }
        Collections.sort(list, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(p, a.location), DistanceUtil.getDistance(p, b.location));
            }
        });
        return new ArrayList<>(list.subList(0, Math.min(max, list.size())));
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
