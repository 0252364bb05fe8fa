/*
 * A standalone image entry holding an address string and a remark string, with one getter and one
 * setter each and no checks on either value.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

public class RoadRescueImgListBean {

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
