package com.ralbenia.ghostsdegree.razorclamservice.domon;

/**
 * One location fix of a trip, posted on RxBus by RefreshLocationServices.
 */
public class LocBean {

    private double lat;
    private double lng;

    public LocBean(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
