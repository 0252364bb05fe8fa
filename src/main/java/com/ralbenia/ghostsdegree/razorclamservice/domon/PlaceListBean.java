/*
 * Wraps InfosBean rows in the Status/Maxcount/NowTime/Infos envelope. Each row pairs a place
 * string with two coordinate strings whose field names use underscores and mixed case. The
 * matching getREGION_ and setREGION_ accessors copy those names exactly.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class PlaceListBean {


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

        private String ReleasePlace;
        /**
         * Accessor names copy these field names exactly, including underscores and case, so
         * renaming a field without its getter and setter breaks the pairing that reflection-based
         * tools rely on.
         */
        private String REGION_North_latitude;
        private String REGION_East_longitude;

        public String getReleasePlace() {
            return ReleasePlace;
        }

        public void setReleasePlace(String ReleasePlace) {
            this.ReleasePlace = ReleasePlace;
        }

        public String getREGION_North_latitude() {
            return REGION_North_latitude;
        }

        public void setREGION_North_latitude(String REGION_North_latitude) {
            this.REGION_North_latitude = REGION_North_latitude;
        }

        public String getREGION_East_longitude() {
            return REGION_East_longitude;
        }

        public void setREGION_East_longitude(String REGION_East_longitude) {
            this.REGION_East_longitude = REGION_East_longitude;
        }
    }
}
