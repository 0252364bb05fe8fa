// Stand-in for Baidu's OnGetRoutePlanResultListener (driving routes only).
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetDrivingRouteResult(DrivingRouteResult result);
}
