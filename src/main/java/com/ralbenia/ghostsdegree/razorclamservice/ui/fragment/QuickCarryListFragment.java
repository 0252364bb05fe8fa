/*
 * Holds a type string set through setType and, through xUtils injection, inflates
 * fragment_quick_carry_list with its RecyclerView. setType only stores the value, and bindViews,
 * processLogic and setListener have empty bodies here.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_quick_carry_list)
public class QuickCarryListFragment extends BaseFragment {
    @ViewInject(R.id.fqcl_recycler)
    RecyclerView fqclRecycler;
    /**
     * Stays null until setType is called.
     */
    String type=null;

     public void setType(String type){
        this.type=type;
    }


    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this,inflater, container);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void bindViews(View view) {
    }

    @Override
    protected void setListener() {

    }
}
