/*
 * Carries the same Status/Maxcount/NowTime/Infos envelope as the sibling beans, except that
 * NowTime here is a String rather than an Object. Each InfosBean row is twelve String fields
 * covering two ids, an order number, a telephone, distance, predicted time, two position strings
 * and accident type, place, time and AccidentJuge. All are stored and returned unchanged.
 * Accessors are declared in a different order from the fields, and nothing depends on member
 * order.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class DLJYRescueOrderList {


    private String Status;
    private String Maxcount;
    /**
     * NowTime is a String here while the other envelope beans type it Object, so code shared
     * across them cannot assume one type for it.
     */
    private String NowTime;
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

    public String getNowTime() {
        return NowTime;
    }

    public void setNowTime(String NowTime) {
        this.NowTime = NowTime;
    }

    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        private String RoadRescueid;
        private String RoadRescueGuid;
        private String OrderNumber;
        private String Telephone;
        /**
         * Distance and PredictTime are text, so sorting rows by them as strings compares character
         * by character: "10" sorts before "9" unless the values are parsed first.
         */
        private String Distance;
        private String PredictTime;
        private String AccidentType;
        /**
         * The two first-position strings need parsing before any numeric use; nothing here checks
         * their format.
         */
        private String UserFirstLat;
        private String UserFirstLng;
        private String AccidentPlace;
        private String AccidentTime;
        private String AccidentJuge;

        public String getAccidentType() {
            return AccidentType;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment reaches the
         * field; renaming the parameter to AccidentType would make it assign to itself and leave
         * the field null.
         */
        public void setAccidentType(String accidentType) {
            AccidentType = accidentType;
        }

        public String getRoadRescueid() {
            return RoadRescueid;
        }

        /**
         * Here the parameter shadows the field, so this. is what makes the value land in the field
         * rather than back in the parameter.
         */
        public void setRoadRescueid(String RoadRescueid) {
            this.RoadRescueid = RoadRescueid;
        }

        public String getRoadRescueGuid() {
            return RoadRescueGuid;
        }

        public void setRoadRescueGuid(String RoadRescueGuid) {
            this.RoadRescueGuid = RoadRescueGuid;
        }

        public String getAccidentTime() {
            return AccidentTime;
        }

        public void setAccidentTime(String accidentTime) {
            AccidentTime = accidentTime;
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

        public String getAccidentJuge() {
            return AccidentJuge;
        }

        public void setAccidentJuge(String AccidentJuge) {
            this.AccidentJuge = AccidentJuge;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getPredictTime() {
            return PredictTime;
        }

        public void setPredictTime(String PredictTime) {
            this.PredictTime = PredictTime;
        }

        public String getUserFirstLat() {
            return UserFirstLat;
        }

        public void setUserFirstLat(String UserFirstLat) {
            this.UserFirstLat = UserFirstLat;
        }

        public String getUserFirstLng() {
            return UserFirstLng;
        }

        public void setUserFirstLng(String UserFirstLng) {
            this.UserFirstLng = UserFirstLng;
        }
    }
}
