package com.ralbenia.ghostsdegree.razorclamservice.domon;

/**
 * One tile of the home grid: icon resource and name.
 */
public class HomeBottomBean {

    private int imgId;
    private String name;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
