/*
 * Wraps a PopupWindow. The Builder collects layout, size, focus and outside-touch settings, and
 * builder() inflates the layout and creates the window from them with a transparent background.
 * Callers show it under an anchor, reach its child views through getItemView and close it with
 * dismiss.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window whose content is inflated from a layout, set up through its Builder.
 */
public class CustomPopupWindow {

    private PopupWindow popupWindow;
    private View contentView;

    private CustomPopupWindow(Builder builder) {
        // Inflated with no parent, so the root's layout params are dropped and the width and
        // height come from the Builder instead.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideCancel);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public CustomPopupWindow showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private Context context;
        private int layoutId;
        /**
         * Width and height stay 0 unless set, so callers pass explicit sizes or LayoutParams
         * constants such as WRAP_CONTENT.
         */
        private int width;
        private int height;
        private boolean focusable;
        private boolean outsideCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutSideCancel(boolean outsideCancel) {
            // When true, a touch outside the window closes it.
            this.outsideCancel = outsideCancel;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
