/*
 * Holds the Status/Maxcount/NowTime/Infos envelope. Each InfosBean row has six strings: a dealer
 * id, a name, two position values, a distance and EngineMission. All accessors pass values through
 * unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class NearFourShopBean {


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

        /**
         * Dealerid is a String here while several sibling rows keep ids as int, so lookups must
         * compare text with equals and cannot mix the two kinds directly.
         */
        private String Dealerid;
        private String DealerName;
        private String Lat;
        private String Lng;
        /**
         * Distance is text, so ordering rows as strings puts "10" before "9"; sort by the parsed
         * number instead.
         */
        private String Distance;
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

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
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
