/*
 * Holds one order-detail response: a wrapper with Status, Maxcount, NowTime and a list of
 * InfosBean rows whose field names match the keys in the sample comment below. Getters return the
 * stored reference as is and setters replace it, with no checks, conversion or copying, so a list
 * taken from getInfos and changed later also changes this object. Fields typed Object hold
 * whatever was assigned, including null. Fields typed String keep numbers, coordinates and flags
 * as text, so callers parse them themselves.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class RazorOrderDetails {


    /**
     * Status : true
     * Maxcount : xx
     * NowTime : xxxxxxxxxx
     * Infos : [{"RazorGuid":"订单Guid","RazorOrderNumber":"订单编号","CreateDate":"订单创建时间","BeginAddr":"起点地址","BeginLng":"起点经度","BeginLat":"起点纬度","EndAddr":"终点地址，可能为null","EndLng":"终点经度，可能为null","EndLat":"终点纬度，可能为null","OrderNumberStatus":"订单状态：0-未结算不显示结束地点经纬度，1-结算","Mobile":"乘客手机号","DriverGrade":"乘客对车主打分，可能为null","BeginTime":"开始时间戳（服务器获取），可能为null","EndTime":"结束时间戳（服务器获取），可能为null","PeopleNum":"拼车人数","SteamDistance":"车轮滚动距离，可能为null","OrderNumberMoney":"订单金额，可能为null","Account":"当前用户的账号信息","OrderReceivingTime":"CreateDate","IsCarSharing":"1=是拼车，2=不是拼车"}]
     */

    private String Status;
    /**
     * Kept as a String although it reads as a count; convert with Integer.parseInt after a null
     * check, since it stays null until setMaxcount runs.
     */
    private String Maxcount;
    /**
     * NowTime is an Object, so its runtime type is whatever was assigned; check it with instanceof
     * before casting.
     */
    private Object NowTime;
    /**
     * Null until setInfos is called; a null list and an empty list are different cases for
     * callers.
     */
    private List<InfosBean> Infos;

    /**
     * Status is text, so test it with "true".equals(getStatus()), which also gives false when
     * Status is null.
     */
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
     * Returns the stored list itself, not a copy.
     */
    public List<InfosBean> getInfos() {
        return Infos;
    }

    /**
     * Replaces the reference; passing null clears the rows.
     */
    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    /**
     * One order row; every field is a reference type and so reads null until its setter runs.
     */
    public static class InfosBean {
        /**
         * RazorGuid : 订单Guid
         * RazorOrderNumber : 订单编号
         * CreateDate : 订单创建时间
         * BeginAddr : 起点地址
         * BeginLng : 起点经度
         * BeginLat : 起点纬度
         * EndAddr : 终点地址，可能为null
         * EndLng : 终点经度，可能为null
         * EndLat : 终点纬度，可能为null
         * OrderNumberStatus : 订单状态：0-未结算不显示结束地点经纬度，1-结算
         * Mobile : 乘客手机号
         * DriverGrade : 乘客对车主打分，可能为null
         * BeginTime : 开始时间戳（服务器获取），可能为null
         * EndTime : 结束时间戳（服务器获取），可能为null
         * PeopleNum : 拼车人数
         * SteamDistance : 车轮滚动距离，可能为null
         * OrderNumberMoney : 订单金额，可能为null
         * Account : 当前用户的账号信息
         * OrderReceivingTime : CreateDate
         * IsCarSharing : 1=是拼车，2=不是拼车
         */

        private String RazorGuid;
        private String RazorOrderNumber;
        private String CreateDate;
        private String BeginAddr;
        /**
         * Coordinates are Strings; Double.parseDouble throws NullPointerException on null, and the
         * end coordinates in particular may be null.
         */
        private String BeginLng;
        private String BeginLat;
        private String EndAddr;
        private String EndLng;
        private String EndLat;
        /**
         * OrderNumberStatus is text, so compare it with equals, for example
         * "1".equals(getOrderNumberStatus()).
         */
        private String OrderNumberStatus;
        private String Mobile;
        /**
         * DriverGrade, BeginTime, EndTime, SteamDistance and OrderNumberMoney are Object, so a
         * number may be stored as any Number subtype or as a String; use instanceof before
         * casting.
         */
        private Object DriverGrade;
        private Object BeginTime;
        private Object EndTime;
        /**
         * PeopleNum is a String; Integer.parseInt is needed for arithmetic and throws
         * NumberFormatException on non-numeric text.
         */
        private String PeopleNum;
        private Object SteamDistance;
        private Object OrderNumberMoney;
        private String Account;
        /**
         * OrderReceivingTime is an Object while CreateDate is a String, so comparing the two needs
         * a conversion first.
         */
        private Object OrderReceivingTime;
        /**
         * IsCarSharing is text with two sample codes, so test it with equals rather than
         * converting it to a boolean.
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

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getBeginAddr() {
            return BeginAddr;
        }

        public void setBeginAddr(String BeginAddr) {
            this.BeginAddr = BeginAddr;
        }

        public String getBeginLng() {
            return BeginLng;
        }

        public void setBeginLng(String BeginLng) {
            this.BeginLng = BeginLng;
        }

        public String getBeginLat() {
            return BeginLat;
        }

        public void setBeginLat(String BeginLat) {
            this.BeginLat = BeginLat;
        }

        public String getEndAddr() {
            return EndAddr;
        }

        public void setEndAddr(String EndAddr) {
            this.EndAddr = EndAddr;
        }

        public String getEndLng() {
            return EndLng;
        }

        public void setEndLng(String EndLng) {
            this.EndLng = EndLng;
        }

        public String getEndLat() {
            return EndLat;
        }

        public void setEndLat(String EndLat) {
            this.EndLat = EndLat;
        }

        public String getOrderNumberStatus() {
            return OrderNumberStatus;
        }

        public void setOrderNumberStatus(String OrderNumberStatus) {
            this.OrderNumberStatus = OrderNumberStatus;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public Object getDriverGrade() {
            return DriverGrade;
        }

        public void setDriverGrade(Object DriverGrade) {
            this.DriverGrade = DriverGrade;
        }

        public Object getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(Object BeginTime) {
            this.BeginTime = BeginTime;
        }

        public Object getEndTime() {
            return EndTime;
        }

        public void setEndTime(Object EndTime) {
            this.EndTime = EndTime;
        }

        public String getPeopleNum() {
            return PeopleNum;
        }

        public void setPeopleNum(String PeopleNum) {
            this.PeopleNum = PeopleNum;
        }

        public Object getSteamDistance() {
            return SteamDistance;
        }

        public void setSteamDistance(Object SteamDistance) {
            this.SteamDistance = SteamDistance;
        }

        public Object getOrderNumberMoney() {
            return OrderNumberMoney;
        }

        public void setOrderNumberMoney(Object OrderNumberMoney) {
            this.OrderNumberMoney = OrderNumberMoney;
        }

        /**
         * Account is a plain String; any structure inside it is not parsed by this class.
         */
        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public Object getOrderReceivingTime() {
            return OrderReceivingTime;
        }

        public void setOrderReceivingTime(Object OrderReceivingTime) {
            this.OrderReceivingTime = OrderReceivingTime;
        }

        public String getIsCarSharing() {
            return IsCarSharing;
        }

        public void setIsCarSharing(String IsCarSharing) {
            this.IsCarSharing = IsCarSharing;
        }
    }
}
