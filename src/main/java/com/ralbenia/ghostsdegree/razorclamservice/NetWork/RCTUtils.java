/*
 * Sends requests to one fixed web-service endpoint over plain HTTP GET through the XutilsHttp
 * helper. Each public method builds a map of named string fields and passes it to NetUtilsRazor
 * with its own action name. NetUtilsRazor serializes the map to JSON, URI-encodes it and puts it
 * in square brackets in the query string. It then forwards the success or error string to the
 * caller's NetCallBack. Callers reach the class through the static instance, which holds no
 * per-request state.
 */
package com.ralbenia.ghostsdegree.razorclamservice.NetWork;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.base.XutilsHttp;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;

import java.util.HashMap;
import java.util.Map;

public class RCTUtils {

    /**
     * Single shared instance created when the class loads; getInstance returns this field.
     */
    public static RCTUtils instance = new RCTUtils();

    public static RCTUtils getInstance() {
        return instance;
    }

    /**
     * For action "NearbyPeopleNum" with RazorGuid "abc", the query ends in
     * Action=NearbyPeopleNum&PostInfos=[ followed by the encoded {"RazorGuid":"abc"} and then ].
     * The brackets sit outside the encoded part, so they stay literal. The JSON key order follows
     * HashMap iteration, not the order of the put calls.
     */
    private void NetUtilsRazor(Context context, String action, Map<String, String> params, NetCallBack callBack) {
        String url = "http://203.0.113.1:1796/WebService/RazorClam_WebServer.ashx?Action=" + action + "&PostInfos=[" + Uri.encode(new Gson().toJson(params)) + "]";
        // Logs the full request URL, including every field value, under the tag "czx".
        Log.d("czx", "NetUtilsRazor: " + url);
        // The second argument is passed as null because all data travels in the query string. Both
        // callbacks pass the raw string on unchanged, with no parsing here.
        XutilsHttp.getInstance().get(url, null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                callBack.onResponse(result);
            }

            @Override
            public void onError(String error) {
                callBack.onError(error);
            }
        }, context);
    }

    public void CreateRazorOrder(Context context, String UserId, String BeginAddr, String BeginLng, String BeginLat, String EndAddr, String EndLng, String EndLat, String PeopleNum, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("BeginAddr", BeginAddr);
        map.put("BeginLat", BeginLat);
        map.put("BeginLng", BeginLng);
        map.put("EndAddr", EndAddr);
        map.put("EndLng", EndLng);
        map.put("EndLat", EndLat);
        map.put("PeopleNum", PeopleNum);
        NetUtilsRazor(context, "CreateRazorOrder", map, back);
    }

    public void UserRazorOrderDefault(Context context, String RazorGuid, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RazorGuid", RazorGuid);
        NetUtilsRazor(context, "UserRazorOrderDefault", map, back);
    }

    public void NearbyPeopleNum(Context context, String RazorGuid, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RazorGuid", RazorGuid);
        NetUtilsRazor(context, "NearbyPeopleNum", map, back);
    }

    public void CancelChooseCarSharing(Context context, String RazorGuid, String IsCarSharing, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RazorGuid", RazorGuid);
        map.put("IsCarSharing", IsCarSharing);
        NetUtilsRazor(context, "CancelChooseCarSharing", map, back);
    }

    public void ExecOrderMessage(Context context, String RazorGuid, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RazorGuid", RazorGuid);
        NetUtilsRazor(context, "ExecOrderMessage", map, back);
    }

    /**
     * Sends the fee, the discount card id and a fixed "Or" of "1", keyed by RazorGuid, to the
     * action RazorWxAppPayMoney through the shared path.
     */
    public void getWX(Context context, String RazorGuid, String total_fee, String DiscountCardid, NetCallBack back) {
        Map map = new HashMap<>();
        map.put("RazorGuid", RazorGuid);
        map.put("total_fee", total_fee);
        map.put("DiscountCardid", DiscountCardid);
        map.put("Or", "1");
        String url = "http://203.0.113.1:1796/WebService/WebService.ashx?Action=WxAppPayMoney&PostInfos=[" + GetPosyInfos.getInfo(map) + "]";
        NetUtilsRazor(context, "RazorWxAppPayMoney", map, back);
    }

    /**
     * Unlike the other order calls, this one is keyed by RoadOrderNumber rather than RazorGuid.
     */
    public void getAiPay(Context context, String RoadOrderNumber, String TotalAmount, String DiscountCardid, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RoadOrderNumber", RoadOrderNumber);
        map.put("TotalAmount", TotalAmount);
        map.put("DiscountCardid", DiscountCardid);
        NetUtilsRazor(context, "RazorAlipay", map, back);
    }

    public void UserGraged(Context context, String RazorGuid, String UserGrade, String DriverComment, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RazorGuid", RazorGuid);
        map.put("UserGrade", UserGrade);
        map.put("DriverComment", DriverComment);
        NetUtilsRazor(context, "UserGraged", map, back);
    }

    public void HistoryOrderDefault(Context context, String RazorGuid, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RazorGuid", RazorGuid);
        NetUtilsRazor(context, "HistoryOrderDefault", map, back);
    }

    public void UserRazorOrderList(Context context, String UserId, NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        NetUtilsRazor(context, "UserRazorOrderList", map, back);
    }

}
