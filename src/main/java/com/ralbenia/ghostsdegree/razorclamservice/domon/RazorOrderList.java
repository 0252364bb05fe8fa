/*
 * Holds one order-list response: Status, Maxcount, NowTime and a list of brief InfosBean rows
 * named like the keys in the sample comment. Getters return stored references unchanged and
 * setters overwrite them without checks or copies, so the list from getInfos is shared with this
 * object.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class RazorOrderList {

    /**
     * Status : true
     * Maxcount : xx
     * NowTime : xxxxxxxxxx
     * Infos : [{"RazorGuid":"订单Guid","RazorOrderNumber":"订单编号","CreateDate":"订单创建时间","RazorOrderStatus":"1:待接订单；2:订单进行中；3:订单已结算；4:未完成支付；5:订单已取消（乘客取消）；6:大巴模式取消（车主取消）","BeginAddr":"起点地址","EndAddr":"终点地址"}]
     */

    private String Status;
    /**
     * Maxcount is a String here, as in RazorOrderDetails, while RazorOrderResult types it as
     * Object; parse it only after a null check.
     */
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
     * Returns the stored list reference, which is null if setInfos was never called.
     */
    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    /**
     * Brief row for the list; all seven fields are Strings and read null until set.
     */
    public static class InfosBean {
        /**
         * RazorGuid : 订单Guid
         * RazorOrderNumber : 订单编号
         * CreateDate : 订单创建时间
         * RazorOrderStatus : 1:待接订单；2:订单进行中；3:订单已结算；4:未完成支付；5:订单已取消（乘客取消）；6:大巴模式取消（车主取消）
         * BeginAddr : 起点地址
         * EndAddr : 终点地址
         */

        private String RazorGuid;
        private String RazorOrderNumber;
        private String CreateDate;
        /**
         * The status code is kept as text, so match it with equals against the quoted codes rather
         * than comparing numerically.
         */
        private String RazorOrderStatus;
        private String BeginAddr;
        private String EndAddr;
        /**
         * IsCarSharing has no entry in the sample comment above but has accessors; it stays null
         * unless setIsCarSharing is called.
         */
        private String IsCarSharing;

        public String getRazorGuid() {
            return RazorGuid;
        }

        public void setRazorGuid(String RazorGuid) {
            this.RazorGuid = RazorGuid;
        }

        public String getRazorOrderNumber() {
            return RazorOrderNumber;
        }

        public void setRazorOrderNumber(String RazorOrderNumber) {
            this.RazorOrderNumber = RazorOrderNumber;
        }

        public String getBeginAddr() {
            return BeginAddr;
        }

        public void setBeginAddr(String BeginAddr) {
            this.BeginAddr = BeginAddr;
        }

        public String getEndAddr() {
            return EndAddr;
        }

        public void setEndAddr(String EndAddr) {
            this.EndAddr = EndAddr;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getIsCarSharing() {
            return IsCarSharing;
        }

        public void setIsCarSharing(String IsCarSharing) {
            this.IsCarSharing = IsCarSharing;
        }

        public String getRazorOrderStatus() {
            return RazorOrderStatus;
        }

        /**
         * The parameter is lower case, and the assignment goes through this to reach the field.
         */
        public void setRazorOrderStatus(String razorOrderStatus) {
            this.RazorOrderStatus = razorOrderStatus;
        }
    }
}
