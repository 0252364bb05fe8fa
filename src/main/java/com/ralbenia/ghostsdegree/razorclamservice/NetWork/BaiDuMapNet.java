/*
 * Requests nearby car dealers around a user position from the web service and passes the raw
 * response or error string to the caller's NetCallBack.
 */
package com.ralbenia.ghostsdegree.razorclamservice.NetWork;

import android.content.Context;
import android.net.Uri;

import com.ralbenia.ghostsdegree.razorclamservice.base.XutilsHttp;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;

import java.util.HashMap;
import java.util.Map;

public class BaiDuMapNet {

    public static BaiDuMapNet instance = new BaiDuMapNet();

    public static BaiDuMapNet getInstance() {
        return instance;
    }


    /**
     * 获取首页收索车店
     */
    public void getHomeBDMapList(Context context, String UserLat,
                                 String UserLng, String Range, final NetCallBack callBack) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserLat", UserLat);
        map.put("UserLng", UserLng);
        map.put("Range", Range);
        // The action is fixed inside the base URL, so only PostInfos is appended.
        String info = "http://203.0.113.10:1796/WebService/WebService.ashx?Action=GetCarDealerPosWithOutLogin";
        // The PostInfos text comes from GetPosyInfos.getInfo instead of Gson; it is then bracketed
        // and URL-encoded in the same way as BSUtils.
        String json = GetPosyInfos.getInfo(map);
        String url = info + "&PostInfos=[" + Uri.encode(json) + "]";
        XutilsHttp.getInstance().get(url, null, new XutilsHttp.XCallBack() {

            @Override
            public void onResponse(String result) {
                callBack.onResponse(result);
            }

            @Override
            public void onError(String err) {
                callBack.onError(err);
            }
        }, context);
    }
}
