/*
 * Keeps at most one loading dialog open across the app, held in a static field.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import android.content.Context;

import com.android.tu.loadingdialog.LoadingDailog;

/**
 * One app-wide loading dialog.
 */
public class Loading {
    private static LoadingDailog dialog;

    public static void showLoading(Context context) {
        // A second show while one is already up is ignored, so nested calls need only one close.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new LoadingDailog.Builder(context).setMessage("加载中...").setCancelable(true).create();
        dialog.show();
    }

    public static void closeLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared every time, so the static field does not keep an old dialog and its Context
        // reachable.
        dialog = null;
    }
}
