/*
 * Wraps the Baidu map SDK for routes and markers. SearchButtonProcess turns four coordinate
 * strings into plan nodes, sets a listener on the given RoutePlanSearch and then starts a driving
 * search; only successful results that carry a route line reach the caller. CreatOptions builds
 * marker options whose icon is a text label drawn to a bitmap, and AddMarker puts a marker with an
 * icon resource straight onto a map.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.ralbenia.ghostsdegree.razorclamservice.callback.BaiDuUtilsCallBack;

/**
 * Baidu map helpers: driving route search and markers.
 */
public class BaiDuUtils {
    /** Searches a driving route; callBack gets only a result holding at least one route line. */
    public static void SearchButtonProcess(RoutePlanSearch search, String startLat, String startLng, String endLat, String endLng, final BaiDuUtilsCallBack callBack) {
        // A null search object ends the call quietly, and callBack then hears nothing.
        if (search == null) {
            return;
        }
        PlanNode from, to;
        try {
            // Each pair is latitude first, then longitude, e.g. "30.27" and "120.15". A coordinate
            // that is null or does not parse aborts the call before any listener is set, so no
            // search starts and callBack is never called.
            from = PlanNode.withLocation(new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLng)));
            to = PlanNode.withLocation(new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLng)));
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        // The listener is set before drivingSearch is called, so it is in place when the answer
        // comes back.
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // A null result, an error code or a result with no route lines is dropped without
                // calling callBack, so the caller gets no failure signal and must not wait on one.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR
                        && result.getRouteLines() != null && !result.getRouteLines().isEmpty()) {
                    callBack.onGetDrivingRouteResult(result);
                }
            }
        });
        search.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
    }

    /** A marker at (lat, lng) whose icon shows title; zIndex carries index. */
    public static OverlayOptions CreatOptions(Context context, String lat, String lng, String title, int index) {
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.WHITE);
        label.setPadding(12, 6, 12, 6);
        // A lat or lng that does not parse throws NumberFormatException here, unlike
        // SearchButtonProcess. fromView draws the label into the icon at this point, so later
        // changes to the TextView do not show.
        return new MarkerOptions().position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                .icon(BitmapDescriptorFactory.fromView(label)).zIndex(index);
    }

    /**
     * The returned Overlay lets the caller remove this marker later.
     */
    public static Overlay AddMarker(BaiduMap map, int iconResId, LatLng point) {
        return map.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(iconResId)));
    }
}
