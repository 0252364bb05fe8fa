/*
 * Holds a cancel-order reply: Status, a single result object instead of a list, and Maxcount and
 * NowTime both typed as Object. The result object carries a Success string and an ErrorCode
 * string, stored and returned unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

public class cancelorderBean {

    private String Status;

    /**
     * This is a single InfosBean, not a list as in the other replies, so getInfos().getSuccess()
     * reads the result directly. It is null until set, so that chain needs a null check first.
     */
    private InfosBean Infos;
    /**
     * Maxcount is an Object here, unlike the String used in the other replies, so callers must
     * check or cast its type.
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
        private String Success;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String success) {
            Success = success;
        }

        public String getErrorCode() {
            return ErrorCode;
        }

        public void setErrorCode(String errorCode) {
            ErrorCode = errorCode;
        }

        /**
         * This field is declared after its accessors, which Java permits without any change in
         * behaviour.
         */
        private String ErrorCode;

    }
}
