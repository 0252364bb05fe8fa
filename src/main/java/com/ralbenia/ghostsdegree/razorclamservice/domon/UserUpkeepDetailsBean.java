/*
 * Holds an upkeep-details reply whose entries come grouped: Infos is a list of lists, so each
 * outer element is itself a list of upkeep rows. A row holds order data, shop contact details, a
 * state, and one picture and one part, each as single fields, so a row carries at most one picture
 * and one part. As in the other reply beans, the fields are plain storage and unset ones read as
 * null.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class UserUpkeepDetailsBean {

    private String Status;
    private String Maxcount;
    /**
     * Typed as Object, so its runtime type is whatever was set, and a cast is needed to use it.
     */
    private Object NowTime;
    /**
     * There are two levels of nesting. With two groups of three rows, getInfos().size() is 2 and
     * getInfos().get(0).size() is 3. Either level can be null or empty, so indexing without checks
     * can fail at either level.
     */
    private List<List<InfosBean>> Infos;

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

    public List<List<InfosBean>> getInfos() {
        return Infos;
    }

    /**
     * Stores the given outer list by reference. The inner lists are shared too, so later changes
     * to any of them are visible through this bean.
     */
    public void setInfos(List<List<InfosBean>> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        private String UpkeepOrderNumber;
        private String CreateUpkeepTime;
        /**
         * Plate, price, content, counselor name and counselor phone are Object, so each holds
         * whatever runtime type was set, and its getter returns it untyped.
         */
        private Object UpkeepCarPlate;
        private String UpkeepCarModel;
        private Object UpkeepPrice;
        private String CarShopName;
        private String Telephone;
        private Object UpkeepContent;
        private Object CounselorName;
        private Object CounselorPhone;
        /**
         * The upkeep state is text, and no allowed values are checked here.
         */
        private String UpkeepState;
        /**
         * The picture address pairs with its description, and the part name pairs with its price.
         * Nothing checks that both halves of a pair are present.
         */
        private String UpkeepPictureUrl;
        private String UpkeepPictureDescribe;
        private String UpkeepPartName;
        /**
         * The part price is a string, so summing prices across rows requires parsing each one
         * first.
         */
        private String UpkeepPartPrice;
        /**
         * An identifier for the upkeep, kept separately from UpkeepOrderNumber. The two are never
         * compared.
         */
        private String UpkeepGuid;

        public String getUpkeepGuid() {
            return UpkeepGuid;
        }

        public void setUpkeepGuid(String upkeepGuid) {
            UpkeepGuid = upkeepGuid;
        }

        public String getUpkeepOrderNumber() {
            return UpkeepOrderNumber;
        }

        /**
         * The parameter has the field's name, so this. is what makes the assignment reach the
         * field rather than the parameter.
         */
        public void setUpkeepOrderNumber(String UpkeepOrderNumber) {
            this.UpkeepOrderNumber = UpkeepOrderNumber;
        }

        public String getCreateUpkeepTime() {
            return CreateUpkeepTime;
        }

        public void setCreateUpkeepTime(String CreateUpkeepTime) {
            this.CreateUpkeepTime = CreateUpkeepTime;
        }

        public Object getUpkeepCarPlate() {
            return UpkeepCarPlate;
        }

        public void setUpkeepCarPlate(Object UpkeepCarPlate) {
            this.UpkeepCarPlate = UpkeepCarPlate;
        }

        public String getUpkeepCarModel() {
            return UpkeepCarModel;
        }

        public void setUpkeepCarModel(String UpkeepCarModel) {
            this.UpkeepCarModel = UpkeepCarModel;
        }

        public Object getUpkeepPrice() {
            return UpkeepPrice;
        }

        public void setUpkeepPrice(Object UpkeepPrice) {
            this.UpkeepPrice = UpkeepPrice;
        }

        public String getCarShopName() {
            return CarShopName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setCarShopName(String CarShopName) {
            this.CarShopName = CarShopName;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public Object getUpkeepContent() {
            return UpkeepContent;
        }

        public void setUpkeepContent(Object UpkeepContent) {
            this.UpkeepContent = UpkeepContent;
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

        public String getUpkeepState() {
            return UpkeepState;
        }

        public void setUpkeepState(String UpkeepState) {
            this.UpkeepState = UpkeepState;
        }

        public String getUpkeepPictureUrl() {
            return UpkeepPictureUrl;
        }

        public void setUpkeepPictureUrl(String UpkeepPictureUrl) {
            this.UpkeepPictureUrl = UpkeepPictureUrl;
        }

        public String getUpkeepPictureDescribe() {
            return UpkeepPictureDescribe;
        }

        public void setUpkeepPictureDescribe(String UpkeepPictureDescribe) {
            this.UpkeepPictureDescribe = UpkeepPictureDescribe;
        }

        public String getUpkeepPartName() {
            return UpkeepPartName;
        }

        public void setUpkeepPartName(String UpkeepPartName) {
            this.UpkeepPartName = UpkeepPartName;
        }

        public String getUpkeepPartPrice() {
            return UpkeepPartPrice;
        }

        public void setUpkeepPartPrice(String UpkeepPartPrice) {
            this.UpkeepPartPrice = UpkeepPartPrice;
        }
    }
}
