/*
 * Sends bus-order requests to the bus web service. Each public method puts its arguments into a
 * map under fixed field names. NetUtils turns that map into Gson JSON, wraps it in brackets,
 * URL-encodes it and appends it to the base URL after the action name. It then issues a GET
 * through XutilsHttp and forwards the raw result or error string to the caller's NetCallBack. The
 * class keeps no per-request state, so the shared instance serves every caller.
 */
package com.ralbenia.ghostsdegree.razorclamservice.NetWork;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.base.XutilsHttp;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;

import java.util.HashMap;
import java.util.Map;

public class BSUtils {

    /**
     *  请求格式：
     BusService.ashx?Action=搜索Action&PostInfos=[{}, {}]
     */
    public static BSUtils instance = new BSUtils();

    public static BSUtils getInstance() {
        return instance;
    }

    /**
     * Example: action "GetBusOrderSumCost" with {BusOrderGuid:"g1"} gives
     * "...?Action=GetBusOrderSumCost&PostInfos=[" + Uri.encode("{\"BusOrderGuid\":\"g1\"}") + "]".
     * The action itself is not encoded.
     */
    private void NetUtils(Context context, String action, Map<String, String> map, final NetCallBack callBack) {
        String info = "http://203.0.113.10:1796/WebService/BusService.ashx?Action=";
        String json = new Gson().toJson(map);
        String url = info + action + "&PostInfos=[" + Uri.encode(json) + "]";

        XutilsHttp.getInstance().get(url, null, new XutilsHttp.XCallBack() {

            @Override
            public void onResponse(String result) {
                // Both results pass through unchanged, and callBack is used without a null check,
                // so callers must supply one.
                callBack.onResponse(result);

            }

            @Override
            public void onError(String err) {
                callBack.onError(err);

            }
        }, context);
    }


    /**
     * 获取附件的大巴司机半径
     * private int ReplaceLng;//用户选择的起始地点的经度
     * private int ReplaceLat;//用户选择的起始地点的纬度
     */
    public void GetNearbyBus(Context context, String Lat, String Lng, final NetCallBack callBack) {
        // HashMap gives no fixed field order, so the order of fields in the JSON can vary between
        // calls.
        Map<String, String> map = new HashMap<>();
        // The method takes Lat before Lng, but each value is stored under its own key, so the
        // argument order does not leak into the request.
        map.put("ReplaceLng", Lng);
        map.put("ReplaceLat", Lat);
        NetUtils(context, "GetNearbyBus", map, callBack);

    }

    /**
     * 创建大巴订单里面的查询订单地址
     * private int UserId;// 用户Id
     */
    public void GetNewBusOrderAddr(Context context, String UserId, final NetCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        NetUtils(context, "GetNewBusOrderAddr", map, callBack);

    }

    /**
     * 创建大巴订单
     * private int BusOrderUser ;//用户的Guid
     * private String UserBeginAddr;//起始地址
     * private int UserBeginLng;// 经度
     * private int UserBeginLat;//纬度
     * private String UserEndAddr;//目的地地址
     * private int UserEndLng;//经度
     * private int UserEndLat;// 纬度
     * private int ReplaceOrderDistance; 订单总路程
     */
    public void CreateBusOrder(Context context, String BusOrderUser,
                               String UserBeginAddr, String UserBeginLng, String UserBeginLat,
                               String UserEndAddr, String UserEndLng, String UserEndLat,
                               String ReplaceOrderDistance, final NetCallBack callBack) {
        // All eight fields are sent as strings in one JSON object, even where the doc comment
        // lists int types.
        Map<String, String> map = new HashMap<>();
        map.put("BusOrderUser", BusOrderUser);
        map.put("UserBeginAddr", UserBeginAddr);
        map.put("UserBeginLng", UserBeginLng);
        map.put("UserBeginLat", UserBeginLat);
        map.put("UserEndAddr", UserEndAddr);
        map.put("UserEndLng", UserEndLng);
        map.put("UserEndLat", UserEndLat);
        map.put("ReplaceOrderDistance", ReplaceOrderDistance);
        NetUtils(context, "CreateBusOrder", map, callBack);
    }

    /**
     * 获取大巴订单的总费用
     * private String BusOrderGuid;//订单的Guid
     */
    public void GetBusOrderSumCost(Context context, String BusOrderGuid, final NetCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("BusOrderGuid", BusOrderGuid);
        NetUtils(context, "GetBusOrderSumCost", map, callBack);
    }

    /**
     * 判断大巴订单是否存在
     * private int UserId;
     */
    public void UserIdIsExistBusOrder(Context context, String UserId, final NetCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        NetUtils(context, "UserIdIsExistBusOrder", map, callBack);
    }

    /**
     * 大巴订单微信支付
     * private String ReplaceOrderGuid;//订单的Guid
     * private String total_fee; //消费的总费用
     * private int Or; //值为1
     */
    public void getBusWX(Context context, String ReplaceOrderGuid, String total_fee, String DiscountCardid, final NetCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("ReplaceOrderGuid", ReplaceOrderGuid);
        map.put("total_fee", total_fee);
        map.put("DiscountCardid", DiscountCardid);
        // "Or" is always sent as "1". DiscountCardid is passed through as given, and the server
        // action is named BusWxAppPayMoney rather than after the method.
        map.put("Or", "1");
        NetUtils(context, "BusWxAppPayMoney", map, callBack);
    }
}
