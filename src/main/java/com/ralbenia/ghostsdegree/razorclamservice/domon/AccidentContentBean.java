/*
 * Holds one list-style response: a Status string, a Maxcount string, an untyped NowTime and a list
 * of InfosBean records, each with one int id and eleven String fields. Plain setters store each
 * value as given and getters return it unchanged, with no parsing or checks. Unset fields read as
 * null, or 0 for the int.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

/**
 * Fields start with capitals while getters follow get<Name>, so field reflection sees "Status" but
 * JavaBeans introspection sees "status"; renaming either side changes what name-based tools match.
 */
public class AccidentContentBean {

    private String Status;
    /**
     * A count held as a String, so numeric use needs parsing: Integer.parseInt("12") gives 12,
     * while null or non-digit text throws NumberFormatException.
     */
    private String Maxcount;
    /**
     * Typed Object, so whatever is assigned is kept without conversion; check its runtime type
     * before casting.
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
     * Returns the stored list itself, not a copy, so edits through the result change this object.
     */
    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real id of
         * 0.
         */
        private int RoadRescueid;
        private String RoadRescueGuid;
        private String OrderNumber;
        private String AccidentPlace;
        private String AccidentTime;
        private String CarPlate;
        private String CreateUserName;
        private String Telephone;
        private String CarModel;
        private String AccidentType;
        private String AccidentJuge;
        private String UserRemark;

        public int getRoadRescueid() {
            return RoadRescueid;
        }

        public void setRoadRescueid(int RoadRescueid) {
            this.RoadRescueid = RoadRescueid;
        }

        public String getRoadRescueGuid() {
            return RoadRescueGuid;
        }

        public void setRoadRescueGuid(String RoadRescueGuid) {
            this.RoadRescueGuid = RoadRescueGuid;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getAccidentPlace() {
            return AccidentPlace;
        }

        public void setAccidentPlace(String AccidentPlace) {
            this.AccidentPlace = AccidentPlace;
        }

        public String getAccidentTime() {
            return AccidentTime;
        }

        public void setAccidentTime(String AccidentTime) {
            this.AccidentTime = AccidentTime;
        }

        public String getCarPlate() {
            return CarPlate;
        }

        public void setCarPlate(String CarPlate) {
            this.CarPlate = CarPlate;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getCarModel() {
            return CarModel;
        }

        public void setCarModel(String CarModel) {
            this.CarModel = CarModel;
        }

        public String getAccidentType() {
            return AccidentType;
        }

        public void setAccidentType(String AccidentType) {
            this.AccidentType = AccidentType;
        }

        public String getAccidentJuge() {
            return AccidentJuge;
        }

        public void setAccidentJuge(String AccidentJuge) {
            this.AccidentJuge = AccidentJuge;
        }

        public String getUserRemark() {
            return UserRemark;
        }

        public void setUserRemark(String UserRemark) {
            this.UserRemark = UserRemark;
        }
    }
}
