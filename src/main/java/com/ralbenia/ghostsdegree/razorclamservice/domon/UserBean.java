/*
 * Holds a user-profile reply: the shared status, count and time header plus a list of user
 * entries. Each entry is a flat set of strings covering identity, contact, payment accounts and
 * the user's car and insurer, with a getter and setter per field and no validation. The car brand
 * and the insurer are each kept twice, as display text and as a separate id string. The class does
 * not keep either pair consistent.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class UserBean {

    private String Status;
    private String Maxcount;
    private String NowTime;
    /**
     * Stored and returned by reference, so the list passed to setInfos is the same object later
     * read back.
     */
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

    /**
     * Every field is a String that starts as null, so readers must handle null for any value whose
     * setter was never called.
     */
    public static class InfosBean {

        private String UserId;
        private String RealName;
        private String Mobile;
        private String HomeAddress;
        private String SFZid;
        /**
         * BankAccount, UserBank, AliPayAccount and WeChatAccount are independent strings. None is
         * required, and nothing checks that a bank account comes with a bank name.
         */
        private String BankAccount;
        private String UserBank;
        private String AliPayAccount;
        private String WeChatAccount;
        /**
         * OwnCarBrand and OwnInsurerCompay hold text, while the Id fields below hold the matching
         * keys. Updating one half of a pair leaves the other half untouched.
         */
        private String OwnCarBrand;
        private String OwnInsurerCompay;
        /**
         * The plate is a single string with no format check.
         */
        private String UserCarPlate;
        private String OwnCarBrandId;
        private String OwnInsurerCompayId;

        public String getOwnCarBrandId() {
            return OwnCarBrandId;
        }

        public void setOwnCarBrandId(String ownCarBrandId) {
            OwnCarBrandId = ownCarBrandId;
        }

        public String getOwnInsurerCompayId() {
            return OwnInsurerCompayId;
        }

        public void setOwnInsurerCompayId(String ownInsurerCompayId) {
            OwnInsurerCompayId = ownInsurerCompayId;
        }

        public String getUserCarPlate() {
            return UserCarPlate;
        }

        public void setUserCarPlate(String userCarPlate) {
            UserCarPlate = userCarPlate;
        }

        public String getUserId() {
            return UserId;
        }

        /**
         * The parameter shadows the field, hence this. Dropping it would leave UserId unchanged.
         */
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

        public String getHomeAddress() {
            return HomeAddress;
        }

        public void setHomeAddress(String HomeAddress) {
            this.HomeAddress = HomeAddress;
        }

        /**
         * The accessors keep the field's exact capitals. Because the first two letters are
         * upper-case, the JavaBeans property name stays SFZid instead of being lowered.
         */
        public String getSFZid() {
            return SFZid;
        }

        public void setSFZid(String SFZid) {
            this.SFZid = SFZid;
        }

        public String getBankAccount() {
            return BankAccount;
        }

        public void setBankAccount(String BankAccount) {
            this.BankAccount = BankAccount;
        }

        public String getUserBank() {
            return UserBank;
        }

        public void setUserBank(String UserBank) {
            this.UserBank = UserBank;
        }

        public String getAliPayAccount() {
            return AliPayAccount;
        }

        public void setAliPayAccount(String AliPayAccount) {
            this.AliPayAccount = AliPayAccount;
        }

        public String getWeChatAccount() {
            return WeChatAccount;
        }

        public void setWeChatAccount(String WeChatAccount) {
            this.WeChatAccount = WeChatAccount;
        }

        public String getOwnCarBrand() {
            return OwnCarBrand;
        }

        public void setOwnCarBrand(String OwnCarBrand) {
            this.OwnCarBrand = OwnCarBrand;
        }

        public String getOwnInsurerCompay() {
            return OwnInsurerCompay;
        }

        public void setOwnInsurerCompay(String OwnInsurerCompay) {
            this.OwnInsurerCompay = OwnInsurerCompay;
        }
    }
}
