/*
 * Builds a focusable, full-screen popup from a layout resource that closes on an outside touch,
 * and shows it below a view of the given activity.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.popup;

import android.app.Activity;
import android.view.ViewGroup;

public class PopUpWindow {
    /**
     * 唯一对外提供方法
     * 将这里设置为静态就可以随处调用
     */
    public static CustomPopupWindow getPopWindow(Activity activity, int layoutId, int id) {

        CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(activity)
                .setContentView(layoutId)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder(); // 创建
        // The id must match a view in the activity's current layout, because that view is the
        // anchor the popup drops down from.
        return popupWindow.showAsDropDown(activity.findViewById(id));// 显示在参照view的正下方
    }

}
