/*
 * Holds the details of one road rescue as flat text fields plus one int id, with a getter and
 * setter per field and no logic between them. Money values such as the repair amount and the total
 * are kept as strings, so any arithmetic needs parsing first. Unlike the list-style reply beans in
 * this package, it has no status, count or list wrapper.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

public class RoadRescueDetailsBean {

    /**
     * A text identifier kept alongside the int RoadRescueid, with nothing here tying the two
     * together.
     */
    private String RoadRescueGuid;
    /**
     * A primitive int, so it defaults to 0 when unset.
     */
    private int RoadRescueid;
    private String OrderNumber;
    private String AccidentPlace;
    /**
     * A time kept as an unparsed string with no format check.
     */
    private String AccidentTime;
    private String CarPlate;
    private String CarModel;
    /**
     * RepairMoney and SumPrice are both text, and this class never derives SumPrice from
     * RepairMoney or from any other field. They can disagree unless whoever sets them keeps them
     * consistent.
     */
    private String RepairMoney;
    private String Account;
    private String AccidentType;
    /**
     * Spellings such as AccidentJuge and RecsueMan are repeated in the accessor names. Renaming a
     * field therefore also means renaming its getter and setter, so the property names stay in
     * step.
     */
    private String AccidentJuge;
    private String DamageJugeMan;
    private String DamageJugeManMobile;
    private String RecsueMan;
    private String RecsueManMobile;
    private String SumPrice;

    public String getSumPrice() {
        return SumPrice;
    }

    public void setSumPrice(String sumPrice) {
        SumPrice = sumPrice;
    }

    public int getRoadRescueid() {
        return RoadRescueid;
    }

    public void setRoadRescueid(int roadRescueid) {
        RoadRescueid = roadRescueid;
    }

    public String getRoadRescueGuid() {
        return RoadRescueGuid;
    }

    public void setRoadRescueGuid(String roadRescueGuid) {
        RoadRescueGuid = roadRescueGuid;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getAccidentPlace() {
        return AccidentPlace;
    }

    public void setAccidentPlace(String accidentPlace) {
        AccidentPlace = accidentPlace;
    }

    public String getAccidentTime() {
        return AccidentTime;
    }

    public void setAccidentTime(String accidentTime) {
        AccidentTime = accidentTime;
    }

    public String getCarPlate() {
        return CarPlate;
    }

    public void setCarPlate(String carPlate) {
        CarPlate = carPlate;
    }

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String carModel) {
        CarModel = carModel;
    }

    public String getRepairMoney() {
        return RepairMoney;
    }

    public void setRepairMoney(String repairMoney) {
        RepairMoney = repairMoney;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getAccidentType() {
        return AccidentType;
    }

    public void setAccidentType(String accidentType) {
        AccidentType = accidentType;
    }

    public String getAccidentJuge() {
        return AccidentJuge;
    }

    public void setAccidentJuge(String accidentJuge) {
        AccidentJuge = accidentJuge;
    }

    public String getDamageJugeMan() {
        return DamageJugeMan;
    }

    public void setDamageJugeMan(String damageJugeMan) {
        DamageJugeMan = damageJugeMan;
    }

    public String getDamageJugeManMobile() {
        return DamageJugeManMobile;
    }

    public void setDamageJugeManMobile(String damageJugeManMobile) {
        DamageJugeManMobile = damageJugeManMobile;
    }

    public String getRecsueMan() {
        return RecsueMan;
    }

    public void setRecsueMan(String recsueMan) {
        RecsueMan = recsueMan;
    }

    public String getRecsueManMobile() {
        return RecsueManMobile;
    }

    public void setRecsueManMobile(String recsueManMobile) {
        RecsueManMobile = recsueManMobile;
    }
}
