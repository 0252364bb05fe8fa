/*
 * Shows a full-screen splash that counts down and then opens HomeActivity. It first registers a
 * forced update check. On first launch (no "isFirst" preference), API 23+ devices get a permission
 * request, and the countdown starts from its result callback. Older devices mark the flag and
 * start the countdown at once. next() stores the countdown in mSubscription, and goMain() cancels
 * it, so the countdown finishing and a tap on mText both lead to the same single exit.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pgyersdk.update.PgyUpdateManager;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.RxCountDown;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Subscriber;
import rx.functions.Action0;

public class MainActivity extends BaseActivity  {

    @ViewInject(R.id.iv_splash)
    ImageView mSplash;
    @ViewInject(R.id.tv_txt)
    TextView mText;

    /**
     * Length handed to RxCountDown; each value it emits is shown with an "s" suffix.
     */
    final int COUT_DOWN_TIME=5;

    @Override
    protected void loadViewLayout() {
        Window window=getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int flag= WindowManager.LayoutParams.FLAG_FULLSCREEN;

        window.setFlags(flag,flag);
        setContentView(R.layout.activity_main);
        x.view().inject(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        PgyUpdateManager.setIsForced(true); //设置强制更新
        PgyUpdateManager.register(this);

        // A null value is treated as first launch; any stored value, whatever it is, skips the
        // permission prompt.
        String isFirest=getSharedPreference("isFirst");
        if(isFirest!=null){
             next();
        }else {
            // The runtime prompt exists only on API 23 and up; older versions grant at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.SET_DEBUG_APP,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.WRITE_SETTINGS,
                        Manifest.permission.WRITE_APN_SETTINGS}, 123);
            } else {
                putSharedPreferences("isFirst","1");
                next();
            }
        }

        // A tap skips the rest of the countdown.
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant results are not inspected, so the flag is stored and the countdown starts
        // whether the permissions were granted or denied.
        if (requestCode == 123) {
             putSharedPreferences("isFirst","1");// 没有授权过  第一次进入
             next();

        }
    }


    @Override
    protected void bindViews() {


    }

    private void goMain() {

        // Cancelling here stops onCompleted from calling goMain again after a tap has already left
        // the screen.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        intent2Activity(HomeActivity.class);
        finish();

    }
    private void next(){
        mSubscription = RxCountDown.countDown(COUT_DOWN_TIME).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                goMain();

            }

            // On error nothing navigates; only a tap on mText leaves the splash.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                // For an emitted 3 the text reads "3s" followed by the splash_ad_ignore string.
                mText.setText(TextUtils.concat(integer + "s", getResources().getString(R.string.splash_ad_ignore)));
            }
        });
    }


}
