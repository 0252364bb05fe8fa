// Stand-in for Baidu's Marker.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    /**
     * Kept but never used for stacking, since overlays draw in the order added; Baidu's map stacks
     * markers by zIndex.
     */
    private final int zIndex;

    Marker(LatLng position, String title, BitmapDescriptor icon, int zIndex) {
        this.position = position;
        this.title = title;
        this.icon = icon;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getZIndex() {
        return zIndex;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map, int w, int h) {
        PointF p = map.toScreen(position, w, h);
        Bitmap b = icon == null ? null : icon.getBitmap();
        if (b != null) {
            canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }
}
