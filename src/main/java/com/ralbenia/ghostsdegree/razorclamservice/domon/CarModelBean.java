/*
 * Holds a list response whose records each carry five Strings, VersionId, VersionName, countNum,
 * nowPrice and VersionImg. All pass through plain accessors unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class CarModelBean {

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

        private String VersionId;
        private String VersionName;
        /**
         * These two fields start lower-case, unlike their neighbours; field reflection sees
         * countNum and nowPrice, and the getters yield the same bean property names.
         */
        private String countNum;
        /**
         * The price is kept as text, so arithmetic needs parsing: new BigDecimal("19.90") keeps
         * both decimals, while Double.parseDouble prints 19.9.
         */
        private String nowPrice;
        private String VersionImg;

        public String getVersionId() {
            return VersionId;
        }

        public void setVersionId(String VersionId) {
            this.VersionId = VersionId;
        }

        public String getVersionName() {
            return VersionName;
        }

        public void setVersionName(String VersionName) {
            this.VersionName = VersionName;
        }

        public String getCountNum() {
            return countNum;
        }

        public void setCountNum(String countNum) {
            this.countNum = countNum;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public String getVersionImg() {
            return VersionImg;
        }

        public void setVersionImg(String VersionImg) {
            this.VersionImg = VersionImg;
        }
    }
}
