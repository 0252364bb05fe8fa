/*
 * Holds one bus-order status reply: a Status string, a Maxcount string, a loosely typed NowTime,
 * and a list of order records. Each record carries the order's guid, number, state, and the user's
 * begin and end coordinates. The class only stores and returns values and parses, checks or
 * converts nothing, so every field stays null until its setter runs.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon.CallBus;

import java.util.List;

public class BusOrderState {

    private String Status;
    private String Maxcount;
    /**
     * NowTime is declared as Object, so any value type can be stored here, and readers must check
     * or cast it before use.
     */
    private Object NowTime;

    /**
     * getInfos hands back this same list reference, so any change a caller makes to it changes
     * this bean's contents. It is null until setInfos is called.
     */
    private List<InfosBean> Infos;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        // The parameter shadows the field, so the this qualifier is required. Without it the
        // parameter would be assigned to itself and Status would stay null.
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

    /**
     * This is a static nested class, so records can be created without an enclosing BusOrderState
     * instance.
     */
    public static class InfosBean {
        private String BusOrderGuid;
        private String BusOrderState;

        public String getUserBeginLng() {
            return UserBeginLng;
        }

        public void setUserBeginLng(String userBeginLng) {
            UserBeginLng = userBeginLng;
        }

        /**
         * The field is declared after its accessors, which Java allows because field names resolve
         * across the whole class body.
         */
        private String UserBeginLng;

        public String getUserBeginLat() {
            return UserBeginLat;
        }

        public void setUserBeginLat(String userBeginLat) {
            UserBeginLat = userBeginLat;
        }

        private String UserBeginLat;


        public String getUserEndLng() {
            return UserEndLng;
        }

        public void setUserEndLng(String userEndLng) {
            UserEndLng = userEndLng;
        }

        public String getUserEndLat() {
            return UserEndLat;
        }

        public void setUserEndLat(String userEndLat) {
            UserEndLat = userEndLat;
        }

        /**
         * Coordinates are kept as strings, so any numeric use such as distance math needs parsing
         * first. A malformed value only fails at that point, not when it is set.
         */
        private String UserEndLng;
        private String UserEndLat;
        private String BusOrderNumber;
        public String getBusOrderNumber() {
            return BusOrderNumber;
        }

        public void setBusOrderNumber(String busOrderNumber) {
            BusOrderNumber = busOrderNumber;
        }

        public String getBusOrderGuid() {
            return BusOrderGuid;
        }

        public void setBusOrderGuid(String BusOrderGuid) {
            this.BusOrderGuid = BusOrderGuid;
        }

        public String getBusOrderState() {
            return BusOrderState;
        }

        public void setBusOrderState(String BusOrderState) {
            this.BusOrderState = BusOrderState;
        }
    }
}
