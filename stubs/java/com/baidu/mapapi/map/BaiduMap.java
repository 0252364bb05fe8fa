// Stand-in for Baidu's BaiduMap: keeps status, overlays and location data, draws them, hands marker taps on.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View surface;
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private volatile MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(View surface) {
        this.surface = surface;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        surface.postInvalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        surface.postInvalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status, surface.getWidth());
        surface.postInvalidate();
    }

    /**
     * Jumps straight to the new status, unlike Baidu's map, which animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        surface.postInvalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        surface.postInvalidate();
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        surface.postInvalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on a marker that is on this map: hands it to the marker click listener. */
    public boolean performMarkerClick(Marker marker) {
        return overlays.contains(marker) && markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    PointF toScreen(LatLng p, int w, int h) {
        MapStatus s = status;
        double ppd = 256 * Math.pow(2, s.zoom) / 360;
        return new PointF((float) (w / 2 + (p.longitude - s.target.longitude) * ppd),
                (float) (h / 2 - (p.latitude - s.target.latitude) * ppd / Math.cos(Math.toRadians(s.target.latitude))));
    }

    /**
     * Paints a flat background, the overlays and a fixed-size dot with no accuracy circle or
     * direction; no map tiles are drawn, unlike Baidu's map.
     */
    void draw(Canvas canvas, int w, int h) {
        canvas.drawColor(0xFFF2EFE9);
        for (Overlay o : overlays) {
            o.draw(canvas, this, w, h);
        }
        MyLocationData d = locationData;
        if (myLocationEnabled && d != null) {
            PointF p = toScreen(new LatLng(d.latitude, d.longitude), w, h);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF2F80ED);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }
}
