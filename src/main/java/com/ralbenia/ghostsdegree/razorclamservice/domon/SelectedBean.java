package com.ralbenia.ghostsdegree.razorclamservice.domon;

/**
 * Base of list items that can be picked in a list.
 */
public class SelectedBean {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
