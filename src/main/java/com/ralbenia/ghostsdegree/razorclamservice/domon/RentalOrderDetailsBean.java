/*
 * Holds a rental order detail response: Status, Maxcount, NowTime and one InfosBean that groups an
 * OrderBean, a UserInfoBean and a sub-order list. Every class here only stores values: getters
 * return what was stored and setters overwrite it, with no checks, conversion or copying. Fields
 * typed int or float read 0 when never set, so a zero there can't be told apart from a missing
 * value. Fields typed Object or String read null when never set. SubOrderListBean describes a
 * sub-order with fewer fields, using String and float where OrderBean uses Object.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class RentalOrderDetailsBean {

    /**
     * Status is a String, so test it with equals, which returns false when Status is null.
     */
    private String Status;
    private Object Maxcount;
    private Object NowTime;
    /**
     * One object rather than a list; it is null until setInfos runs, so check it before calling
     * getOrder or getUserInfo.
     */
    private InfosBean Infos;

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

        private OrderBean order;
        private UserInfoBean userInfo;
        /**
         * Declared as List<?>, so the element type is unknown to callers, who must check each
         * element with instanceof before casting.
         */
        private List<?> subOrderList;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Returns the stored list reference; through List<?> the list can be read but add accepts
         * only null, so new elements can't be added without a cast.
         */
        public List<?> getSubOrderList() {
            return subOrderList;
        }

        public void setSubOrderList(List<?> subOrderList) {
            this.subOrderList = subOrderList;
        }

        /**
         * Main order record; reference fields start as null and the int and float fields start as
         * 0 until their setters run.
         */
        public static class OrderBean {

            private String Id;
            /**
             * MainId is an Object while Id is a String, so convert MainId, for example with
             * String.valueOf, before comparing the two; String.valueOf turns null into the text
             * null.
             */
            private Object MainId;
            /**
             * IsSub is an int, so 0 is both its default and a value that can be set.
             */
            private int IsSub;
            private String StoreId;
            private String StoreName;
            private String StoreUserId;
            private String CarId;
            private String CarInfo;
            private String RentUserId;
            /**
             * RentPriceList is kept as one String; any structure inside it is not parsed here.
             */
            private String RentPriceList;
            private String PrePickTime;
            /**
             * PickTime and BackTime are Object while PrePickTime and PreBackTime are String, so
             * PickTime and BackTime need a type check before formatting.
             */
            private Object PickTime;
            private String PreBackTime;
            private Object BackTime;
            /**
             * RentPrice, Deposit, Discount and SettlementPrice are float and read 0.0f when unset,
             * whereas CarryServicePrice, PlatformServicePrice and Refund are Object and read null.
             */
            private float RentPrice;
            private float Deposit;
            /**
             * DepositState, PayType and OrderState are int codes; this class has no constants or
             * range checks for them, so any int is stored as given.
             */
            private int DepositState;
            private Object CarryServicePrice;
            private Object PlatformServicePrice;
            private float Discount;
            private float SettlementPrice;
            private Object Refund;
            private int PayType;
            private Object Memo;
            private int OrderState;
            /**
             * CreateTime and UpdateTime are Strings in whatever format they were set with; no date
             * parsing happens in this class.
             */
            private String CreateTime;
            private String UpdateTime;
            private Object OperateUserId;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public Object getMainId() {
                return MainId;
            }

            public void setMainId(Object MainId) {
                this.MainId = MainId;
            }

            public int getIsSub() {
                return IsSub;
            }

            public void setIsSub(int IsSub) {
                this.IsSub = IsSub;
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

            public String getStoreUserId() {
                return StoreUserId;
            }

            public void setStoreUserId(String StoreUserId) {
                this.StoreUserId = StoreUserId;
            }

            public String getCarId() {
                return CarId;
            }

            public void setCarId(String CarId) {
                this.CarId = CarId;
            }

            public String getCarInfo() {
                return CarInfo;
            }

            public void setCarInfo(String CarInfo) {
                this.CarInfo = CarInfo;
            }

            public String getRentUserId() {
                return RentUserId;
            }

            public void setRentUserId(String RentUserId) {
                this.RentUserId = RentUserId;
            }

            public String getRentPriceList() {
                return RentPriceList;
            }

            public void setRentPriceList(String RentPriceList) {
                this.RentPriceList = RentPriceList;
            }

            public String getPrePickTime() {
                return PrePickTime;
            }

            public void setPrePickTime(String PrePickTime) {
                this.PrePickTime = PrePickTime;
            }

            public Object getPickTime() {
                return PickTime;
            }

            public void setPickTime(Object PickTime) {
                this.PickTime = PickTime;
            }

            public String getPreBackTime() {
                return PreBackTime;
            }

            public void setPreBackTime(String PreBackTime) {
                this.PreBackTime = PreBackTime;
            }

            public Object getBackTime() {
                return BackTime;
            }

            public void setBackTime(Object BackTime) {
                this.BackTime = BackTime;
            }

            /**
             * Returns a primitive, so an absent price reads as 0.0f and never as null.
             */
            public float getRentPrice() {
                return RentPrice;
            }

            public void setRentPrice(float RentPrice) {
                this.RentPrice = RentPrice;
            }

            public float getDeposit() {
                return Deposit;
            }

            public void setDeposit(float Deposit) {
                this.Deposit = Deposit;
            }

            public int getDepositState() {
                return DepositState;
            }

            public void setDepositState(int DepositState) {
                this.DepositState = DepositState;
            }

            public Object getCarryServicePrice() {
                return CarryServicePrice;
            }

            public void setCarryServicePrice(Object CarryServicePrice) {
                this.CarryServicePrice = CarryServicePrice;
            }

            public Object getPlatformServicePrice() {
                return PlatformServicePrice;
            }

            public void setPlatformServicePrice(Object PlatformServicePrice) {
                this.PlatformServicePrice = PlatformServicePrice;
            }

            public float getDiscount() {
                return Discount;
            }

            public void setDiscount(float Discount) {
                this.Discount = Discount;
            }

            public float getSettlementPrice() {
                return SettlementPrice;
            }

            public void setSettlementPrice(float SettlementPrice) {
                this.SettlementPrice = SettlementPrice;
            }

            public Object getRefund() {
                return Refund;
            }

            public void setRefund(Object Refund) {
                this.Refund = Refund;
            }

            public int getPayType() {
                return PayType;
            }

            public void setPayType(int PayType) {
                this.PayType = PayType;
            }

            public Object getMemo() {
                return Memo;
            }

            public void setMemo(Object Memo) {
                this.Memo = Memo;
            }

            public int getOrderState() {
                return OrderState;
            }

            public void setOrderState(int OrderState) {
                this.OrderState = OrderState;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public Object getOperateUserId() {
                return OperateUserId;
            }

            public void setOperateUserId(Object OperateUserId) {
                this.OperateUserId = OperateUserId;
            }
        }

        /**
         * Person attached to the order; each of its three String fields is null until set.
         */
        public static class UserInfoBean {

            private String UserId;
            private String RealName;
            private String Mobile;

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }
        }

        /**
         * One sub-order. Compared with OrderBean, BackTime, Memo and OperateUserId are Strings and
         * Refund is a float, so a missing refund reads 0.0f here but null in OrderBean.
         */
        public static class SubOrderListBean {

            private String BackTime;
            private float RentPrice;
            private float Discount;
            private float Refund;
            private float SettlementPrice;
            private int OrderState;
            private int PayType;
            private String CreateTime;
            private String PreBackTime;
            private String Memo;
            private String UpdateTime;
            private String OperateUserId;

            /**
             * Setters exist only for PreBackTime, BackTime, RentPrice and Discount; through these
             * methods the other fields can only be read and keep their defaults.
             */
            public String getPreBackTime() {
                return PreBackTime;
            }

            /**
             * The parameter name differs from the field only in case, so this bare assignment
             * reaches the field without this.
             */
            public void setPreBackTime(String preBackTime) {
                PreBackTime = preBackTime;
            }

            public String getBackTime() {
                return BackTime;
            }

            public void setBackTime(String BackTime) {
                this.BackTime = BackTime;
            }

            public float getRentPrice() {
                return RentPrice;
            }

            public void setRentPrice(float RentPrice) {
                this.RentPrice = RentPrice;
            }

            public float getDiscount() {
                return Discount;
            }

            /**
             * Same pattern as setPreBackTime: the lower-case parameter is distinct from the field,
             * so Discount on the left is the field.
             */
            public void setDiscount(float discount) {
                Discount = discount;
            }


            /**
             * Refund is a primitive float, so this never returns null; an unset refund reads 0.0f.
             */
            public float getRefund() {
                return Refund;
            }


            public float getSettlementPrice() {
                return SettlementPrice;
            }

            /**
             * OrderState and PayType return 0 when never set.
             */
            public int getOrderState() {
                return OrderState;
            }

            public int getPayType() {
                return PayType;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getMemo() {
                return Memo;
            }

            public String getOperateUserId() {
                return OperateUserId;
            }

            /**
             * Returns the String as stored, or null when it was never set.
             */
            public String getUpdateTime() {
                return UpdateTime;
            }
        }

    }
}
