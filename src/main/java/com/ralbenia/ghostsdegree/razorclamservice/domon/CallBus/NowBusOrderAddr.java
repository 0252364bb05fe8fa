/*
 * Holds a reply about a current bus order: the shared Status, Maxcount and NowTime envelope plus a
 * list of entries. Each entry combines an order guid and order state with the assigned bus's
 * plate, address, phone and position, and a predicted distance and time. Compared with the
 * nearby-bus entries, each entry is keyed by BusOrderGuid instead of a bus guid and adds the state
 * and prediction fields. The class only stores values, so any unit or format of the predictions is
 * whatever the setter was given.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon.CallBus;

import java.util.List;

public class NowBusOrderAddr {

    private String Status;
    private String Maxcount;
    private Object NowTime;

    /**
     * getInfos returns this same list reference, and it is null until setInfos is called.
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

    public static class InfosBean {
        /**
         * This identifies the order, not the bus; the entry has no separate bus guid field.
         */
        private String BusOrderGuid;
        private String BusCarPlate;
        private String BusAddr;
        private String BusPhone;
        private String BusLng;
        private String BusLat;
        /**
         * The order state is a plain string, so the bean performs no mapping or range check on it.
         * Any comparison works on the raw text.
         */
        private String BusOrderState;
        /**
         * Predicted distance and time are strings with no unit attached. Parsing them, and knowing
         * what unit they use, is left to whoever reads them.
         */
        private String BusPredictDistance;
        private String BusPredictTime;



        public String getBusOrderGuid() {
            return BusOrderGuid;
        }

        public void setBusOrderGuid(String BusOrderGuid) {
            // The this qualifier is needed because the parameter shadows the field. Dropping it
            // would leave BusOrderGuid null.
            this.BusOrderGuid = BusOrderGuid;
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

        public String getBusOrderState() {
            return BusOrderState;
        }

        public void setBusOrderState(String BusOrderState) {
            this.BusOrderState = BusOrderState;
        }

        public String getBusPredictDistance() {
            return BusPredictDistance;
        }

        public void setBusPredictDistance(String BusPredictDistance) {
            this.BusPredictDistance = BusPredictDistance;
        }

        public String getBusPredictTime() {
            return BusPredictTime;
        }

        public void setBusPredictTime(String BusPredictTime) {
            this.BusPredictTime = BusPredictTime;
        }
    }
}
