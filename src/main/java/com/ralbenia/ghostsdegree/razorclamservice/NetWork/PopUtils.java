/*
 * Shows modal alert dialogs, and drop-down list popups anchored below a given view, reporting the
 * user's action through two small callback interfaces. Each call builds its own AlertDialog or
 * PopupWindow, so nothing shown is shared between calls. The three list popups return the tapped
 * entry of the string array C through ListCallBack.onReturn and then dismiss themselves.
 */
package com.ralbenia.ghostsdegree.razorclamservice.NetWork;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.RegionAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.domon.PlaceListBean;

/**
 * 弹窗工具类
 */

public class PopUtils {

    /**
     * Created eagerly; every method builds its dialog or popup locally, so sharing this object
     * between screens carries no per-dialog state.
     */
    public static PopUtils instance = new PopUtils();
    private AlertDialog.Builder adb;

    public static PopUtils getInstance() {
        return instance;
    }

    /**
     * Used by showWarnDialog, which calls onEnter only from its confirming button.
     */
    public interface CallBack {
        void onEnter();

        void onCancle();
    }

    /**
     * 警告弹窗
     *
     * @param cc
     * @param information
     * @param PositiveText
     * @param NegativeText
     * @param callBack
     */
    public void showWarnDialog(Context cc, String information, String PositiveText, String NegativeText, final CallBack callBack) {
        // A local builder is created for each call, so dialogs never share a builder.
        AlertDialog.Builder adb = new AlertDialog.Builder(cc);
        adb.setTitle("温馨提示！");
        adb.setMessage(information);
        // Back press and outside taps cannot close the dialog; only its two buttons can.
        adb.setCancelable(false);
        // PositiveText labels the dialog's negative slot; tapping it calls onEnter first and then
        // dismisses the dialog.
        adb.setNegativeButton(PositiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                callBack.onEnter();
                dialogInterface.dismiss();
            }
        });
        // NegativeText labels the positive slot; tapping it only dismisses the dialog and calls no
        // callback.
        adb.setPositiveButton(NegativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        adb.show();
    }


    /**
     * A non-cancelable notice with a single 确定 button that only dismisses; there is no callback.
     */
    public void showWarnDialogCancle(Context context, String information) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle("温馨提示！");
        adb.setMessage(information);
        adb.setCancelable(false);
        adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        adb.show();
    }

    /**
     * 城市选择的弹窗
     *
     * @param C         展示的文字
     * @param view      所在的view
     * @param back      选择后的回调
     */
    public void showList(final Context context, final String[] C, View view, final ListCallBack back) {
        View pop_view = LayoutInflater.from(context).inflate(R.layout.popup_home_region, null);
        ListView listView = (ListView) pop_view.findViewById(R.id.phr_list);
        // C itself backs the adapter, so row i shows C[i] and the click index maps straight back
        // to the string returned.
        listView.setAdapter(new ArrayAdapter<String>(pop_view.getContext(), android.R.layout.simple_list_item_1, C));

        // Fixed size of 400 by 600 pixels, independent of the content or screen density.
        final PopupWindow popupWindow = new PopupWindow(pop_view, 400, 600);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = C[i];
                back.onReturn(text);
                popupWindow.dismiss();
            }
        });

        // The background drawable, focus and outside-touch settings let a tap outside the popup or
        // a back press close it. When it closes that way, no ListCallBack method is called.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // Drops down from the anchor's bottom-left corner, 20 pixels lower.
        popupWindow.showAsDropDown(view, 0, 20);
    }


    /**
     * 城市选择的弹窗
     *
     * @param C         展示的文字
     * @param view      所在的view
     * @param back      选择后的回调
     */
    public void showSpinnerList(final Context context, final String[] C, PlaceListBean bean, View view, final ListCallBack back) {

        View pop_view = LayoutInflater.from(context).inflate(R.layout.popup_home_region2, null);
        RecyclerView listView = (RecyclerView) pop_view.findViewById(R.id.phr2_list);
        // The rows come from bean.getInfos(), but a click returns C[i]. C must therefore be at
        // least as long as that list and in the same order. A null bean throws here.
        RegionAdapter adapter = new RegionAdapter(pop_view.getContext(), R.layout.item_spinner, bean.getInfos());
        listView.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(pop_view, 400, 600);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String text = C[i];
                back.onReturn(text);
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        popupWindow.showAsDropDown(view, 0, 20);
    }

    public void showList2(final Context context, final String[] C, View view, final ListCallBack back) {
        View pop_view = LayoutInflater.from(context).inflate(R.layout.popup_home_region, null);
        ListView listView = (ListView) pop_view.findViewById(R.id.phr_list);
        listView.setAdapter(new ArrayAdapter<String>(pop_view.getContext(), android.R.layout.simple_list_item_1, C));

        // A shorter popup than showList: 400 by 300 pixels.
        final PopupWindow popupWindow = new PopupWindow(pop_view, 400, 300);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = C[i];
                back.onReturn(text);
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // Shifted 40 pixels left and 60 pixels down from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(view, -40, 60);
    }

    /**
     * onReturn receives the tapped string from C.
     */
    public interface ListCallBack {
        void onReturn(String str);

        void onCancel();
    }
}
