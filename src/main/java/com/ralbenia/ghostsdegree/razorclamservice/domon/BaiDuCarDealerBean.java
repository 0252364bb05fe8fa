/*
 * Holds a list response whose records pair Dealerid and DealerName with Lat and Lng kept as
 * Strings, a double Distance and an EngineMission string. Plain accessors store and return values
 * unchanged. Nothing converts the coordinate strings or checks that Distance agrees with them.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class BaiDuCarDealerBean {

    private String Status;
    private String Maxcount;
    private Object NowTime;
    private List<InfosBean> Infos;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMaxcount() {
        return Maxcount;
    }

    public void setMaxcount(String Maxcount) {
        this.Maxcount = Maxcount;
    }

    public Object getNowTime() {
        return NowTime;
    }

    public void setNowTime(Object NowTime) {
        this.NowTime = NowTime;
    }

    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        private String Dealerid;
        private String DealerName;
        /**
         * Coordinates stay text, so numeric use needs Double.parseDouble on each: "39.9" becomes
         * 39.9, and null throws NullPointerException.
         */
        private String Lat;
        private String Lng;
        /**
         * A double, unlike the coordinates, so an unset value reads as 0.0 and looks like a record
         * at zero distance; no unit is fixed here.
         */
        private double Distance;
        private String EngineMission;

        public String getDealerid() {
            return Dealerid;
        }

        public void setDealerid(String Dealerid) {
            this.Dealerid = Dealerid;
        }

        public String getDealerName() {
            return DealerName;
        }

        public void setDealerName(String DealerName) {
            this.DealerName = DealerName;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public String getEngineMission() {
            return EngineMission;
        }

        public void setEngineMission(String EngineMission) {
            this.EngineMission = EngineMission;
        }
    }
}
