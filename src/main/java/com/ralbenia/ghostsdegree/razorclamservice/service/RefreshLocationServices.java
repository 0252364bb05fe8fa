/*
 * Started service that creates one LocationHelper on its first start. It forwards each fix the
 * helper reports to RxBus as a LocBean of latitude and longitude. Destroying the service stops the
 * helper.
 */
package com.ralbenia.ghostsdegree.razorclamservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.ralbenia.ghostsdegree.razorclamservice.domon.LocBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;
import com.ralbenia.ghostsdegree.razorclamservice.utils.RxBus;

/**
 * Tracks the device during a designated-driver trip: posts each location fix as a LocBean on RxBus
 * (HomeDrivingCar draws the travelled line).
 */
public class RefreshLocationServices extends Service implements LocationHelper.LocationCallBack {

    private LocationHelper helper;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts reuse the running helper, so only one helper exists per service
        // instance.
        if (helper == null) {
            helper = new LocationHelper();
            helper.setCallBack(this);
            helper.start();
        }
        // The system does not restart the service after killing it, so tracking ends with the
        // process.
        return START_NOT_STICKY;
    }

    @Override
    public void callBack(BDLocation location) {
        RxBus.getDefault().post(new LocBean(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onDestroy() {
        if (helper != null) {
            helper.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
