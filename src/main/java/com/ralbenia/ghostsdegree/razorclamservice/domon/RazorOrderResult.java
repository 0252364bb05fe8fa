/*
 * Holds the result of one order action: Status plus a single InfosBean, not a list, carrying
 * Success and RazorGuid. Accessors store and return values unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

public class RazorOrderResult {


    /**
     * Status : true
     * Maxcount : xx
     * NowTime : xxxxxxxxxx
     * Infos : {"Success":"0:订单取消或失败，1：订单抢单成功","RazorGuid":"订单Guid"}
     */

    private String Status;
    /**
     * Maxcount and NowTime are Object here, so code written for RazorOrderList, where Maxcount is
     * a String, must not cast it to String without a check.
     */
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
         * Success : 0:订单取消或失败，1：订单抢单成功
         * RazorGuid : 订单Guid
         */

        private String Success;
        private String RazorGuid;

        /**
         * Success is text; "1".equals(getSuccess()) tests it and gives false for null too.
         */
        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }

        public String getRazorGuid() {
            return RazorGuid;
        }

        public void setRazorGuid(String RazorGuid) {
            this.RazorGuid = RazorGuid;
        }
    }
}
