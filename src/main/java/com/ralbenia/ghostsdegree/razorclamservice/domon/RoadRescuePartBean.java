/*
 * Pairs a part name with its price, both plain strings. The price is never parsed here, so callers
 * must convert it before doing any sums.
 */
package com.ralbenia.ghostsdegree.razorclamservice.domon;

public class RoadRescuePartBean {

    private String PartName;
    private String PartPrice;

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
    }

    public String getPartPrice() {
        return PartPrice;
    }

    public void setPartPrice(String PartPrice) {
        this.PartPrice = PartPrice;
    }
}
