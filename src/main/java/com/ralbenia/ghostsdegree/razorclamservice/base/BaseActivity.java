/*
 * Common base for the app's activities. onCreate registers the activity with AppManager and sets
 * mContext, then calls the subclass hooks in a fixed order: layout, view binding, logic. All
 * preference helpers read and write one private preferences file, and login state is stored as the
 * string "1". onDestroy undoes the setup: it cancels any Rx subscription kept in mSubscription,
 * closes the loading dialog and removes the activity from AppManager.
 */
package com.ralbenia.ghostsdegree.razorclamservice.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import rx.Subscription;

/**
 * Base of every screen: onCreate runs loadViewLayout, bindViews, processLogic; holds the app's
 * preferences, navigation, toast/log and loading helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The one preferences file of the app (login state, user id, pay type ...). */
    public static final String SP_NAME = "razorclam";
    /**
     * The log tag is the concrete subclass's simple name, as used by showLog.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    /**
     * Subclasses store their Rx subscription here so that onDestroy can unsubscribe it.
     */
    protected Subscription mSubscription;
    protected Gson gson = new Gson();
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // Order matters: bindViews needs the content view set by loadViewLayout, and processLogic
        // needs the bound views.
        loadViewLayout();
        bindViews();
        processLogic(savedInstanceState);
    }

    protected abstract void loadViewLayout();

    protected abstract void bindViews();

    protected abstract void processLogic(Bundle savedInstanceState);

    /** The stored value, or null when the key was never stored. */
    protected String getSharedPreference(String key) {
        return getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    protected void putSharedPreferences(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to later reads at
        // once.
        getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void removeSharedPreferences(String key) {
        getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public String getUserid() {
        // Unlike getSharedPreference, a missing user id gives an empty string, not null.
        return getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("UserId", "");
    }

    protected boolean isLogin() {
        // Only the exact string "1" counts as logged in; a missing key gives null and so false.
        return "1".equals(getSharedPreference("isLogin"));
    }

    protected void intent2Activity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void intent2Activity(Class<?> cls, Intent intent) {
        // Keeps the caller's extras and flags and only sets the target class.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void intent2ActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLog(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    /** Shows the screen's one loading dialog, or changes its text when already shown. */
    protected void showLoading(String msg) {
        if (loading == null) {
            loading = new ProgressDialog(this);
            // A touch outside the dialog does not close it.
            loading.setCanceledOnTouchOutside(false);
        }
        loading.setMessage(msg);
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    protected void stopLoading() {
        // Does nothing when no dialog was ever created or the dialog is already closed.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /** Two-button dialog on this activity (whatever context is passed); both buttons go to listener. */
    protected void startDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener).setNegativeButton("取消", listener).show();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the subscription's callbacks from reaching this destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // Dismisses the dialog before the activity's window goes away.
        stopLoading();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
