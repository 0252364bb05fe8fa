// Stand-in for Baidu's BDLocation: one position fix (BD-09).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    float radius;
    String addrStr;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    /**
     * Always 161 here; Baidu's SDK reports each fix's own kind, such as 61 for GPS.
     */
    public int getLocType() {
        return TypeNetWorkLocation;
    }
}
