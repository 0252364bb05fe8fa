/*
 * Holds a list response of flat entries, each mixing car details such as brand, model, float Price
 * and gearbox with the owning StoreId and StoreName, a CreateTime string, one ImgPath and a double
 * Distance. Maxcount is typed Object here rather than String. Accessors store and return each
 * value unchanged, so nothing is computed from other fields.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class CarRentalListBean {

    private String Status;
    /**
     * Object rather than String, so a numeric or textual value is kept as assigned; casting it to
     * String throws ClassCastException if a number was set.
     */
    private Object Maxcount;
    private Object NowTime;
    private List<InfosBean> Infos;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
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

    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    /**
     * Shares thirteen of its eighteen fields with the single-car CarBean but is a separate flat
     * type; it has one ImgPath instead of an image list and adds StoreName, CreateTime and
     * Distance.
     */
    public static class InfosBean {

        private String Id;
        private String CarBrand;
        private String CarModel;
        /**
         * A float, so 299.99 is held as the nearest float; widening it to double shows
         * 299.989990234375.
         */
        private float Price;
        private String CarType;
        private String License;
        private String BoxType;
        private String Color;
        private String BodyWork;
        /**
         * Displacement and FuelNum are Strings, so any unit text stays inside the value, and
         * numeric sorting needs parsing first.
         */
        private String Displacement;
        private String Gearbox;
        private String FuelNum;
        /**
         * An int, so unset reads as 0; values other than 0 or 1 pass through unchanged.
         */
        private int IsCarry;
        private String StoreId;
        private String StoreName;
        /**
         * The creation time is unparsed text; sorting entries by it is correct only if the text
         * format sorts lexically.
         */
        private String CreateTime;
        /**
         * A single image path, unlike the image list on the car detail bean.
         */
        private String ImgPath;
        /**
         * A double defaulting to 0.0, so an entry with no distance set reads as zero; no unit is
         * fixed here.
         */
        private double Distance;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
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

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String ImgPath) {
            this.ImgPath = ImgPath;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }
    }
}
