package com.ralbenia.ghostsdegree.razorclamservice;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.zxy.tiny.Tiny;

import org.xutils.x;

/**
 * The application: sets up xUtils, the Baidu map SDK and the image compressor before any screen.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        SDKInitializer.initialize(this);
        Tiny.getInstance().init(this);
    }
}
