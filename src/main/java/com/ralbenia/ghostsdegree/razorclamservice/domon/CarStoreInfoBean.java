/*
 * Holds a single-object response whose Infos joins one StoreBean to a list of ImgListBean image
 * entries. The StoreBean has contact text, String coordinates, an int state and int province and
 * city ids. Maxcount is typed Object and Infos is not a list, the same shape as the single-car
 * response. Plain accessors store and return values unchanged, and the store and its images are
 * linked only by sitting in the same InfosBean.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class CarStoreInfoBean {

    private String Status;
    /**
     * A single object, so an absent result appears as null rather than as an empty list.
     */
    private InfosBean Infos;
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
         * Left null until setStore is called; guard it before reading any store field.
         */
        private StoreBean store;
        private List<ImgListBean> imgList;

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public static class StoreBean {

            /**
             * Id and StoreUserId are separate Strings; nothing here resolves StoreUserId to a user
             * object.
             */
            private String Id;
            private String StoreUserId;
            private String StoreName;
            /**
             * The phone is kept as text, so formatting such as a leading zero or a plus sign is
             * preserved.
             */
            private String StorePhone;
            private String StoreAddress;
            /**
             * Both coordinates are Strings, so numeric use needs parsing, and an empty value makes
             * Double.parseDouble throw NumberFormatException.
             */
            private String StoreLng;
            private String StoreLat;
            /**
             * An int code with no range check; unset reads as 0.
             */
            private int StoreState;
            /**
             * Province and city ids are ints, unlike the String ids above, so they compare
             * numerically and default to 0 when unset.
             */
            private int ProvinceId;
            private int CityId;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getStoreUserId() {
                return StoreUserId;
            }

            public void setStoreUserId(String StoreUserId) {
                this.StoreUserId = StoreUserId;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }

            public String getStorePhone() {
                return StorePhone;
            }

            public void setStorePhone(String StorePhone) {
                this.StorePhone = StorePhone;
            }

            public String getStoreAddress() {
                return StoreAddress;
            }

            public void setStoreAddress(String StoreAddress) {
                this.StoreAddress = StoreAddress;
            }

            public String getStoreLng() {
                return StoreLng;
            }

            public void setStoreLng(String StoreLng) {
                this.StoreLng = StoreLng;
            }

            public String getStoreLat() {
                return StoreLat;
            }

            public void setStoreLat(String StoreLat) {
                this.StoreLat = StoreLat;
            }

            public int getStoreState() {
                return StoreState;
            }

            public void setStoreState(int StoreState) {
                this.StoreState = StoreState;
            }

            public int getProvinceId() {
                return ProvinceId;
            }

            public void setProvinceId(int ProvinceId) {
                this.ProvinceId = ProvinceId;
            }

            public int getCityId() {
                return CityId;
            }

            public void setCityId(int CityId) {
                this.CityId = CityId;
            }
        }

        /**
         * Field for field the same as the car detail's image entry, yet a distinct type, so a list
         * of one cannot be passed where the other is expected.
         */
        public static class ImgListBean {

            private String Id;
            private String ImgType;
            private String ImgPath;
            /**
             * An int marker; entries keep their assigned order, and nothing limits how many
             * entries have it set.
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
