/*
 * Builds requests for a remote web service's login, rescue, order, upkeep and payment actions, and
 * hands each reply or error back to the caller's callback. Most public methods fill a HashMap of
 * string fields and pass it, with an action name, to one of two private helpers. NetUtils targets
 * the general handler and NetUtilsUpKeep targets the upkeep handler; both serialize the map with
 * Gson, URI-encode it into a PostInfos query parameter wrapped in square brackets, and issue a GET
 * through XutilsHttp. Login and Registered instead POST the bracketed JSON as a PostInfos form
 * field. Login, Registered and Findpsw report through the local CallBack, and the rest use
 * NetCallBack. GGUtils keeps no per-request state, so the calls are independent and have no
 * required order.
 */
package com.ralbenia.ghostsdegree.razorclamservice.NetWork;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.base.XutilsHttp;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求工具类
 */

public class GGUtils {

    /**
     * Created eagerly when the class loads. GGUtils has no instance fields, so every caller can
     * share this one object without sharing request state.
     */
    public static GGUtils instance = new GGUtils();

    public static GGUtils getInstance() {
        return instance;
    }

    /**
     * Result contract for Login, Registered and Findpsw. The XutilsHttp response or error string
     * is passed through unchanged, with no parsing here.
     */
    public interface CallBack {
        void onResponse(String response);

        void onError(String message);

    }

