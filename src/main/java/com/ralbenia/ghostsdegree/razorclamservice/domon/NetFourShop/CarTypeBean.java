/*
 * Holds a car-model list reply: the Status, Maxcount and NowTime envelope and a flat list of model
 * records. Each record has the same model, price, body, engine, drive, wear, grade, image,
 * payment-group and version fields as the detail records. It adds CarNamex and lacks the shop name
 * and telephone. No value is parsed, checked or derived; getters return exactly what the setters
 * stored, or null if never set.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop;

import java.util.List;

public class CarTypeBean {

    private String Status;
    private String Maxcount;
    /**
     * NowTime is typed as Object, so whatever value was assigned comes back uncast.
     */
    private Object NowTime;

    /**
     * This is a single-level list, unlike the list of lists in the detail reply, so one index
     * reaches a record. For example, getInfos().get(1) is the second model.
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

    /**
     * This record class is independent of the detail reply's record even though most field names
     * match. Code handling both needs separate paths or a field-by-field copy.
     */
    public static class InfosBean {
        private String CarModelGuid;
        /**
         * Prices are strings, and an empty or null value is passed through as is. Summing or
         * sorting by price requires parsing and handling those cases outside the bean.
         */
        private String CarmodelRawprice;
        private String CarmodelNowprice;
        private String CarBodySize;
        private String CarMassEnsure;
        private String Drive;
        private String CarBodyStructure;
        private String UserGrade;
        private String CarMainWear;
        private String GeneralWear;
        private String BackImg;
        /**
         * The Ratio and Rate groups each hold a first-pay, month-pay and count string. Nothing
         * here ties the three together or computes one from the others.
         */
        private String RatioFirstPay;
        private String RatioMonthPay;
        private String RatioNum;
        private String RateFirstPay;
        private String RateMonthPay;
        private String RateNum;
        private String VersionName;
        private String CarEngine;
        private String CarGearbox;
        private String CarCostOil;
        /**
         * CarNamex is present on this record but absent from the detail record's class.
         */
        private String CarNamex;

        public String getCarNamex() {
            return CarNamex;
        }

        public void setCarNamex(String carNamex) {
            // The bare assignment works because the parameter's lower-case name differs from the
            // field's.
            CarNamex = carNamex;
        }

        public String getVersionName() {
            return VersionName;
        }

        public void setVersionName(String versionName) {
            VersionName = versionName;
        }

        public String getCarModelGuid() {
            return CarModelGuid;
        }

        public void setCarModelGuid(String CarModelGuid) {
            // The this qualifier is needed because the parameter shadows the field.
            this.CarModelGuid = CarModelGuid;
        }

        public String getCarmodelRawprice() {
            return CarmodelRawprice;
        }

        public void setCarmodelRawprice(String CarmodelRawprice) {
            this.CarmodelRawprice = CarmodelRawprice;
        }

        public String getCarmodelNowprice() {
            return CarmodelNowprice;
        }

        public void setCarmodelNowprice(String CarmodelNowprice) {
            this.CarmodelNowprice = CarmodelNowprice;
        }

        public String getCarBodySize() {
            return CarBodySize;
        }

        public void setCarBodySize(String CarBodySize) {
            this.CarBodySize = CarBodySize;
        }

        public String getCarMassEnsure() {
            return CarMassEnsure;
        }

        public void setCarMassEnsure(String CarMassEnsure) {
            this.CarMassEnsure = CarMassEnsure;
        }

        public String getCarEngine() {
            return CarEngine;
        }

        public void setCarEngine(String carEngine) {
            CarEngine = carEngine;
        }

        public String getCarGearbox() {
            return CarGearbox;
        }

        public void setCarGearbox(String carGearbox) {
            CarGearbox = carGearbox;
        }

        public String getDrive() {
            return Drive;
        }

        public void setDrive(String drive) {
            Drive = drive;
        }

        public String getCarCostOil() {
            return CarCostOil;
        }

        public void setCarCostOil(String carCostOil) {
            CarCostOil = carCostOil;
        }

        public String getCarBodyStructure() {
            return CarBodyStructure;
        }

        public void setCarBodyStructure(String CarBodyStructure) {
            this.CarBodyStructure = CarBodyStructure;
        }

        public String getUserGrade() {
            return UserGrade;
        }

        public void setUserGrade(String UserGrade) {
            this.UserGrade = UserGrade;
        }

        public String getCarMainWear() {
            return CarMainWear;
        }

        public void setCarMainWear(String CarMainWear) {
            this.CarMainWear = CarMainWear;
        }

        public String getGeneralWear() {
            return GeneralWear;
        }

        public void setGeneralWear(String GeneralWear) {
            this.GeneralWear = GeneralWear;
        }

        public String getBackImg() {
            return BackImg;
        }

        public void setBackImg(String BackImg) {
            this.BackImg = BackImg;
        }

        public String getRatioFirstPay() {
            return RatioFirstPay;
        }

        public void setRatioFirstPay(String RatioFirstPay) {
            this.RatioFirstPay = RatioFirstPay;
        }

        public String getRatioMonthPay() {
            return RatioMonthPay;
        }

        public void setRatioMonthPay(String RatioMonthPay) {
            this.RatioMonthPay = RatioMonthPay;
        }

        public String getRatioNum() {
            return RatioNum;
        }

        public void setRatioNum(String RatioNum) {
            this.RatioNum = RatioNum;
        }

        public String getRateFirstPay() {
            return RateFirstPay;
        }

        public void setRateFirstPay(String RateFirstPay) {
            this.RateFirstPay = RateFirstPay;
        }

        public String getRateMonthPay() {
            return RateMonthPay;
        }

        public void setRateMonthPay(String RateMonthPay) {
            this.RateMonthPay = RateMonthPay;
        }

        public String getRateNum() {
            return RateNum;
        }

        public void setRateNum(String RateNum) {
            this.RateNum = RateNum;
        }
    }
}
