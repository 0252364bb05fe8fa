/*
 * Holds the Status/Maxcount/NowTime/Infos envelope. Each InfosBean row has ten String fields: an
 * order guid, a mobile number, a name, an address, two position strings, an order state, a
 * predicted distance and time, and an order number. Values are stored and returned unchanged. Most
 * setters use a lower-case parameter, and setMobile alone uses this.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class NowReplaceAddrBean {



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

        private String ReplaceOrderGuid;
        private String Mobile;
        private String ReplaceName;
        private String ReplaceAddr;
        /**
         * ReplaceLng and ReplaceLat need parsing before numeric use; blank text makes
         * Double.parseDouble throw.
         */
        private String ReplaceLng;
        private String ReplaceLat;
        /**
         * ReplaceOrderState is free text with no allowed values checked here.
         */
        private String ReplaceOrderState;
        /**
         * ReplacePredictDistance and ReplacePredictTime carry no unit in this bean, so any
         * conversion or display unit must come from the caller.
         */
        private String ReplacePredictDistance;
        private String ReplacePredictTime;
        private String ReplaceOrderNumber;

        public String getReplaceOrderNumber() {
            return ReplaceOrderNumber;
        }

        /**
         * The lower-case parameter lets the bare assignment reach the field; giving it the field's
         * exact name would turn this into a self-assignment.
         */
        public void setReplaceOrderNumber(String replaceOrderNumber) {
            ReplaceOrderNumber = replaceOrderNumber;
        }

        public String getReplaceName() {
            return ReplaceName;
        }

        public void setReplaceName(String replaceName) {
            ReplaceName = replaceName;
        }

        public String getReplaceAddr() {
            return ReplaceAddr;
        }

        public void setReplaceAddr(String replaceAddr) {
            ReplaceAddr = replaceAddr;
        }

        public String getReplaceLng() {
            return ReplaceLng;
        }

        public void setReplaceLng(String replaceLng) {
            ReplaceLng = replaceLng;
        }

        public String getReplaceLat() {
            return ReplaceLat;
        }

        public void setReplaceLat(String replaceLat) {
            ReplaceLat = replaceLat;
        }

        public String getReplaceOrderState() {
            return ReplaceOrderState;
        }

        public void setReplaceOrderState(String replaceOrderState) {
            ReplaceOrderState = replaceOrderState;
        }

        public String getReplacePredictDistance() {
            return ReplacePredictDistance;
        }

        public void setReplacePredictDistance(String replacePredictDistance) {
            ReplacePredictDistance = replacePredictDistance;
        }

        public String getReplacePredictTime() {
            return ReplacePredictTime;
        }

        public void setReplacePredictTime(String replacePredictTime) {
            ReplacePredictTime = replacePredictTime;
        }

        public String getReplaceOrderGuid() {
            return ReplaceOrderGuid;
        }

        public void setReplaceOrderGuid(String replaceOrderGuid) {
            ReplaceOrderGuid = replaceOrderGuid;
        }

        public String getMobile() {
            return Mobile;
        }

        /**
         * setMobile is the one setter in this row whose parameter shares the field's name, so
         * this. is required there.
         */
        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }
    }
}
