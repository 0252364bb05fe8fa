/*
 * Holds a list response whose records each carry three Strings: an id, a name and EngineMission.
 * All of them pass through plain accessors unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class CarBrandBean {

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

    /**
     * Null until set, so callers iterating it must guard against that as well as against an empty
     * list.
     */
    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        /**
         * The id is a String, so comparing or sorting ids is textual: "10" sorts before "9".
         */
        private String CarBrandid;
        private String CarBrandName;
        private String EngineMission;

        public String getCarBrandid() {
            return CarBrandid;
        }

        public void setCarBrandid(String CarBrandid) {
            this.CarBrandid = CarBrandid;
        }

        public String getEngineMission() {
            return EngineMission;
        }

        public void setEngineMission(String EngineMission) {
            this.EngineMission = EngineMission;
        }

        public String getCarBrandName() {
            return CarBrandName;
        }

        public void setCarBrandName(String CarBrandName) {
            this.CarBrandName = CarBrandName;
        }
    }
}
