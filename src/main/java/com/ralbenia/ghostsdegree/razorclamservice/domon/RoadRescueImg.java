/*
 * Wraps a list of image entries, each an address string and a remark string, under the same
 * status, count and time header used by the other reply beans here.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

import java.util.List;

public class RoadRescueImg {

    private String Status;
    private String Maxcount;
    private String NowTime;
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

    /**
     * Returns the String field typed as Object, so a caller that needs text must cast. setNowTime
     * still accepts only a String.
     */
    public Object getNowTime() {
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
     * Has the same two fields as RoadRescueImgListBean but is a separate nested type, so instances
     * of the two classes are not interchangeable.
     */
    public static class InfosBean {

        private String ImgUrl;
        private String ImgRemark;

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getImgRemark() {
            return ImgRemark;
        }

        public void setImgRemark(String ImgRemark) {
            this.ImgRemark = ImgRemark;
        }
    }
}
