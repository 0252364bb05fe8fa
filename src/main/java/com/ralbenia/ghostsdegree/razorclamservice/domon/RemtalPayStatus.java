/*
 * Holds a payment-status response: Status, two Object fields and an InfosBean whose only content
 * is a list of order id strings. Accessors pass references through unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class RemtalPayStatus {


    /**
     * Status : true
     * Maxcount : null
     * NowTime : null
     * Infos : {"OrderId":["xxxxx"]}
     */

    private String Status;
    private Object Maxcount;
    private Object NowTime;
    private InfosBean Infos;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public InfosBean getInfos() {
        return Infos;
    }

    public void setInfos(InfosBean Infos) {
        this.Infos = Infos;
    }

    public Object getMaxcount() {
        return Maxcount;
    }

    public void setMaxcount(Object Maxcount) {
        this.Maxcount = Maxcount;
    }

    public Object getNowTime() {
        return NowTime;
    }

    public void setNowTime(Object NowTime) {
        this.NowTime = NowTime;
    }

    public static class InfosBean {
        /**
         * Null until setOrderId runs; check both for null and with isEmpty before reading get(0).
         */
        private List<String> OrderId;

        /**
         * Returns the stored list itself, so changes made by the caller show up in this bean.
         */
        public List<String> getOrderId() {
            return OrderId;
        }

        public void setOrderId(List<String> OrderId) {
            this.OrderId = OrderId;
        }
    }
}
