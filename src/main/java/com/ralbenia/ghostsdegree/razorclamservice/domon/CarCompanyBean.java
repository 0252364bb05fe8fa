/*
 * Holds a list response whose records each pair an Insurerid with an InsurerName, both Strings.
 * Plain accessors store and return the values unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class CarCompanyBean {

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
     * Returns the stored list reference, so sorting it reorders this object's records too.
     */
    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        /**
         * Two records with equal ids are still distinct objects, since no equals or hashCode is
         * overridden; deduplicating means comparing this field directly.
         */
        private String Insurerid;
        private String InsurerName;

        public String getInsurerid() {
            return Insurerid;
        }

        public void setInsurerid(String Insurerid) {
            this.Insurerid = Insurerid;
        }

        public String getInsurerName() {
            return InsurerName;
        }

        public void setInsurerName(String InsurerName) {
            this.InsurerName = InsurerName;
        }
    }
}
