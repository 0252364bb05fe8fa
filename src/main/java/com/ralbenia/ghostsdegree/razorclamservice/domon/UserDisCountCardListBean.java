/*
 * Holds a list of discount cards under the common status, count and time header, where the time is
 * typed as Object and so holds whatever value is set. Each card has an id string, an amount string
 * and a boolean selection flag that defaults to false.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class UserDisCountCardListBean {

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

        private String DiscountCardid;
        /**
         * The amount is text, so totals across cards need parsing by the caller.
         */
        private String Amount;
        /**
         * The only primitive field, so a new card reports false until setSelect(true) is called.
         */
        private boolean isSelect;

        public String getDiscountCardid() {
            return DiscountCardid;
        }

        public void setDiscountCardid(String discountCardid) {
            DiscountCardid = discountCardid;
        }

        /**
         * Under JavaBeans naming, isSelect and setSelect together expose a boolean property called
         * select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }
    }
}
