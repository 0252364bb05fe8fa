/*
 * Holds a brand's id, name and image address, plus the sort letter that PinyinComparator orders by
 * and SortAdapter groups on.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils.sort;

/**
 * A brand in the letter-sorted list.
 */
public class SortModel {
    private String id;
    private String name;
    private String imgaddress;
    /**
     * Both users compare this field with equals, so it must be set before the list is sorted or
     * shown.
     */
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgaddress() {
        return imgaddress;
    }

    public void setImgaddress(String imgaddress) {
        this.imgaddress = imgaddress;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
