/*
 * Holds a status-and-list envelope: three top-level values (Status, Maxcount, NowTime) plus a list
 * of InfosBean rows, each a flat set of shop, address, contact, position and state strings for one
 * upkeep entry. Every member is a plain field with a getter and setter that stores or returns the
 * value as given. There are no checks, no conversions and no defaults beyond Java's null. Nothing
 * links Maxcount to the size of Infos, so a caller that needs them to agree must compare them
 * itself.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class CreateUpkeepDetailsBean {


    private String Status;
    private String Maxcount;
    /**
     * NowTime is typed Object, so whatever is set comes back unchanged, and a caller must test its
     * runtime type before treating it as text or a number.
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

    /**
     * Returns the list reference held by the bean, not a copy, so changes made through the result
     * are seen by every later reader; it is null until setInfos is called.
     */
    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        private String UpkeepGuid;
        private String CarShopName;
        private String Address;
        private String Telephone;
        /**
         * CounselorName and CounselorPhone are Object rather than String, so reading them as text
         * needs a type check, and String.valueOf turns an unset null into the text "null".
         */
        private Object CounselorName;
        private Object CounselorPhone;
        /**
         * Lng and Lat are kept as text, so numeric use needs parsing, and Double.parseDouble
         * throws NumberFormatException on blank or non-numeric values.
         */
        private String Lng;
        private String Lat;
        private String UpkeepState;

        public String getUpkeepGuid() {
            return UpkeepGuid;
        }

        public void setUpkeepGuid(String UpkeepGuid) {
            this.UpkeepGuid = UpkeepGuid;
        }

        public String getCarShopName() {
            return CarShopName;
        }

        public void setCarShopName(String CarShopName) {
            this.CarShopName = CarShopName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public Object getCounselorName() {
            return CounselorName;
        }

        public void setCounselorName(Object CounselorName) {
            this.CounselorName = CounselorName;
        }

        public Object getCounselorPhone() {
            return CounselorPhone;
        }

        public void setCounselorPhone(Object CounselorPhone) {
            this.CounselorPhone = CounselorPhone;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getUpkeepState() {
            return UpkeepState;
        }

        public void setUpkeepState(String UpkeepState) {
            this.UpkeepState = UpkeepState;
        }
    }
}
