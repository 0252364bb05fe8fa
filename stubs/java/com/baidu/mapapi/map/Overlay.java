// Stand-in for Baidu's Overlay: something drawn on a BaiduMap.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }

    abstract void draw(Canvas canvas, BaiduMap map, int w, int h);
}
