/*
 * Holds a list response whose Infos entries each carry five String fields. The envelope and every
 * entry extend SelectedBean and so inherit whatever that type declares. Values pass through plain
 * accessors unchanged, and unset ones read as null.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class AgenciesBean extends SelectedBean {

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
     * Returns the stored list, not a copy, so mutating it or its entries changes this response in
     * place.
     */
    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    /**
     * Each entry is itself a SelectedBean instance, separate from the envelope, which is one too.
     */
    public static class InfosBean extends SelectedBean {

        private String Dealerid;
        private String DealerName;
        /**
         * Kept as text, so a leading zero or plus sign survives that a numeric type would drop.
         */
        private String Telephone;
        private String Address;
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

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getEngineMission() {
            return EngineMission;
        }

        public void setEngineMission(String engineMission) {
            this.EngineMission = engineMission;
        }
    }
}
