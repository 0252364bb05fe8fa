/*
 * Holds the Status/Maxcount/NowTime/Infos envelope around InfosBean rows. Each row describes one
 * order: begin and end addresses with their position strings, a second position pair, driver and
 * vehicle fields, an amount, a creation date, a name and an order status. Of the row's nineteen
 * fields, eight are typed Object and the rest String. Every accessor passes values through
 * untouched, so all type handling falls to the caller.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class ExecOrderMessageBean {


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

        /**
         * RazorGuid is the row's identifying string; it is compared as text, so equality needs
         * equals rather than ==.
         */
        private String RazorGuid;
        private String BeginAddr;
        private String BeginLng;
        private String BeginLat;
        private String EndAddr;
        private String EndLng;
        private String EndLat;
        /**
         * AddrLng and AddrLat are Object while the Begin and End pairs are String, so the two
         * kinds need different handling; calling toString on these throws NullPointerException
         * when they were never set.
         */
        private Object AddrLng;
        private Object AddrLat;
        /**
         * IsCarSharing is a String, not a boolean; tests on it must compare text with equals,
         * since == checks reference identity.
         */
        private String IsCarSharing;
        /**
         * DriverCarBrand through OrderNumberMoney are all Object and come back exactly as set, so
         * numeric ones such as AccomplishNum or OrderNumberMoney need an instanceof check or
         * parsing of their text form before arithmetic.
         */
        private Object DriverCarBrand;
        private Object PlateNumber;
        private Object AccomplishNum;
        private Object DriverGrade;
        private Object Mobile;
        private Object OrderNumberMoney;
        /**
         * CreateDate is text, so string order matches time order only when every value uses the
         * same fixed-width layout; otherwise parse it before comparing.
         */
        private String CreateDate;
        private String RealName;
        /**
         * RazorOrderStatus is free text with no set of allowed values enforced here, so any status
         * mapping must handle unexpected or null values itself.
         */
        private String RazorOrderStatus;

        public String getRazorGuid() {
            return RazorGuid;
        }

        public void setRazorGuid(String RazorGuid) {
            this.RazorGuid = RazorGuid;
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

        public Object getAddrLng() {
            return AddrLng;
        }

        public void setAddrLng(Object AddrLng) {
            this.AddrLng = AddrLng;
        }

        public Object getAddrLat() {
            return AddrLat;
        }

        public void setAddrLat(Object AddrLat) {
            this.AddrLat = AddrLat;
        }

        public String getIsCarSharing() {
            return IsCarSharing;
        }

        public void setIsCarSharing(String IsCarSharing) {
            this.IsCarSharing = IsCarSharing;
        }

        public Object getDriverCarBrand() {
            return DriverCarBrand;
        }

        public void setDriverCarBrand(Object DriverCarBrand) {
            this.DriverCarBrand = DriverCarBrand;
        }

        public Object getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(Object PlateNumber) {
            this.PlateNumber = PlateNumber;
        }

        public Object getAccomplishNum() {
            return AccomplishNum;
        }

        public void setAccomplishNum(Object AccomplishNum) {
            this.AccomplishNum = AccomplishNum;
        }

        public Object getDriverGrade() {
            return DriverGrade;
        }

        public void setDriverGrade(Object DriverGrade) {
            this.DriverGrade = DriverGrade;
        }

        public Object getMobile() {
            return Mobile;
        }

        public void setMobile(Object Mobile) {
            this.Mobile = Mobile;
        }

        public Object getOrderNumberMoney() {
            return OrderNumberMoney;
        }

        public void setOrderNumberMoney(Object OrderNumberMoney) {
            this.OrderNumberMoney = OrderNumberMoney;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRazorOrderStatus() {
            return RazorOrderStatus;
        }

        public void setRazorOrderStatus(String RazorOrderStatus) {
            this.RazorOrderStatus = RazorOrderStatus;
        }
    }
}
