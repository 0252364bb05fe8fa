/*
 * Lists quick-carry items by category, with one QuickCarryListFragment per title shown in a
 * ViewPager and one tab of the same text for each. The tab listener moves the pager when a tab is
 * chosen, and the TabLayoutOnPageChangeListener moves the tab selection when the user swipes, so
 * the two stay in step. Fragments and tabs are added in the same loop, so a tab's position equals
 * its fragment's index in the list.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.fragment.QuickCarryListFragment;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QuickCarryListActivity extends BaseActivity {
    @ViewInject(R.id.qcl_back)
    ImageView qclBack;
    @ViewInject(R.id.qcl_tab)
    TabLayout qclTab;
    @ViewInject(R.id.qcl_vp)
    ViewPager qclVp;
    /**
     * Filled once in processLogic; its order is the tab order and the pager order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quick_carry_list);
        x.view().inject(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        qclTab.setTabTextColors(ContextCompat.getColor(this, R.color.mian_gray), ContextCompat.getColor(this, R.color.mian));
        qclTab.setTabMode(TabLayout.MODE_FIXED);
        qclTab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.mian));
        // Five titles give five tabs and five pages; MODE_FIXED fits all five across the bar
        // without scrolling.
        String[] title = {"文件", "证件", "食品", "蛋糕", "生活用品"};
        for (String s : title) {
            QuickCarryListFragment f = new QuickCarryListFragment();
            // Each fragment receives its category title as its type before it is handed to the
            // adapter.
            f.setType(s);
            fragments.add(f);
            qclTab.addTab(qclTab.newTab().setText(s).setTag(s));
        }
        // Attached after the tabs, so the automatic selection of the first tab does not trigger a
        // page change.
        qclTab.addOnTabSelectedListener(getTabSelectedListener());
        // getItem and getCount only delegate to FragmentAdapter; getPageTitle returns null, and
        // the tab text comes from the tabs added above instead.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public Fragment getItem(int position) {
                return super.getItem(position);
            }

            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return null;
            }
        };
        qclVp.setAdapter(adapter);
        // Swipes update the selected tab; together with the tab listener this keeps both views on
        // the same index.
        qclVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(qclTab));
    }


    private TabLayout.OnTabSelectedListener getTabSelectedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the fragments list directly, and true asks for a smooth
                // scroll to that page.
                qclVp.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }


    @Event(R.id.qcl_back)
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qcl_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

}
