/*
 * Wraps a list of InfosBean rows in the Status/Maxcount/NowTime/Infos envelope. Each row holds an
 * int id, a guid, a user id, two position strings and ReplaceSurname. All members are plain
 * accessors that store and return values with no validation.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class DaiJiaListBean {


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

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through getInfos.
     */
    public void setInfos(List<InfosBean> Infos) {
        this.Infos = Infos;
    }

    public static class InfosBean {

        /**
         * ReplaceId is a primitive int, so a row that never had it set reads 0, and a missing id
         * cannot be told apart from a real 0.
         */
        private int ReplaceId;
        private String ReplaceGuid;
        private String UserId;
        /**
         * ReplaceLng and ReplaceLat are strings; parse them before numeric use and expect
         * NumberFormatException on blank text.
         */
        private String ReplaceLng;
        private String ReplaceLat;
        private String ReplaceSurname;

        public int getReplaceId() {
            return ReplaceId;
        }

        public void setReplaceId(int ReplaceId) {
            this.ReplaceId = ReplaceId;
        }

        public String getReplaceGuid() {
            return ReplaceGuid;
        }

        public void setReplaceGuid(String ReplaceGuid) {
            this.ReplaceGuid = ReplaceGuid;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getReplaceLng() {
            return ReplaceLng;
        }

        public void setReplaceLng(String ReplaceLng) {
            this.ReplaceLng = ReplaceLng;
        }

        public String getReplaceLat() {
            return ReplaceLat;
        }

        public void setReplaceLat(String ReplaceLat) {
            this.ReplaceLat = ReplaceLat;
        }

        public String getReplaceSurname() {
            return ReplaceSurname;
        }

        public void setReplaceSurname(String ReplaceSurname) {
            this.ReplaceSurname = ReplaceSurname;
        }
    }
}
