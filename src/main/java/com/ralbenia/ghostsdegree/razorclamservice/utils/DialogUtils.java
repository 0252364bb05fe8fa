/*
 * Builds modal alert dialogs that report the user's choice through DialogCallBack, plus a shortcut
 * to a popup window. showDialog and showDialogCenter share the builder from confirm, which adds
 * the title, both buttons and one listener. The two differ only in how the message is placed: as
 * plain message text, or as a centred TextView. showDialogQD has only the positive button, so its
 * callback can only receive true.
 */
package com.ralbenia.ghostsdegree.razorclamservice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.callback.DialogCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.CustomPopupWindow;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.PopUpWindow;

/**
 * Confirm dialogs (onSubmit(true) = confirmed) and the full-screen popup.
 */
public class DialogUtils {
    /**
     * Created eagerly and holding no state, so one instance serves every caller.
     */
    private static final DialogUtils instance = new DialogUtils();

    public static DialogUtils getInstance() {
        return instance;
    }

    public void showDialog(Context context, String title, String message, DialogCallBack callBack) {
        confirm(context, title, callBack).setMessage(message).show();
    }

    /** One "确定" button. */
    public void showDialogQD(Context context, String message, final DialogCallBack callBack) {
        // Not cancelable, so Back and outside taps cannot close it; the dialog ends only through
        // its button, and each such close reaches the callback.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSubmit(true);
                    }
                }).show();
    }

    /** Like showDialog, with the message centred. */
    public void showDialogCenter(Context context, String title, String message, DialogCallBack callBack) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 40, 0, 40);
        // setView puts the TextView where the message would go; the padding adds 40 px above and
        // below the text.
        confirm(context, title, callBack).setView(text).show();
    }

    private AlertDialog.Builder confirm(Context context, String title, final DialogCallBack callBack) {
        // One listener serves both buttons.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button maps to true; the negative button, and any other button id,
                // maps to false.
                callBack.onSubmit(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        // Not cancelable for the same reason as showDialogQD: with Back disabled, every user
        // decision goes through the listener.
        return new AlertDialog.Builder(context).setTitle(title).setCancelable(false)
                .setPositiveButton("确定", listener).setNegativeButton("取消", listener);
    }

    /** Full-screen popup from layoutId shown below view anchorId of the activity context. */
    public static CustomPopupWindow ShowPopupWindow(Context context, int layoutId, int anchorId) {
        // The cast throws ClassCastException unless context is an Activity; an application context
        // fails here.
        return PopUpWindow.getPopWindow((Activity) context, layoutId, anchorId);
    }
}
