/*
 * Keeps one shared controller that owns the fragments placed in a FragmentActivity's container and
 * switches between them by hiding all of them and then showing one. The instance and its fragment
 * list are built only on the first getInstance call after startup or after onDestroy. When
 * isRecreate is true on that call, the three fragments are created and added with tags "0" to "2".
 * Otherwise tags "0" to "4" are looked up, and any tag not found becomes null. Because the
 * instance holds the first activity's FragmentManager, onDestroy must clear it before a new
 * activity asks for an instance.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 类描述：      管理Fragment的控制器
 */

public class RoadSiderFragmentController {
    private static boolean isReload; // 是否要重新刷新Fragment
    private static RoadSiderFragmentController controller;
    private ArrayList<Fragment> fragments; // 保存控制的Fragment集合
    private int containerId; // Activity中的布局容器
    private FragmentManager fm;

    /**
     * isReload is overwritten on every call, but it is read only in initFragment during
     * construction, so it counts only on the call that creates the instance.
     */
    public static RoadSiderFragmentController getInstance(
            FragmentActivity context, int containerId, boolean isRecreate) {
        isReload = isRecreate;
        if (controller == null) {
            controller = new RoadSiderFragmentController(context, containerId);
        }
        return controller;
    }

    /**
     * 销毁管理
     */
    public static void onDestroy() {
        controller = null;
    }

    private RoadSiderFragmentController(FragmentActivity context, int containerId) {
        this.containerId = containerId;
        // 由于是在FragmentActivity实例化Fragment控制器，所以getSupportFragmentManager
        fm = context.getSupportFragmentManager();
        initFragment();
    }

    /**
     * 初始化会把该Activity中管理的fragment新建或实例化都放在该方法中
     */
    private void initFragment() {
        fragments = new ArrayList<Fragment>();
        // Creating and tagging in one transaction lets a later non-recreate start find the same
        // fragments by their tag strings "0", "1" and "2".
        if (isReload) { // 如果创建，则重新new fragment。不重新创建则要fragment findFragmentByTag()
            fragments.add(new RoadSiderWayRescue());
            fragments.add(new RoadSiderMyWayRescue());
            fragments.add(new MySetting());
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0, size = fragments.size(); i < size; i++) {
                Fragment f = fragments.get(i);
                ft.add(containerId, f, "" + i);
            }
            ft.commit();
        } else {
            // Always yields five entries. After a restore that brings back only tags 0 to 2, the
            // list is [f0, f1, f2, null, null].
            for (int i = 0; i < 5; i++) {
                fragments.add(fm.findFragmentByTag("" + i));
            }
        }
    }

    /**
     * 显示指定位置的fragment
     */
    public void showFragment(int position) {
        // Hiding first guarantees that only the requested fragment is visible after the switch.
        hideFragments(); // 先隐藏所有fragment，再显示当前的
        Fragment fragment = fragments.get(position); // 显示fragment
        FragmentTransaction ft = fm.beginTransaction(); // 开启事务
        ft.show(fragment); // 显示fragment
        // Committing while allowing state loss lets the switch happen even after the activity has
        // saved its state; that change may be missing after a restore.
        ft.commitAllowingStateLoss(); // 提交事务
    }

    /**
     * 隐藏所有fragment
     */
    public void hideFragments() {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            // Lookups by tag give null entries, and hide is skipped for those.
            if (f != null) { // 按标签未找到的fragment为null
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss(); // 提交事务
    }

    /**
     * 获取某个fragment
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
