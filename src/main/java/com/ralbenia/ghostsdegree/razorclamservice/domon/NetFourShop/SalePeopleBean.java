/*
 * Holds one salesperson's details as a flat record: name, phone, picture, type, a WeChat number
 * and two count fields. Values are strings, stored and returned unchanged, and null until set.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop;

public class SalePeopleBean {

    private String SellName;
    private String SellPhone;
    /**
     * The people and praise counts are strings, so arithmetic on them, such as adding one praise,
     * needs parsing first. An unset count is null rather than zero.
     */
    private String SellPeopleSum;
    private String SellPicture;
    private String SellPraiseSum;
    private String SellType;
    private String WeChatNum;

    public String getSellType() {
        return SellType;
    }

    public void setSellType(String sellType) {
        // The bare assignment works because the parameter differs in case from the field.
        SellType = sellType;
    }

    public String getSellName() {
        return SellName;
    }

    public void setSellName(String SellName) {
        // The this qualifier is needed because the parameter shadows the field.
        this.SellName = SellName;
    }

    public String getSellPhone() {
        return SellPhone;
    }

    public void setSellPhone(String SellPhone) {
        this.SellPhone = SellPhone;
    }

    public String getSellPeopleSum() {
        return SellPeopleSum;
    }

    public void setSellPeopleSum(String SellPeopleSum) {
        this.SellPeopleSum = SellPeopleSum;
    }

    public String getSellPicture() {
        return SellPicture;
    }

    public void setSellPicture(String SellPicture) {
        this.SellPicture = SellPicture;
    }

    public String getSellPraiseSum() {
        return SellPraiseSum;
    }

    public void setSellPraiseSum(String SellPraiseSum) {
        this.SellPraiseSum = SellPraiseSum;
    }

    public String getWeChatNum() {
        return WeChatNum;
    }

    public void setWeChatNum(String WeChatNum) {
        this.WeChatNum = WeChatNum;
    }
}
