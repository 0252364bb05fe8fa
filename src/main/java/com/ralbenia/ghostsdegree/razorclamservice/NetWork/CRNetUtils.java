/*
 * Sends car-rental requests to the rental web service and returns raw response strings through the
 * nested CallBack. Queries and simple actions go through NetUtils, which turns each non-null map
 * entry into its own encoded query parameter. AddOrder and AddSubOrder go through NetUtilsPOST,
 * which packs the whole map as bracketed JSON into an orderList parameter. NetUtilsPOST sends
 * through the same XutilsHttp get call as NetUtils. Results and errors are forwarded unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.NetWork;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.base.XutilsHttp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CRNetUtils {

    public static CRNetUtils instance = new CRNetUtils();

    public static CRNetUtils getInstance() {
        return instance;
    }

    /**
     * Example: Action "GetCarInfo" with {carId:"7"} gives
     * "...RentCarService.ashx?action=GetCarInfo&carId=7". An empty map leaves only the action.
     * Note that this path uses the lower-case "action" parameter name.
     */
    private void NetUtils(Context context, String Action, Map<String, Object> map, final CallBack callBack) {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            // Null values are dropped entirely, which is how the @Nullable search filters become
            // optional parameters.
            if (entry.getValue() != null) {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                // Keys are appended as-is; only values are encoded. String.valueOf lets non-string
                // values through, so an int operate of 2 becomes "&operate=2".
                sb.append(Uri.encode(String.valueOf(entry.getValue())));
            }
        }
        Log.d("TAG", "NetUtils: " + sb);


        String url = "http://203.0.113.10:1796/WebService/RentCarService.ashx?action=" + Action + sb;
        Log.d("TAG", "NetUtils: URL=" + url);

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

    private void NetUtilsPOST(Context context, String Action, Map<String, String> map, final CallBack callBack) {
        String json = new Gson().toJson(map);
        // This path uses "Action" with a capital A and carries every field in one JSON object. For
        // example, {MainId:"5",...} is encoded and sent as orderList=[...].
        String url = "http://203.0.113.10:1796/WebService/RentCarService.ashx?Action=" + Action + "&orderList=[" + Uri.encode(json) + "]";

        Log.d("zxc", "NetUtilsPOST: " + url);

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

    /**
     * 玩车搜索租车列表
     */

    public void GetCarInfoListOnrent(Context context, @Nullable String cityId,
                                     String lng, String lat,
                                     @Nullable String queryKey, @Nullable String storeId,
                                     @Nullable String carBrand, @Nullable String carModel,
                                     @Nullable String minPrice, @Nullable String maxPrice,
                                     @Nullable String sortIndex, @Nullable String sortType,
                                     @Nullable String isPage, @Nullable String pageIndex,
                                     @Nullable String pageSize, final CallBack callBack) {

        // HashMap gives no fixed order, so parameter order in the URL may differ from the order of
        // these put calls.
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("queryKey", queryKey);
        map.put("storeId", storeId);
        map.put("carBrand", carBrand);
        map.put("carModel", carModel);
        map.put("minPrice", minPrice);
        map.put("maxPrice", maxPrice);
        map.put("sortIndex", sortIndex);
        map.put("sortType", sortType);
        map.put("isPage", isPage);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        NetUtils(context, "GetCarInfoListOnrent", map, callBack);

    }

    /**
     * 租车信息查询
     * String carId : 车辆Id
     */
    public void GetCarInfo(Context context, String carId, final CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("carId", carId);
        NetUtils(context, "GetCarInfo", map, callBack);

    }

    /**
     * 门店信息查询
     * String storeId ：门店Id
     */

    public void GetStoreInfo(Context context, String storeId, final CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        NetUtils(context, "GetStoreInfo", map, callBack);

    }

    /**
     * 添加订单
     * private String StoreId; //门店Id
     * private String StoreName; //门店名称
     * private String StoreUserId; //门店管理员Id
     * private String CarId; //所租车辆Id
     * private String RentUserId; //租赁用户Id
     * private string  RentPriceList; //租车机制列表
     * private string PrePickTime; //预计接车时间
     * private string PreBackTime; //预计还车时间
     * private string RentPrice;  //租金
     * private string Deposit;  //押金
     * private string Discount; //立减
     * private string SettlementPrice; //预计结算总价
     * private string  Memo;  //司机备注
     */

    public void AddOrder(Context context,
                         String StoreId,
                         String StoreName,
                         String StoreUserId,
                         String CarId,
                         String RentUserId,
                         String RentPriceList,
                         String PrePickTime,
                         String PreBackTime,
                         String RentPrice,
                         String Deposit,
                         String Discount,
                         String SettlementPrice,
                         @Nullable String Memo,
                         final CallBack callBack) {
        // Uses a String map and NetUtilsPOST, so the whole order travels as one JSON object rather
        // than as separate query parameters.
        Map<String, String> map = new HashMap<>();
        map.put("StoreId", StoreId);
        map.put("StoreName", StoreName);
        map.put("StoreUserId", StoreUserId);
        map.put("CarId", CarId);
        map.put("RentUserId", RentUserId);
        map.put("RentPriceList", RentPriceList);
        map.put("PrePickTime", PrePickTime);
        map.put("PreBackTime", PreBackTime);
        map.put("RentPrice", RentPrice);
        map.put("Deposit", Deposit);
        map.put("Discount", Discount);
        map.put("SettlementPrice", SettlementPrice);
        map.put("Memo", Memo);
        NetUtilsPOST(context, "AddOrder", map, callBack);

    }

    /**
     * 获取用户的所有订单（上一页的全部,待确认,待支付,进行中,待结算，已完成，已拒绝）
     * String userId ： 用户的Id
     */

    public void GetOrderListForGuest(Context context, String userId, final CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        NetUtils(context, "GetOrderListForGuest", map, callBack);
    }

    /**
     * 获取订单详细信息
     * （上一页的全部,待确认,待支付,进行中,待结算，已完成，已拒绝）
     * String orderId: 订单ID
     */
    public void GetOrderInfoForGuest(Context context, String orderId, final CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        NetUtils(context, "GetOrderInfoForGuest", map, callBack);
    }

    /**
     * 添加子订单
     * private Int MainId;//主订单Id
     * private string RentPriceList; //租车机制列表
     * private string PreBackTime; //预计还车时间
     * private string RentPrice; //租金也就是预计总价
     * private string Discount; //来自总订单的结算
     * private string SettlementPrice; //结算价格
     * private string Memo;//司机备注
     */
    public void AddSubOrder(Context context,
                            String MainId,
                            String RentPriceList,
                            String PreBackTime,
                            String RentPrice,
                            String Discount,
                            String SettlementPrice,
                            String Memo,
                            final CallBack callBack) {

        // Same JSON-in-orderList path as AddOrder. MainId is sent as a string even though the doc
        // comment lists it as an int.
        Map<String, String> map = new HashMap<>();
        map.put("MainId", MainId);
        map.put("RentPriceList", RentPriceList);
        map.put("PreBackTime", PreBackTime);
        map.put("RentPrice", RentPrice);
        map.put("Discount", Discount);
        map.put("SettlementPrice", SettlementPrice);
        map.put("Memo", Memo);

        NetUtilsPOST(context, "AddSubOrder", map, callBack);
    }

    /**
     * 生成玩车微信支付
     * String userId;//用户Id
     * String orderId;//订单Id
     * String weixinOr; //值为1
     */
    public void getWX(Context context, String userId,
                      String orderId, final CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("userId", userId);
        // weixinOr is always "1". The server action is OrderWeixinpay.
        map.put("weixinOr", "1");
        NetUtils(context, "OrderWeixinpay", map, callBack);
    }

    /**
     * 生成玩车支付宝支付
     * String userId;//用户Id
     * String orderId;//订单Id
     */
    public void getAiPay(Context context, String userId,
                         String orderId, final CallBack callBack) {
        // Same parameters as getWX but without the flag, sent to the OrderAlipay action.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orderId", orderId);
        NetUtils(context, "OrderAlipay", map, callBack);
    }

    /*
     * 改变订单状态
     * int operate //操作指令编码，（0取消订单，1确认接车，2结束订单）
     *  String orderList //订单Id列表
     *
     * String userId //用户
     */

    public void OperateOrder(Context context, int operate, String userId,
                             String orderList, final CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The int is stored as Object and turned into text by NetUtils. Here orderList is an
        // ordinary query parameter holding the caller's string, not the JSON wrapper that
        // NetUtilsPOST builds.
        map.put("operate", operate);
        map.put("userId", userId);
        map.put("orderList", orderList);

        NetUtils(context, "OperateOrder", map, callBack);
    }

    /**
     * Receives the raw response text or the error string from XutilsHttp unchanged. Every method
     * here calls it without a null check, so callers must pass a non-null instance.
     */
    public interface CallBack {
        public void onResponse(String result);

        public void onError(String err);
    }

}
