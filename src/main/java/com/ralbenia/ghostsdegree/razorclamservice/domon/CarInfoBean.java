/*
 * Holds a single-object response: Infos is one InfosBean rather than a list, and Maxcount is typed
 * Object, unlike the String count in the list beans. InfosBean joins one CarBean, which carries
 * price, deposit, many descriptive fields and int state codes, with a list of ImgListBean image
 * entries. Every accessor stores or returns its value unchanged. The image list is tied to the car
 * record only by sitting in the same InfosBean, and no field is derived from another.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class CarInfoBean {

    private String Status;
    /**
     * One object, not a list, so a missing result shows up as null here rather than as an empty
     * list.
     */
    private InfosBean Infos;
    /**
     * Typed Object, so a number, text or null is kept exactly as assigned; cast only after an
     * instanceof check.
     */
    private Object Maxcount;
    private Object NowTime;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public InfosBean getInfos() {
        return Infos;
    }

    public void setInfos(InfosBean Infos) {
        this.Infos = Infos;
    }

    public Object getMaxcount() {
        return Maxcount;
    }

    public void setMaxcount(Object Maxcount) {
        this.Maxcount = Maxcount;
    }

    public Object getNowTime() {
        return NowTime;
    }

    public void setNowTime(Object NowTime) {
        this.NowTime = NowTime;
    }

    public static class InfosBean {
        /**
         * Null until setCar runs, so reading any car field needs a null check on this first.
         */
        private CarBean car;
        /**
         * Image entries in the order they were set; this class never sorts them or picks one out.
         */
        private List<ImgListBean> imgList;

        public CarBean getCar() {
            return car;
        }

        public void setCar(CarBean car) {
            this.car = car;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public static class CarBean {

            /**
             * Id and StoreId are both Strings; StoreId is not resolved to any store object here.
             */
            private String Id;
            private String StoreId;
            private String CarBrand;
            private String CarModel;
            /**
             * A float keeps about seven significant digits, so 12345.67 is stored as
             * 12345.669921875, and sums over many prices drift.
             */
            private float Price;
            /**
             * A second price held as text, unlike the float Price; nothing here compares or
             * converts the two.
             */
            private String ExPrice;
            /**
             * A whole-number int, so an unset deposit reads as 0, the same as an explicit zero.
             */
            private int Deposit;
            /**
             * Typed Object, so its runtime type depends entirely on what was assigned; inspect it
             * before casting.
             */
            private Object RentList;
            /**
             * Ids and names arrive as two separate Strings; nothing here keeps them aligned or
             * splits them into items.
             */
            private String CarParamIds;
            private String CarParamNames;
            private String CarType;
            private String License;
            private String BoxType;
            private String Color;
            private String BodyWork;
            private String Displacement;
            private String Gearbox;
            private String FuelNum;
            /**
             * An int rather than a boolean, so any value, not just 0 and 1, is accepted and
             * returned unchanged.
             */
            private int IsCarry;
            /**
             * State codes are plain ints with no enum or range check, and their meanings are not
             * defined in this class.
             */
            private int CarState;
            private int RentState;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String StoreId) {
                this.StoreId = StoreId;
            }

            public String getCarBrand() {
                return CarBrand;
            }

            public void setCarBrand(String CarBrand) {
                this.CarBrand = CarBrand;
            }

            public String getCarModel() {
                return CarModel;
            }

            public void setCarModel(String CarModel) {
                this.CarModel = CarModel;
            }

            public float getPrice() {
                return Price;
            }

            public void setPrice(float Price) {
                this.Price = Price;
            }

            public String getExPrice() {
                return ExPrice;
            }

            public void setExPrice(String ExPrice) {
                this.ExPrice = ExPrice;
            }

            public int getDeposit() {
                return Deposit;
            }

            public void setDeposit(int Deposit) {
                this.Deposit = Deposit;
            }

            public Object getRentList() {
                return RentList;
            }

            public void setRentList(Object RentList) {
                this.RentList = RentList;
            }

            public String getCarParamIds() {
                return CarParamIds;
            }

            public void setCarParamIds(String CarParamIds) {
                this.CarParamIds = CarParamIds;
            }

            public String getCarParamNames() {
                return CarParamNames;
            }

            public void setCarParamNames(String CarParamNames) {
                this.CarParamNames = CarParamNames;
            }

            public String getCarType() {
                return CarType;
            }

            public void setCarType(String CarType) {
                this.CarType = CarType;
            }

            public String getLicense() {
                return License;
            }

            public void setLicense(String License) {
                this.License = License;
            }

            public String getBoxType() {
                return BoxType;
            }

            public void setBoxType(String BoxType) {
                this.BoxType = BoxType;
            }

            public String getColor() {
                return Color;
            }

            public void setColor(String Color) {
                this.Color = Color;
            }

            public String getBodyWork() {
                return BodyWork;
            }

            public void setBodyWork(String BodyWork) {
                this.BodyWork = BodyWork;
            }

            public String getDisplacement() {
                return Displacement;
            }

            public void setDisplacement(String Displacement) {
                this.Displacement = Displacement;
            }

            public String getGearbox() {
                return Gearbox;
            }

            public void setGearbox(String Gearbox) {
                this.Gearbox = Gearbox;
            }

            public String getFuelNum() {
                return FuelNum;
            }

            public void setFuelNum(String FuelNum) {
                this.FuelNum = FuelNum;
            }

            public int getIsCarry() {
                return IsCarry;
            }

            public void setIsCarry(int IsCarry) {
                this.IsCarry = IsCarry;
            }

            public int getCarState() {
                return CarState;
            }

            public void setCarState(int CarState) {
                this.CarState = CarState;
            }

            public int getRentState() {
                return RentState;
            }

            public void setRentState(int RentState) {
                this.RentState = RentState;
            }
        }

        /**
         * Has the same four fields as the store image entry, but it is a separate type, so neither
         * can be assigned to the other.
         */
        public static class ImgListBean {

            private String Id;
            private String ImgType;
            private String ImgPath;
            /**
             * An int marker; nothing here ensures that only one entry in imgList has it set, so
             * several entries or none may.
             */
            private int IsCover;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getImgType() {
                return ImgType;
            }

            public void setImgType(String ImgType) {
                this.ImgType = ImgType;
            }

            /**
             * The path is kept as given; whether it is relative or absolute is not resolved here.
             */
            public String getImgPath() {
                return ImgPath;
            }

            public void setImgPath(String ImgPath) {
                this.ImgPath = ImgPath;
            }

            public int getIsCover() {
                return IsCover;
            }

            public void setIsCover(int IsCover) {
                this.IsCover = IsCover;
            }
        }
    }
}
