/*
 * Holds one car-model summary as a flat record with no envelope or list. It carries the shop id,
 * model guid, CarNamex, mark, year, raw and current price, row amount, body structure and image.
 * All are strings, stored and returned unchanged, and null until set.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop;

public class MainCarBean {

    private String CarShopId;

    public String getCarNamex() {
        return CarNamex;
    }

    public void setCarNamex(String carNamex) {
        // The parameter differs in case from the field, so no this qualifier is needed.
        CarNamex = carNamex;
    }

    public String getCarModelGuid() {
        return CarModelGuid;
    }

    public void setCarModelGuid(String carModelGuid) {
        CarModelGuid = carModelGuid;
    }

    /**
     * These fields are declared after the accessors that use them, which Java permits. Field order
     * has no effect on behaviour.
     */
    private String CarModelGuid;
    private String CarNamex;
    private String CarmodelMark;
    /**
     * Year and prices are strings. Compared as strings, "10" sorts before "9", so parse them
     * before any numeric comparison or ordering.
     */
    private String CarmodelYear;
    private String CarmodelRawprice;
    private String CarmodelNowprice;
    private String CarRowAmount;
    private String CarImg;

    public String getCarShopId() {
        return CarShopId;
    }

    public void setCarShopId(String CarShopId) {
        // The this qualifier is required because the parameter shadows the field.
        this.CarShopId = CarShopId;
    }

    public String getCarmodelMark() {
        return CarmodelMark;
    }

    public void setCarmodelMark(String CarmodelMark) {
        this.CarmodelMark = CarmodelMark;
    }

    public String getCarmodelYear() {
        return CarmodelYear;
    }

    public void setCarmodelYear(String CarmodelYear) {
        this.CarmodelYear = CarmodelYear;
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

    public String getCarRowAmount() {
        return CarRowAmount;
    }

    public void setCarRowAmount(String CarRowAmount) {
        this.CarRowAmount = CarRowAmount;
    }

    public String getCarBodyStructure() {
        return CarBodyStructure;
    }

    public void setCarBodyStructure(String carBodyStructure) {
        CarBodyStructure = carBodyStructure;
    }

    /**
     * This field is declared between accessors, and its placement has no effect.
     */
    private String CarBodyStructure;
    public String getCarImg() {
        return CarImg;
    }

    public void setCarImg(String CarImg) {
        this.CarImg = CarImg;
    }
}
