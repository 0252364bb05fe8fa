/*
 * Holds the Status/Maxcount/NowTime/Infos envelope. Each InfosBean row has ten String fields: two
 * ids, an image address, an order number, a dealer name, accident time, type and place, a money
 * amount and an order status. Accessors store and return values as given, with no parsing or
 * validation.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class MyRescyeListBean {



    private String Status;
    private String Maxcount;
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

    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        private String RoadRescueid;
        private String RoadRescueGuid;
        /**
         * ImgUrl is returned exactly as set; nothing checks that it is well formed or non-empty
         * before a caller loads it.
         */
        private String ImgUrl;
        private String OrderNumber;
        private String DealerName;
        private String AccidentTime;
        /**
         * RepairMoney is text, so sums need parsing; new BigDecimal("12.50") keeps both decimal
         * places exactly, where adding doubles can introduce rounding.
         */
        private String RepairMoney;
        private String AccidentType;
        /**
         * OrderStatus is free text with no allowed values enforced, so callers branching on it
         * need a fallback for unknown or null values.
         */
        private String OrderStatus;
        private String AccidentPlace;

        public String getAccidentType() {
            return AccidentType;
        }

        /**
         * Setters with a lower-case parameter assign without this., while those whose parameter
         * matches the field name need this., or the field stays unset; keep that pairing when
         * renaming.
         */
        public void setAccidentType(String accidentType) {
            AccidentType = accidentType;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getRoadRescueid() {
            return RoadRescueid;
        }

        public void setRoadRescueid(String RoadRescueid) {
            this.RoadRescueid = RoadRescueid;
        }

        public String getRoadRescueGuid() {
            return RoadRescueGuid;
        }

        public void setRoadRescueGuid(String RoadRescueGuid) {
            this.RoadRescueGuid = RoadRescueGuid;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getAccidentTime() {
            return AccidentTime;
        }

        public void setAccidentTime(String accidentTime) {
            AccidentTime = accidentTime;
        }

        public String getRepairMoney() {
            return RepairMoney;
        }

        public void setRepairMoney(String repairMoney) {
            RepairMoney = repairMoney;
        }

        public String getAccidentPlace() {
            return AccidentPlace;
        }

        public void setAccidentPlace(String accidentPlace) {
            AccidentPlace = accidentPlace;
        }

        public String getDealerName() {
            return DealerName;
        }

        public void setDealerName(String DealerName) {
            this.DealerName = DealerName;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }
    }
}
