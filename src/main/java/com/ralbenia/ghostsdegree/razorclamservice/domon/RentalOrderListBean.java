/*
 * Holds a rental order list response: Status, Maxcount, NowTime and a list of InfosBean rows. Each
 * row has a subset of the fields of RentalOrderDetailsBean.OrderBean with the same names and
 * types, so values can be copied between them field by field without conversion. Accessors pass
 * values and references through unchanged. Primitive fields read 0 when never set and reference
 * fields read null.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class RentalOrderListBean {

    private String Status;
    /**
     * Maxcount is an Object; check its type before treating it as a number.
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

    /**
     * Returns the stored list, or null if it was never set, so check it before iterating.
     */
    public List<InfosBean> getInfos() {
        return Infos;
    }

    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    /**
     * One list row; unlike OrderBean it has no StoreId, CarId, RentUserId, MainId or Refund.
     */
    public static class InfosBean {

        private String Id;
        /**
         * IsSub reads 0 both when never set and when set to 0.
         */
        private int IsSub;
        private String StoreName;
        private String CarInfo;
        private String PrePickTime;
        /**
         * PickTime and BackTime are Object while PrePickTime and PreBackTime are String, so check
         * the type before formatting them.
         */
        private Object PickTime;
        private String PreBackTime;
        private Object BackTime;
        /**
         * Amounts are float; their getters return 0.0f, never null, when the value was not set.
         */
        private float RentPrice;
        private float Deposit;
        private int DepositState;
        private float Discount;
        private float SettlementPrice;
        /**
         * PayType, DepositState and OrderState are int codes with no constants or range checks
         * here, so any int is accepted.
         */
        private int PayType;
        /**
         * Memo is an Object and may be null.
         */
        private Object Memo;
        private int OrderState;
        private String CreateTime;
        private String UpdateTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public int getIsSub() {
            return IsSub;
        }

        public void setIsSub(int IsSub) {
            this.IsSub = IsSub;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getCarInfo() {
            return CarInfo;
        }

        public void setCarInfo(String CarInfo) {
            this.CarInfo = CarInfo;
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

        /**
         * CreateTime and UpdateTime are returned exactly as stored; no parsing or time zone
         * handling happens here.
         */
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
    }
}
