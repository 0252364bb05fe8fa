/*
 * Holds a reply listing razor orders: the shared status and count strings, a time typed as Object,
 * and a list of order entries. Each entry records identifiers, a creation date, start and end
 * addresses with their coordinates, a status, a car-sharing flag and several values typed as
 * Object. Every accessor is a direct field read or write, so the class imposes no order of calls
 * and performs no conversion.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class UserRazorOrderDetailBean {

    private String Status;
    private String Maxcount;
    /**
     * Typed as Object, so it can hold any value. Callers must check its runtime type before
     * treating it as text or a number.
     */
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

        /**
         * A text identifier and a separate order number. The class stores both but never links or
         * validates them.
         */
        private String RazorGuid;
        private String RazorOrderNumber;
        private String CreateDate;
        private String BeginAddr;
        /**
         * Longitude and latitude are strings, so a caller computing distances must parse them and
         * deal with null or non-numeric text.
         */
        private String BeginLng;
        private String BeginLat;
        private String EndAddr;
        private String EndLng;
        private String EndLat;
        /**
         * The order status is text, with no fixed set of values enforced here.
         */
        private String OrderNumberStatus;
        /**
         * These five fields are Object rather than String or a number, so each one may hold a
         * different runtime type from one entry to the next. Their getters return the value
         * untyped, and a cast is needed to use it.
         */
        private Object OrderNumberMoney;
        private Object SteamDistance;
        private Object PlateNumber;
        private Object DriverName;
        private Object DriverCarBrand;
        /**
         * The car-sharing flag is kept as a String rather than a boolean, so callers compare text
         * instead of testing true or false. The accessor pair getIsCarSharing and setIsCarSharing
         * gives the bean property name isCarSharing.
         */
        private String IsCarSharing;

        public String getRazorGuid() {
            return RazorGuid;
        }

        public void setRazorGuid(String razorGuid) {
            RazorGuid = razorGuid;
        }

        public String getRazorOrderNumber() {
            return RazorOrderNumber;
        }

        public void setRazorOrderNumber(String razorOrderNumber) {
            RazorOrderNumber = razorOrderNumber;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getBeginAddr() {
            return BeginAddr;
        }

        public void setBeginAddr(String beginAddr) {
            BeginAddr = beginAddr;
        }

        public String getBeginLng() {
            return BeginLng;
        }

        public void setBeginLng(String beginLng) {
            BeginLng = beginLng;
        }

        public String getBeginLat() {
            return BeginLat;
        }

        public void setBeginLat(String beginLat) {
            BeginLat = beginLat;
        }

        public String getEndAddr() {
            return EndAddr;
        }

        public void setEndAddr(String endAddr) {
            EndAddr = endAddr;
        }

        public String getEndLng() {
            return EndLng;
        }

        public void setEndLng(String endLng) {
            EndLng = endLng;
        }

        public String getEndLat() {
            return EndLat;
        }

        public void setEndLat(String endLat) {
            EndLat = endLat;
        }

        public String getOrderNumberStatus() {
            return OrderNumberStatus;
        }

        /**
         * The parameter shadows the field, which is why this. is needed for the assignment to
         * reach the field.
         */
        public void setOrderNumberStatus(String OrderNumberStatus) {
            this.OrderNumberStatus = OrderNumberStatus;
        }

        public Object getOrderNumberMoney() {
            return OrderNumberMoney;
        }

        public void setOrderNumberMoney(Object OrderNumberMoney) {
            this.OrderNumberMoney = OrderNumberMoney;
        }

        public Object getSteamDistance() {
            return SteamDistance;
        }

        public void setSteamDistance(Object SteamDistance) {
            this.SteamDistance = SteamDistance;
        }

        public Object getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(Object PlateNumber) {
            this.PlateNumber = PlateNumber;
        }

        public Object getDriverName() {
            return DriverName;
        }

        public void setDriverName(Object DriverName) {
            this.DriverName = DriverName;
        }

        public Object getDriverCarBrand() {
            return DriverCarBrand;
        }

        public void setDriverCarBrand(Object DriverCarBrand) {
            this.DriverCarBrand = DriverCarBrand;
        }

        public String getIsCarSharing() {
            return IsCarSharing;
        }

        public void setIsCarSharing(String isCarSharing) {
            IsCarSharing = isCarSharing;
        }
    }
}
