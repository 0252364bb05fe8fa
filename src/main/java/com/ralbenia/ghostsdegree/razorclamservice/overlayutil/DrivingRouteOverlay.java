/*
 * Turns one searched driving route into map overlays. setData stores the route. addToMap collects
 * the start point, every step's way points and the terminal into points, then adds a polyline over
 * them plus start and end markers. zoomToSpan fits the map to those same points, so it has an
 * effect only after addToMap.
 */
package com.ralbenia.ghostsdegree.razorclamservice.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ralbenia.ghostsdegree.razorclamservice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on a BaiduMap: the route line with start and end markers.
 */
public class DrivingRouteOverlay {

    private BaiduMap baiduMap;
    private DrivingRouteLine routeLine;
    /**
     * Filled by addToMap and read by zoomToSpan; empty until a route has been drawn.
     */
    private List<LatLng> points = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        routeLine = line;
    }

    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        // Cleared first so that drawing again does not append to the previous route's points.
        // Overlays already on the map are not removed.
        points.clear();
        points.add(routeLine.getStarting().getLocation());
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        points.add(routeLine.getTerminal().getLocation());
        // The colour int is ARGB, so the line is drawn partly transparent.
        baiduMap.addOverlay(new PolylineOptions().points(points).color(0xAA3385FF).width(10));
        baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_qidian)));
        baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_zhongdian)));
    }

    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
