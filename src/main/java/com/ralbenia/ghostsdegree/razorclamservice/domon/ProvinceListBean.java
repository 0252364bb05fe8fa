/*
 * Holds the Status/Maxcount/NowTime/Infos envelope. Each row pairs an int id with a place name
 * string, with plain accessors and no checks.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class ProvinceListBean {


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
         * ReleasePlaceid is a primitive int, so a row that never had it set reads 0.
         */
        private int ReleasePlaceid;
        /**
         * Although PlaceListBean's rows also have a ReleasePlace field, the two InfosBean classes
         * are separate nested types, and one cannot be passed where the other is expected.
         */
        private String ReleasePlace;

        public int getReleasePlaceid() {
            return ReleasePlaceid;
        }

        public void setReleasePlaceid(int ReleasePlaceid) {
            this.ReleasePlaceid = ReleasePlaceid;
        }

        public String getReleasePlace() {
            return ReleasePlace;
        }

        public void setReleasePlace(String ReleasePlace) {
            this.ReleasePlace = ReleasePlace;
        }
    }
}
