/*
 * Holds a reply listing a user's upkeep orders: Status, Maxcount and NowTime plus a list of
 * records. Each record carries an upkeep guid and order number, creation time, price, shop,
 * counselor, telephone, address, state, and a picture field typed as Object. The bean stores and
 * returns these as given and converts nothing, so reading the time, price or picture needs
 * handling by the caller.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class UserUpkeepListBean {

    private String Status;
    private String Maxcount;
    private Object NowTime;

    /**
     * getInfos returns this list by reference, and it is null until set.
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
        private String UpkeepGuid;
        /**
         * The creation time is a plain string, not a date type. Ordering records by it therefore
         * depends on its text format, and the bean does not parse it.
         */
        private String CreateUpkeepTime;
        /**
         * The price is a string. To total two records such as "120" and "80", each must be parsed
         * first, because joining the strings gives "12080".
         */
        private String UpkeepPrice;
        private String CarShopName;
        private String CounselorName;
        private String Telephone;
        private String Address;
        /**
         * The upkeep state is a raw string, and the bean performs no mapping or check on it.
         */
        private String UpkeepState;

        /**
         * Returns Object, so a caller must check the runtime type before treating the value as a
         * single string or anything else.
         */
        public Object getUpkeepPictureUrl() {
            return UpkeepPictureUrl;
        }

        public void setUpkeepPictureUrl(Object upkeepPictureUrl) {
            UpkeepPictureUrl = upkeepPictureUrl;
        }

        /**
         * Unlike the other record fields, this is typed Object, so it holds whatever value was
         * assigned, including a collection.
         */
        private Object UpkeepPictureUrl;
        public String getUpkeepOrderNumber() {
            return UpkeepOrderNumber;
        }

        public void setUpkeepOrderNumber(String upkeepOrderNumber) {
            UpkeepOrderNumber = upkeepOrderNumber;
        }

        /**
         * This field is declared after its accessors. Java resolves field names across the class
         * body, so the order has no effect.
         */
        private String UpkeepOrderNumber;

        public String getUpkeepGuid() {
            return UpkeepGuid;
        }

        public void setUpkeepGuid(String UpkeepGuid) {
            // The this qualifier is required because the parameter shadows the field.
            this.UpkeepGuid = UpkeepGuid;
        }

        public String getCreateUpkeepTime() {
            return CreateUpkeepTime;
        }

        public void setCreateUpkeepTime(String CreateUpkeepTime) {
            this.CreateUpkeepTime = CreateUpkeepTime;
        }

        public String getUpkeepPrice() {
            return UpkeepPrice;
        }

        public void setUpkeepPrice(String UpkeepPrice) {
            this.UpkeepPrice = UpkeepPrice;
        }

        public String getCarShopName() {
            return CarShopName;
        }

        public void setCarShopName(String CarShopName) {
            this.CarShopName = CarShopName;
        }

        public String getCounselorName() {
            return CounselorName;
        }

        public void setCounselorName(String CounselorName) {
            this.CounselorName = CounselorName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getUpkeepState() {
            return UpkeepState;
        }

        public void setUpkeepState(String UpkeepState) {
            this.UpkeepState = UpkeepState;
        }
    }
}
