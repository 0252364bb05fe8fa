// Stand-in for Baidu's RoutePlanSearch: a driving route is the straight line, its real distance, at 30 km/h.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null || option.from.getLocation() == null || option.to.getLocation() == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LatLng a = option.from.getLocation(), b = option.to.getLocation();
            RouteNode start = RouteNode.location(a), end = RouteNode.location(b);
            int distance = (int) Math.round(DistanceUtil.getDistance(a, b));
            // Seconds at a fixed 30 km/h, where the real service gives travel time along roads:
            // each metre takes 3.6 / 30 = 0.12 s, so 1000 m gives 120.
            int duration = (int) Math.round(distance * 3.6 / 30);
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(start, end, distance, duration, Arrays.asList(a, b));
            result.lines.add(new DrivingRouteLine(start, end, distance, duration, Collections.singletonList(step)));
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
