/*
 * Holds a car-model detail reply: the usual Status, Maxcount and NowTime envelope, with Infos as a
 * list of lists of model records instead of a flat list. Each record carries the model guid, raw
 * and current price, body size and structure, engine, gearbox, drive, fuel cost, wear and grade
 * fields, and a background image. It also holds two parallel groups of first-pay, month-pay and
 * count values, the version name, and the shop name and telephone. Every value is a string or an
 * untyped Object and is stored and returned untouched, so the reader must parse prices and counts
 * and handle nulls.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop;

import java.util.List;

public class CarDetailsBean {

    private String Status;
    private String Maxcount;
    private Object NowTime;

    /**
     * Records sit two levels deep, so reading one needs an outer index and an inner index. For
     * example, getInfos().get(0).get(2) is the third record of the first group. Either list level
     * may be null or empty, and the bean checks neither.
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

    /**
     * Returns the outer list itself, so adding or removing groups through it changes this bean.
     */
    public List<List<InfosBean>> getInfos() {
        return Infos;
    }

    public void setInfos(List<List<InfosBean>> Infos) {
        this.Infos = Infos;
    }

    /**
     * Shares most field names with the records of CarTypeBean but is a separate class. It adds
     * CarShopName and Telephone and lacks CarNamex, so moving data between the two means copying
     * field by field.
     */
    public static class InfosBean {
        private String CarModelGuid;
        /**
         * Raw and current price are strings, so comparing them, such as working out a discount,
         * needs both parsed to numbers first. An unset price is null, not zero.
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
        private String RatioFirstPay;
        /**
         * First-pay, month-pay and count come in two parallel groups, one prefixed Ratio and one
         * Rate. Each group is three independent strings, and nothing checks that they agree or
         * derives one from another.
         */
        private String RatioMonthPay;
        private String RatioNum;
        private String RateFirstPay;
        private String RateMonthPay;
        private String RateNum;
        private String CarShopName;
        private String Telephone;
        private String VersionName;

        /**
         * The accessors for CarEngine, CarGearbox and CarCostOil appear before those fields are
         * declared. Java allows this because field names resolve across the whole class body.
         */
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
            // The parameter name differs in case from the field, so the bare name on the left
            // reaches the field without this.
            Drive = drive;
        }

        public String getCarCostOil() {
            return CarCostOil;
        }

        public void setCarCostOil(String carCostOil) {
            CarCostOil = carCostOil;
        }

        /**
         * These fields are declared after their accessors, and moving them would not change
         * behaviour.
         */
        private String CarEngine;
        private String CarGearbox;
        private String CarCostOil;

        public String getCarShopName() {
            return CarShopName;
        }

        public void setCarShopName(String carShopName) {
            CarShopName = carShopName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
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
            // The this qualifier is required because the parameter has the same name as the field.
            // Without it the field would stay null.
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
