// Stand-in for Baidu's PoiInfo: a place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public enum POITYPE { POINT, BUS_STATION }

    public String name;
    public String address;
    public String city;
    public LatLng location;
    public POITYPE type;
}
