/*
 * Wraps InfosBean rows in the Status/Maxcount/NowTime/Infos envelope. Each row pairs an int id
 * with a name string and a phone string, all set and read without checks.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class InsureAndPhone {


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

        /**
         * Insurerid is a primitive int, so a row whose id was never set reads 0.
         */
        private int Insurerid;
        private String InsurerName;
        /**
         * Phone stays a String, which keeps leading zeros that a numeric conversion would drop:
         * "0123" parsed as a number becomes 123.
         */
        private String Phone;

        public int getInsurerid() {
            return Insurerid;
        }

        public void setInsurerid(int Insurerid) {
            this.Insurerid = Insurerid;
        }

        public String getInsurerName() {
            return InsurerName;
        }

        public void setInsurerName(String InsurerName) {
            this.InsurerName = InsurerName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }
    }
}
