/*
 * Single-method listener that receives a Baidu map driving-route search result.
 */
package com.ralbenia.ghostsdegree.razorclamservice.callback;

import com.baidu.mapapi.search.route.DrivingRouteResult;

public interface BaiDuUtilsCallBack {
    void onGetDrivingRouteResult(DrivingRouteResult result);
}
