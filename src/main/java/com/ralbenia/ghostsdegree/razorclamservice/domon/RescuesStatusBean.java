/*
 * Holds one status reply about rescues as plain mutable data: a status string, a count string and
 * a time string at the top, plus a list of per-rescue entries. Nothing here computes or checks
 * values. Each getter returns whatever its matching setter last stored, and an unset object field
 * reads as null. Callers fill the bean through the setters, then walk getInfos() to read each
 * entry.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class RescuesStatusBean {

    /**
     * Kept as a String, so any check against a code is a text comparison. It stays null until
     * setStatus is called.
     */
    private String Status;
    /**
     * Although named as a count, it is stored as text. A caller that wants a number must parse it
     * and handle null or non-numeric input itself.
     */
    private String Maxcount;
    /**
     * A plain string with no parsing or format check here, so it holds exactly what the setter
     * received.
     */
    private String NowTime;
    /**
     * Null until set. getInfos returns this same list instance, so changes a caller makes to the
     * returned list show up in this bean.
     */
    private List<InfosBean> Infos;

    /**
     * The accessor names give the JavaBeans property status, while the field itself is spelled
     * Status. Code that reads fields directly sees the capital, and code that uses the accessors
     * sees the lower-case name.
     */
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

    /**
     * Stores the caller's list reference rather than a copy, so the caller and this bean share one
     * list afterwards.
     */
    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    /**
     * One rescue entry covering four parties named by prefix: Dealer, Insurer, CarCatcher and
     * Police. Each party has a distance, a predicted time, an account and a telephone, and every
     * party except Dealer also has a car position. The entry also carries its own identifiers,
     * plate, contact, position and status. The doubles and the int default to 0 when never set, so
     * this class alone cannot tell a zero from a missing value.
     */
    public static class InfosBean {

        /**
         * Distance and predicted-time fields are primitive doubles. The class applies no unit,
         * range or rounding, so values pass through exactly as set.
         */
        private double DealerDistance;
        private double InsurerDistance;
        private double CarCatcherDistance;
        private double PoliceDistance;
        private double DealerPredictTime;
        private double InsurerPredictTime;
        private double CarCatcherPredictTime;
        private double PolicePredictTime;
        /**
         * Positions are single strings, not separate coordinate fields, and this class never
         * splits or parses them.
         */
        private String InsurerCarPos;
        private String CarCatcherCarPos;
        private String PoliceCarPos;
        private String DealerAccount;
        private String InsurerAccount;
        private String CarCatcherAccount;
        private String PoliceAccount;
        private String DealerTelephone;
        private String InsurerTelephone;
        private String CarCatcherTelephone;
        private String PoliceTelephone;
        /**
         * A text identifier kept beside the int RoadRescueid below. The class keeps the two
         * independent and never checks that they agree.
         */
        private String RoadRescueGUid;
        private String RescueCarPlate;
        /**
         * Account, Telephone and RescueCarPos carry no party prefix, unlike the four prefixed
         * groups above.
         */
        private String Account;
        private String Telephone;
        private String RescueCarPos;
        /**
         * Stored as text, and no set of allowed values is enforced here.
         */
        private String OrderStatus;
        /**
         * A primitive int, so an entry whose id was never set reports 0.
         */
        private int RoadRescueid;

        public int getRoadRescueid() {
            return RoadRescueid;
        }

        public void setRoadRescueid(int roadRescueid) {
            RoadRescueid = roadRescueid;
        }

        /**
         * By JavaBeans rules this getter names the property roadRescueGUid. Only the first letter
         * is lowered, because the second letter is lower-case.
         */
        public String getRoadRescueGUid() {
            return RoadRescueGUid;
        }

        public void setRoadRescueGUid(String roadRescueGUid) {
            RoadRescueGUid = roadRescueGUid;
        }

        public String getRescueCarPlate() {
            return RescueCarPlate;
        }

        public void setRescueCarPlate(String rescueCarPlate) {
            RescueCarPlate = rescueCarPlate;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String account) {
            Account = account;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public String getRescueCarPos() {
            return RescueCarPos;
        }

        public void setRescueCarPos(String rescueCarPos) {
            RescueCarPos = rescueCarPos;
        }

        /**
         * Returns the stored double unchanged. With no setter call it is 0.0, which looks the same
         * as a real zero distance.
         */
        public double getDealerDistance() {
            return DealerDistance;
        }

        public void setDealerDistance(double dealerDistance) {
            DealerDistance = dealerDistance;
        }

        public double getInsurerDistance() {
            return InsurerDistance;
        }

        public void setInsurerDistance(double insurerDistance) {
            InsurerDistance = insurerDistance;
        }

        public double getCarCatcherDistance() {
            return CarCatcherDistance;
        }

        public void setCarCatcherDistance(double carCatcherDistance) {
            CarCatcherDistance = carCatcherDistance;
        }

        public double getPoliceDistance() {
            return PoliceDistance;
        }

        public void setPoliceDistance(double policeDistance) {
            PoliceDistance = policeDistance;
        }

        /**
         * Predicted times carry no unit in this class, so the caller must know the unit from the
         * source of the value.
         */
        public double getDealerPredictTime() {
            return DealerPredictTime;
        }

        public void setDealerPredictTime(double dealerPredictTime) {
            DealerPredictTime = dealerPredictTime;
        }

        public double getInsurerPredictTime() {
            return InsurerPredictTime;
        }

        public void setInsurerPredictTime(double insurerPredictTime) {
            InsurerPredictTime = insurerPredictTime;
        }

        public double getCarCatcherPredictTime() {
            return CarCatcherPredictTime;
        }

        public void setCarCatcherPredictTime(double carCatcherPredictTime) {
            CarCatcherPredictTime = carCatcherPredictTime;
        }

        public double getPolicePredictTime() {
            return PolicePredictTime;
        }

        public void setPolicePredictTime(double policePredictTime) {
            PolicePredictTime = policePredictTime;
        }

        public String getInsurerCarPos() {
            return InsurerCarPos;
        }

        /**
         * The parameter has the same name as the field, so this. is needed to reach the field.
         * Without it, the assignment would only overwrite the parameter and the field would stay
         * unchanged.
         */
        public void setInsurerCarPos(String InsurerCarPos) {
            this.InsurerCarPos = InsurerCarPos;
        }

        public String getCarCatcherCarPos() {
            return CarCatcherCarPos;
        }

        public void setCarCatcherCarPos(String CarCatcherCarPos) {
            this.CarCatcherCarPos = CarCatcherCarPos;
        }

        public String getPoliceCarPos() {
            return PoliceCarPos;
        }

        public void setPoliceCarPos(String PoliceCarPos) {
            this.PoliceCarPos = PoliceCarPos;
        }

        public String getDealerAccount() {
            return DealerAccount;
        }

        public void setDealerAccount(String DealerAccount) {
            this.DealerAccount = DealerAccount;
        }

        public String getInsurerAccount() {
            return InsurerAccount;
        }

        public void setInsurerAccount(String InsurerAccount) {
            this.InsurerAccount = InsurerAccount;
        }

        public String getCarCatcherAccount() {
            return CarCatcherAccount;
        }

        public void setCarCatcherAccount(String CarCatcherAccount) {
            this.CarCatcherAccount = CarCatcherAccount;
        }

        public String getPoliceAccount() {
            return PoliceAccount;
        }

        public void setPoliceAccount(String policeAccount) {
            PoliceAccount = policeAccount;
        }

        public String getDealerTelephone() {
            return DealerTelephone;
        }

        public void setDealerTelephone(String DealerTelephone) {
            this.DealerTelephone = DealerTelephone;
        }

        public String getInsurerTelephone() {
            return InsurerTelephone;
        }

        public void setInsurerTelephone(String InsurerTelephone) {
            this.InsurerTelephone = InsurerTelephone;
        }

        public String getCarCatcherTelephone() {
            return CarCatcherTelephone;
        }

        public void setCarCatcherTelephone(String CarCatcherTelephone) {
            this.CarCatcherTelephone = CarCatcherTelephone;
        }

        public String getPoliceTelephone() {
            return PoliceTelephone;
        }

        public void setPoliceTelephone(String policeTelephone) {
            PoliceTelephone = policeTelephone;
        }

        /**
         * This status belongs to one entry and is separate from the reply-level Status in the
         * outer class. The two are never compared or combined here.
         */
        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }
    }
}
