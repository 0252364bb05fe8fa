/*
 * Shares one controller for the order-history screen's two fragments. When the flag passed to the
 * first getInstance is true, the controller creates WayRescue and MySetting and adds both to the
 * container under tags "0" and "1". When the flag is false, it looks the fragments up by those
 * tags instead. showFragment hides every fragment, then shows the one at the given index.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 类描述：      管理OrderHistoryActivity的Fragment的控制器（救援订单、我的）
 */

public class FragmentController {
    private static boolean isReload; // 是否要重新刷新Fragment
    private static FragmentController controller;
    private ArrayList<Fragment> fragments; // 保存控制的Fragment集合
    private int containerId; // Activity中的布局容器
    private FragmentManager fm;

    public static FragmentController getInstance(
            FragmentActivity context, int containerId, boolean isRecreate) {
        // Set on every call but read only while building the controller, so it matters only when
        // controller is still null.
        isReload = isRecreate;
        if (controller == null) {
            controller = new FragmentController(context, containerId);
        }
        return controller;
    }

    /**
     * 销毁管理
     */
    public static void onDestroy() {
        // Without this, the next getInstance returns the controller that holds the previous
        // activity's fragment manager.
        controller = null;
    }

    private FragmentController(FragmentActivity context, int containerId) {
        this.containerId = containerId;
        fm = context.getSupportFragmentManager();
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<Fragment>();
        if (isReload) {
            fragments.add(new WayRescue());
            fragments.add(new MySetting());
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0, size = fragments.size(); i < size; i++) {
                // The tag is the list index, which the lookup branch relies on.
                ft.add(containerId, fragments.get(i), "" + i);
            }
            ft.commit();
        } else {
            // A tag that is not found adds null, which hideFragments skips.
            for (int i = 0; i < 2; i++) {
                fragments.add(fm.findFragmentByTag("" + i));
            }
        }
    }

    /**
     * 显示指定位置的fragment
     */
    public void showFragment(int position) {
        hideFragments(); // 先隐藏所有fragment，再显示当前的
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(fragments.get(position));
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有fragment
     */
    private void hideFragments() {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            if (f != null) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
