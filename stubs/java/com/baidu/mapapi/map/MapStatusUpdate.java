// Stand-in for Baidu's MapStatusUpdate: a change of centre, zoom or both.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus s, int width) {
        if (bounds != null) {
            double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude);
            // Zoom for bounds is only estimated in this stub, assuming 1080 pixels when width is
            // unknown.
            float z = span <= 0 ? s.zoom : (float) Math.min(21, Math.max(4, Math.log((width > 0 ? width : 1080) * 0.8 * 360 / (256 * span)) / Math.log(2)));
            return new MapStatus(bounds.getCenter(), z);
        }
        return new MapStatus(target != null ? target : s.target, Float.isNaN(zoom) ? s.zoom : zoom);
    }
}
