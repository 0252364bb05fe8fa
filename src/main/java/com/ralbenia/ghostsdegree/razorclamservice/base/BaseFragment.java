/*
 * Common base for fragments. onCreateView takes the root view from loadViewLayout and keeps it for
 * get(). It then runs bindViews, processLogic and setListener in that order, so logic and
 * listeners see bound views.
 */
package com.ralbenia.ghostsdegree.razorclamservice.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the fragments: onCreateView runs loadViewLayout, bindViews, processLogic, setListener.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured each time the view is created; toasts and navigation use it as their context.
        mContext = getActivity();
        rootView = loadViewLayout(inflater, container);
        bindViews(rootView);
        processLogic();
        setListener();
        return rootView;
    }

    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);

    protected abstract void processLogic();

    protected abstract void setListener();

    protected <T extends View> T get(int id) {
        // Searches only inside this fragment's root view, so it works only after loadViewLayout
        // has returned. The result is cast to whatever view type the caller assigns it to.
        return rootView.findViewById(id);
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLog(String msg) {
        Log.d(getClass().getSimpleName(), String.valueOf(msg));
    }

    protected void intent2Activity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    protected void intent2Activity(Class<?> cls, Intent intent) {
        intent.setClass(mContext, cls);
        startActivity(intent);
    }
}