    /**
     * 方法整合
     */
    private void NetUtils(Context context, String Action, Map<String, String> params, final NetCallBack back) {
        // A new Gson is built on every call, so nothing is cached between requests.
        Gson gson = new Gson();
        // With a null map, as GetBrand and GetCompany pass, Gson writes the literal null and the
        // query ends PostInfos=[null]. An empty map, as GetInsureAndPhone passes, gives
        // PostInfos=[{}].
        String json = gson.toJson(params);

        // Only the JSON is URI-encoded; Action is inserted raw, so action names must already be
        // URL-safe. The brackets stay outside the encoding. For example, action GetNowReplaceAddr
        // with {UserId=7} ends in
        // ?Action=GetNowReplaceAddr&PostInfos=[%7B%22UserId%22%3A%227%22%7D]. With several keys,
        // their order in the JSON follows HashMap iteration and is not fixed.
        String mUrl = "http://203.0.113.10:1796/WebService/WebService.ashx?Action=" + Action + "&PostInfos=[" + Uri.encode(json) + "]";
        // The second argument is null because all data travels in the URL. Both outcomes are
        // forwarded unchanged, and back is dereferenced in each branch, so it must not be null.
        XutilsHttp.getInstance().get(mUrl, null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String response) {
                back.onResponse(response);
            }

            @Override
            public void onError(String response) {
                back.onError(response);
            }
        }, context);
    }

    /**
     * Identical to NetUtils except that it targets the upkeep handler. Only the upkeep booking,
     * detail, arrival, cancel and upkeep-pay methods below route through it.
     */
    private void NetUtilsUpKeep(Context context, String Action, Map<String, String> params, final NetCallBack back) {
        Gson gson = new Gson();
        String json = gson.toJson(params);

        String mUrl = "http://203.0.113.10:1796/WebService/UpkeepService.ashx?Action=" + Action + "&PostInfos=[" + Uri.encode(json) + "]";
        XutilsHttp.getInstance().get(mUrl, null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String response) {
                back.onResponse(response);
            }

            @Override
            public void onError(String response) {
                back.onError(response);
            }
        }, context);
    }

    /**
     * 登陆接口
     *
     * @param context
     * @param name
     * @param psw
     * @param callBack
     */
    public void Login(Context context, String name, String psw, final CallBack callBack) {
        // Serializes the credentials itself rather than going through NetUtils, because this
        // request is a POST and not a GET.
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("UserName", name);
        map.put("PassWord", psw);
        String json = gson.toJson(map);

        // Only the action name goes in the query string; the user name and password travel in the
        // request body.
        String mUrl = "http://203.0.113.10:1796/WebService/WebService.ashx?Action=Login";
        // Logs the user name under tag TAG; the password is not logged.
        Log.d("TAG", "Login: " + name);
        // The body holds a single immutable PostInfos field containing the bracketed JSON. Unlike
        // the GET helpers, this code does not URI-encode it.
        XutilsHttp.getInstance().post(mUrl, Collections.singletonMap("PostInfos", "[" + json + "]"), new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String response) {
                callBack.onResponse(response);
            }

            @Override
            public void onError(String response) {
                callBack.onError(response);
            }
        }, context);
    }


    /**
     * 注册接口
     *
     * @param context
     * @param account
     * @param psw
     */
    public void Registered(String plateNumber,Context context, String account, String psw, String ZFB, String WX, final CallBack callBack) {
        // plateNumber comes before context in the parameter list, unlike the other methods, so
        // callers must keep that order.
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("Account", account);
        map.put("PassWord", psw);
        map.put("AliPayAccount", ZFB);
        map.put("WeChatAccount", WX);
        map.put("UserCarPlate",plateNumber);
        // Real name, ID, bank account and bank are sent as empty strings, and Role is always the
        // fixed value 用户 for this registration path.
        map.put("RealName", "");
        map.put("SFZid", "");
        map.put("BankAccount", "");
        map.put("UserBank", "");
        map.put("Role", "用户");
        String json = gson.toJson(map);

        String mUrl = "http://203.0.113.10:1796/WebService/WebService.ashx?Action=UserReg";
        // Posted the same way as Login: action in the URL, bracketed JSON in a PostInfos body
        // field.
        XutilsHttp.getInstance().post(mUrl, Collections.singletonMap("PostInfos", "[" + json + "]"), new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String response) {
                callBack.onResponse(response);
            }

            @Override
            public void onError(String response) {
                callBack.onError(response);
            }
        }, context);
    }

    /**
     * 找回密码接口
     *
     * @param context
     * @param number
     * @param callBack
     */
    public void Findpsw(Context context, String number, final CallBack callBack) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", number);
        String json = gson.toJson(map);

        // A GET like NetUtils, with the Mobile map serialized again and encoded inline. The reply
        // goes to the local CallBack rather than NetCallBack.
        String mUrl = "http://203.0.113.10:1796/WebService/WebService.ashx?Action=RecoverPassword&PostInfos=[" + Uri.encode(gson.toJson(map)) + "]";
        XutilsHttp.getInstance().get(mUrl, null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String response) {
                callBack.onResponse(response);
            }

            @Override
            public void onError(String response) {
                callBack.onError(response);
            }
        }, context);
    }

    /**
     * 微信登录
     *
     * @param context
     * @param openId
     * @param nickName
     * @param back
     */
    public void WXLogin(Context context, String openId, String nickName, final NetCallBack back) {
        // Sends the WeChat open id and nickname to action WeChatLogin.
        Map<String, String> map = new HashMap<>();
        map.put("WeChatOpenId", openId);
        map.put("NickName", nickName);
        NetUtils(context, "WeChatLogin", map, back);
    }

    public void GetBrand(Context context, final NetCallBack back) {
        // Passes null params, so the request carries PostInfos=[null] rather than an empty object.
        NetUtils(context, "GetCarBand", null, back);
    }

    public void GetCompany(Context context, final NetCallBack back) {
        NetUtils(context, "GetInsurerCompay", null, back);
    }

    /**
     * 用户选择品牌绑定保险公司
     *
     * @param context
     * @param userId
     * @param editBrand
     * @param editCompany
     * @param back
     */
    public void UpdataCompanyAndBrand(Context context, String userId, String editBrand, String editCompany, String editModel, final NetCallBack back) {
        // Sends user id, car brand, insurer and car model as four string fields. The request that
        // is issued is the one NetUtils builds from this map for action UpdateUserCarBandWithIns.
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("OwnCarBrand", editBrand);
        map.put("OwnInsurerCompay", editCompany);
        map.put("OwnCarModel", editModel);
        String json = GetPosyInfos.getInfo(map);

        String mUrl = "http://203.0.113.10:1796/WebService/WebService.ashx?Action=UpdateUserCarBandWithIns&PostInfos=[" + json + "]";
        NetUtils(context, "UpdateUserCarBandWithIns", map, back);
    }

    /**
     * 判断用户登陆，是否已经绑定了保险公司
     *
     * @param context
     * @param userId
     * @param back
     */
    public void GetIsHaveCompanyAndBrand(Context context, String userId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        NetUtils(context, "GetUserCarBandWithInsAndCarModel", map, back);
    }

    /**
     * 获取所有保险公司及电话
     *
     * @param context
     * @param back
     */
    public void GetInsureAndPhone(Context context, final NetCallBack back) {
        // Passes an empty map, so the request carries PostInfos=[{}], unlike GetBrand and
        // GetCompany which pass null.
        NetUtils(context, "GetInsureAndPhone", new HashMap<String, String>(), back);
    }

    /**
     * 开始救援
     *
     * @param context
     * @param userId
     * @param userLat
     * @param userLng
     * @param editBrand
     * @param plate
     * @param editType
     * @param type
     * @param markAddress
     * @param dealerId
     * @param back
     */
    public void StarRescue(Context context, String userId, String userLat, String userLng, String editBrand, String plate, String editType, String type, String markAddress, String dealerId, String insure, String traffic, String seviceDog, final NetCallBack back) {
        // Maps the numeric codes 0 to 4 to service labels and 6 to an empty string. Any other
        // code, such as 5, is sent through unchanged. type must not be null, since equals is
        // called on it. For example, type 3 becomes 拖车.
        if (type.equals("0")) {
            type = "送水";
        } else if (type.equals("1")) {
            type = "送电";
        } else if (type.equals("2")) {
            type = "搭电";
        } else if (type.equals("3")) {
            type = "拖车";
        } else if (type.equals("4")) {
            type = "换胎";
        } else if (type.equals("6")) {
            type = "";
        }

        // Overwrites the incoming seviceDog argument, so its value is never sent. It becomes an
        // empty string when type ended up empty (code 6 or an empty input) and 0 otherwise.
        // Tracing type 3: the label is 拖车, so CarCatcherStatus is sent as 0.
        if (type.equals("")) {
            seviceDog = "";
        } else {
            seviceDog = "0";
        }

        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("UserLat", userLat);
        map.put("UserLng", userLng);
        map.put("OwnCarBrand", editBrand);
        map.put("CarPlate", plate);
        map.put("CarModel", editType);
        // The mapped service label travels in UserRemark.
        map.put("UserRemark", type);
        map.put("AccidentPlace", markAddress);
        map.put("PreDealerid", dealerId);
        map.put("InsurerStatus", insure);
        map.put("PoliceStatus", traffic);
        map.put("CarCatcherStatus", seviceDog);

        NetUtils(context, "StarRescue", map, back);
    }

    /**
     * 地址查询
     *
     * @param context
     * @param lat
     * @param lng
     * @param back
     */
    public void getAgencierList(Context context, String lat, String lng, final NetCallBack back) {
        // Latitude and longitude are passed through as strings with no validation.
        Map<String, String> map = new HashMap<>();
        map.put("Lat", lat);
        map.put("Lng", lng);
        NetUtils(context, "GetDealerList", map, back);
    }

    /**
     * 汽车登陆页，获取4s店的位置信息
     *
     * @param context
     * @param lat
     * @param lng
     * @param type
     * @param back
     */
    public void GetCarDealerPos(Context context, String lat, String lng, String type, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("OwnCarBrand", type);
        // Range is a fixed 30 sent as a string, and the brand filter comes from type. Coordinates
        // are forwarded unchanged.
        map.put("Range", "30");
        map.put("UserLat", lat);
        map.put("UserLng", lng);
        NetUtils(context, "GetCarDealerPos", map, back);
    }

    /**
     * 获取用户救援的状态
     *
     * @param context
     * @param userId
     * @param back
     */
    public void GetUserRescuesStatus(Context context, String userId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        // Latitude and longitude are always sent empty, so only UserId selects the result.
        map.put("Lat", "");
        map.put("Lng", "");
        NetUtils(context, "GetUserRescuesStatus", map, back);
    }

    /**
     * 用户点击救援完成，确认救援
     *
     * @param context
     * @param userId
     * @param back
     */
    public void UserConfimRescueFinsh(Context context, String userId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        NetUtils(context, "UserConfimRescueFinsh", map, back);
    }

    /**
     * 查是否存在该救背订单
     *
     * @param context
     * @param userId
     * @param back
     */
    public void IsRoadRescueExistOrder(Context context, String userId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        NetUtils(context, "IsRoadRescueExistOrder", map, back);
    }

    /**
     * 获取我的订单
     *
     * @param context
     * @param userId
     * @param back
     */
    public void GetMyRescueOrderList(Context context, String userId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        NetUtils(context, "GetMyRescueOrderList", map, back);
    }

    /**
     * 获取道路救援订单列表
     *
     * @param back
     */
    public void getDLJYOrderList(Context context, String UserId, String isHistory, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("IsHistory", isHistory);
        // isHistory is forwarded verbatim as IsHistory; its accepted values are decided by the
        // server.
        NetUtils(context, "RescueCarOrHistoryList", map, back);
    }

    /**
     * 道路救援详情
     *
     * @param context
     * @param userId
     * @param roadRescueGuid
     * @param back
     */
    public void GetRoadRescueDetails(Context context, String userId, String roadRescueGuid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        map.put("RoadRescueGuid", roadRescueGuid);
        NetUtils(context, "GetRoadRescueDetails", map, back);
    }

    /**
     * 获取用户优惠券列表
     *
     * @param context
     * @param UserId
     * @param back
     */
    public void UserDiscountCardList(Context context, String UserId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        NetUtils(context, "UserDiscountCardList", map, back);
    }

    /**
     * 获取微信支付信息
     *
     * @param context
     * @param OrderNumberID
     * @param all           默认为总价
     * @param discountCardId 优惠券id
     * @param back
     */
    public void getWX(Context context, String OrderNumberID, String all, String discountCardId, final NetCallBack back) {
        // Amount and discount card id are sent as given strings with no formatting, and Or is
        // always 1. The order number travels under OrderNumber.
        Map<String, String> map = new HashMap<>();
        map.put("OrderNumber", OrderNumberID);
        map.put("total_fee", all);
        map.put("DiscountCardid", discountCardId);
        map.put("Or", "1");
        String json = GetPosyInfos.getInfo(map);
        String mUrl = "http://203.0.113.10:1796/WebService/WebService.ashx?Action=WxAppPayMoney&PostInfos=[" + json + "]";
        NetUtils(context, "WxAppPayMoney", map, back);
    }

    /**
     * 支付宝支付 道路救援
     *
     * @param context
     * @param orderString
     * @param all
     * @param discountCardId
     * @param back
     */
    public void getAiPay(Context context, String orderString, String all, String discountCardId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        // The road-rescue Alipay action uses the keys RoadOrderNumber and TotalAmount where the
        // WeChat variant uses OrderNumber and total_fee.
        map.put("RoadOrderNumber", orderString);
        map.put("TotalAmount", all);
        map.put("DiscountCardid", discountCardId);
        map.put("Or", "1");
        NetUtils(context, "RoadRescueAlipay", map, back);
    }

    /**
     * 代驾微信支付
     *
     * @param context
     * @param OrderNumberID
     * @param all
     * @param discountCardId
     * @param back
     */
    public void getDJWX(Context context, String OrderNumberID, String all, String discountCardId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        // The replacement-driver WeChat payment identifies the order by ReplaceOrderGuid. The
        // other fields match getWX, including the fixed Or of 1.
        map.put("ReplaceOrderGuid", OrderNumberID);
        map.put("total_fee", all);
        map.put("DiscountCardid", discountCardId);
        map.put("Or", "1");
        NetUtils(context, "DaiJiaWxAppPayMoney", map, back);
    }

    /**
     * 获取用户中心
     *
     * @param context
     * @param UserId
     * @param back
     */
    public void GetUserContent(Context context, String UserId, final NetCallBack back) {
        // Fetches the user centre detail for one user id via action GetUserCenterDetail.
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        NetUtils(context, "GetUserCenterDetail", map, back);
    }

    /**
     * 修改用户信息
     *
     * @param context
     * @param UserId
     * @param realName
     * @param mobile
     * @param homeAddress
     * @param aliPayAccount
     * @param weChatAccount
     * @param back
     */
    public void UpdateUserContent(String carNum, Context context, String UserId, String realName, String mobile, String homeAddress, String aliPayAccount, String weChatAccount, String brandId, String companyId, final NetCallBack back) {
        // carNum comes before context in the parameter list, and it is sent as UserCarPlate.
        Map<String, String> map = new HashMap<>();
        map.put("UserCarPlate", carNum);
        map.put("UserId", UserId);
        map.put("RealName", realName);
        map.put("Mobile", mobile);
        map.put("HomeAddress", homeAddress);
        map.put("AliPayAccount", aliPayAccount);
        map.put("WeChatAccount", weChatAccount);

        // A null brand or company id is replaced by an empty string, so both keys are always sent
        // with a string value.
        if (brandId == null) {
            brandId = "";
        }

        if (companyId == null) {
            companyId = "";
        }

        map.put("OwnCarBrand", brandId);
        map.put("OwnInsurerCompay", companyId);
        // ID, bank account and bank are always sent empty on this update.
        map.put("SFZid", "");
        map.put("BankAccount", "");
        map.put("UserBank", "");
        NetUtils(context, "UserCenterUpdate", map, back);
    }

    /**
     * 获取事故详情页
     *
     * @param context
     * @param roadRescueGuid
     * @param back
     */
    public void getAccidentContent(Context context, String roadRescueGuid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RoadRescueGuid", roadRescueGuid);
        // Looks the record up by rescue guid alone via action GetRescueCarOrderListBY.
        NetUtils(context, "GetRescueCarOrderListBY", map, back);
    }

    /**
     * 获取道路救援的图片
     *
     * @param context
     * @param guid
     * @param back
     */
    public void getRoadRescueImg(Context context, String guid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RoadRescueGuid", guid);
        NetUtils(context, "RoadRescueImg", map, back);
    }

    /**
     * 高德地图获取用户附近的代驾
     *
     * @param context
     * @param lat
     * @param lng
     * @param back
     */
    public void GetReplaceNowAddrList(Context context, String lat, String lng, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        // The coordinates go under ReplaceLng and ReplaceLat. Insertion order does not matter,
        // since HashMap does not keep it.
        map.put("ReplaceLng", lng);
        map.put("ReplaceLat", lat);
        NetUtils(context, "GetReplaceNowAddrList", map, back);
    }

    /**
     * 获取正在服务中的代驾
     *
     * @param context
     * @param userId
     * @param back
     */
    public void GetNowReplaceAddr(Context context, String userId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        NetUtils(context, "GetNowReplaceAddr", map, back);
    }

    /**
     * 代驾详情
     *
     * @param context
     * @param userId
     * @param back
     */
    public void GetNowReplaceAddrBy(Context context, String userId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", userId);
        NetUtils(context, "GetNowReplaceAddrBy", map, back);
    }

    /**
     * 创建代驾订单
     *
     * @param context
     * @param userId
     * @param UserBeginAddr
     * @param Bengin_lng
     * @param Bengin_lat
     * @param End_addr
     * @param End_lng
     * @param End_lat
     * @param distance
     * @param back
     */
    public void CreateReplaceOrder(Context context, String userId, String UserBeginAddr, String Bengin_lng, String Bengin_lat, String End_addr, String End_lng, String End_lat, String distance, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        // The user id travels as ReplaceOrderUser. The start and end addresses, coordinates and
        // distance are all forwarded as unvalidated strings.
        map.put("ReplaceOrderUser", userId);
        map.put("UserBeginAddr", UserBeginAddr);
        map.put("UserBeginLng", Bengin_lng);
        map.put("UserBeginLat", Bengin_lat);
        map.put("UserEndAddr", End_addr);
        map.put("UserEndLng", End_lng);
        map.put("UserEndLat", End_lat);
        map.put("ReplaceOrderDistance", distance);
        NetUtils(context, "CreateReplaceOrder", map, back);
    }

    /**
     * 用户点击到达目的地
     *
     * @param context
     * @param OrderGuid
     * @param back
     */
    public void AffirmReplaceArrive(Context context, String OrderGuid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("ReplaceOrderGuid", OrderGuid);
        // Identifies the order only by its guid; no user id is sent.
        NetUtils(context, "AffirmReplaceArrive", map, back);
    }

    /**
     * 获取代驾订单总费用
     *
     * @param context
     * @param OrderGuid
     * @param back
     */
    public void GetReplaceOrderSumCost(Context context, String OrderGuid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("ReplaceOrderGuid", OrderGuid);
        NetUtils(context, "GetReplaceOrderSumCost", map, back);
    }

    /**
     * 用户取消代驾订单
     *
     * @param context
     * @param OrderGuid
     * @param content
     * @param back
     */
    public void DJRefundOrder(Context context, String OrderGuid, String content, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("ReplaceOrderGuid", OrderGuid);
        // The cancellation text from content is sent as BackRemark alongside the order guid.
        map.put("BackRemark", content);
        NetUtils(context, "UserCancelReplaceOrder", map, back);
    }

    /**
     * 取消道路救援
     *
     * @param context
     * @param guid
     * @param back
     */
    public void DLJYRefundOrder(Context context, String guid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("RoadRescueGuid", guid);
        // The rescue cancellation needs only the rescue guid, with no reason text, unlike
        // DJRefundOrder.
        NetUtils(context, "UserCancelRescue", map, back);
    }

    /**
     * 刷脸报名
     *
     * @param context
     * @param UserId
     * @param back
     */
    public void ScanSubmit(Context context, String UserId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        // Submit and status check (IsScan) both key on UserId alone, differing only in the action
        // name.
        NetUtils(context, "UserBrushFaceCar", map, back);
    }

    /**
     * 是否报名
     *
     * @param context
     * @param UserId
     * @param back
     */
    public void IsScan(Context context, String UserId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        NetUtils(context, "UserIsBrushFaceCar", map, back);
    }

    /**
     * 获取4s店详情
     *
     * @param context
     * @param CarShopId
     * @param back
     */
    public void getFourShopDetails(Context context, String CarShopId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("CarShopId", CarShopId);
        NetUtils(context, "GetStoreDetail", map, back);
    }

    /**
     * 保养列表获取
     *
     * @param context
     * @param CarShopId
     * @param back
     */
    public void GetCarVersion(Context context, String CarShopId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("CarShopId", CarShopId);
        NetUtils(context, "GetCarVersion", map, back);
    }

    /**
     * 车辆的保养详情
     *
     * @param context
     * @param guid
     * @param back
     */
    public void GetCarDetailList(Context context, String guid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        // The guid parameter is sent under the key versionId.
        map.put("versionId", guid);
        NetUtils(context, "GetCarDetailList", map, back);
    }

    /**
     * 保养型号的详情
     *
     * @param context
     * @param CarModelGuid
     * @param back
     */
    public void GetCarModelDetail(Context context, String CarModelGuid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("CarModelGuid", CarModelGuid);
        NetUtils(context, "GetCarModelDetail", map, back);
    }

    /**
     * 预约提交
     *
     * @param context
     * @param UserId
     * @param CarShopId
     * @param back
     */
    public void UserCreateUpkeep(Context context, String UserId, String CarShopId, final NetCallBack back) {
        // From here on, the booking and upkeep-order methods use NetUtilsUpKeep, so their actions
        // reach the upkeep handler rather than the general one.
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("CarShopId", CarShopId);
        NetUtilsUpKeep(context, "UserCreateUpkeep", map, back);
    }

    /**
     * 获取预约详情
     *
     * @param context
     * @param UserId
     * @param back
     */
    public void getCreateUpkeepDetails(Context context, String UserId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        NetUtilsUpKeep(context, "CreateUpkeepDetails", map, back);
    }

    /**
     * 保养列表
     *
     * @param context
     * @param UserId
     * @param back
     */
    public void getUpKeepList(Context context, String UserId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        NetUtilsUpKeep(context, "UserUpkeepList", map, back);
    }

    /**
     * 点击到达4S店
     *
     * @param context
     * @param guid
     * @param back
     */
    public void UserNotarizeArrive(Context context, String guid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UpkeepGuid", guid);
        // Arrival, cancel and details for an upkeep order all key on UpkeepGuid; only the details
        // call also sends UserId.
        NetUtilsUpKeep(context, "UserNotarizeArrive", map, back);
    }

    /**
     * 保养列表的详情
     *
     * @param context
     * @param UserId
     * @param guid
     * @param back
     */
    public void UserUpkeepDetails(Context context, String UserId, String guid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("UpkeepGuid", guid);
        NetUtilsUpKeep(context, "UserUpkeepDetails", map, back);
    }

    /**
     * 取消保养预约
     *
     * @param context
     * @param guid
     * @param back
     */
    public void UserCancelUpkeep(Context context, String guid, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("UpkeepGuid", guid);
        NetUtilsUpKeep(context, "UserCancelUpkeep", map, back);
    }

    /**
     * 获取保养的微信
     *
     * @param context
     * @param UpkeepGuid
     * @param all
     * @param discountCardId
     * @param back
     */
    public void getUpkeepWXPay(Context context, String UpkeepGuid, String all, String discountCardId, final NetCallBack back) {
        Map<String, String> map = new HashMap<>();
        // Logs the guid, fee and discount card id under tag czx before sending.
        Log.d("czx", "getUpkeepWXPay: UpkeepGuid=" + UpkeepGuid + " fee:" + all + " DiscountCardid" + discountCardId);
        map.put("UpkeepGuid", UpkeepGuid);
        map.put("total_fee", all);
        map.put("DiscountCardid", discountCardId);
        map.put("Or", "1");
        // Same field layout as getWX, with UpkeepGuid as the order key and the fixed Or of 1, but
        // sent through the upkeep handler.
        NetUtilsUpKeep(context, "UpkeepWxPay", map, back);
    }

    public void GetReleaseProvinceList(Context context, final NetCallBack back) {
        // Sends an empty map, so the request carries PostInfos=[{}].
        NetUtils(context, "GetReleaseProvinceList", new HashMap<String, String>(), back);
    }

    public void GetReleasePlaceListWithProvince(Context context, String placeId, final NetCallBack back) {
        Map<String, String> params = new HashMap<>();
        // The place id is sent under the key ReleasePlaceid.
        params.put("ReleasePlaceid", placeId);
        NetUtils(context, "GetReleasePlaceListWithProvince", params, back);
    }
}
