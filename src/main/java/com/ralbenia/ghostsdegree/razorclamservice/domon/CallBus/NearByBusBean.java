/*
 * Holds a reply that lists buses, using the same Status, Maxcount and NowTime envelope as the
 * other bus replies. Each list entry gives one bus's guid, car plate, address, phone, longitude
 * and latitude. Values are stored and returned unchanged, and nothing is validated or converted.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon.CallBus;

import java.util.List;

public class NearByBusBean {

    private String Status;
    private String Maxcount;
    private Object NowTime;

    /**
     * getInfos returns this list by reference. It is null until set, and an empty list is stored
     * exactly as given.
     */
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

    /**
     * Being a static nested class, each entry holds no reference back to the NearByBusBean that
     * contains it.
     */
    public static class InfosBean {
        private String BusGuid;
        private String BusCarPlate;
        private String BusAddr;
        private String BusPhone;
        /**
         * BusLng and BusLat are strings. Placing a bus by position needs both parsed first, and an
         * unset field returns null rather than zero.
         */
        private String BusLng;
        private String BusLat;


        public String getBusGuid() {
            return BusGuid;
        }

        public void setBusGuid(String busGuid) {
            // The parameter name differs in case from the field, so the bare assignment reaches
            // the field without a this qualifier.
            BusGuid = busGuid;
        }

        public String getBusCarPlate() {
            return BusCarPlate;
        }

        public void setBusCarPlate(String BusCarPlate) {
            this.BusCarPlate = BusCarPlate;
        }

        public String getBusAddr() {
            return BusAddr;
        }

        public void setBusAddr(String BusAddr) {
            this.BusAddr = BusAddr;
        }

        public String getBusPhone() {
            return BusPhone;
        }

        public void setBusPhone(String BusPhone) {
            this.BusPhone = BusPhone;
        }

        public String getBusLng() {
            return BusLng;
        }

        public void setBusLng(String BusLng) {
            this.BusLng = BusLng;
        }

        public String getBusLat() {
            return BusLat;
        }

        public void setBusLat(String BusLat) {
            this.BusLat = BusLat;
        }
    }
}
