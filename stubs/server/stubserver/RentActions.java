// Stand-in for RentCarService.ashx: rental stores, cars and rental orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static stubserver.BackendServer.no;
import static stubserver.BackendServer.ok;
import static stubserver.Store.*;

class RentActions {
    private static final String[] CAR = {"Id", "StoreId", "CarBrand", "CarModel", "Price", "ExPrice", "Deposit", "RentList", "CarParamIds", "CarParamNames", "CarType",
            "License", "BoxType", "Color", "BodyWork", "Displacement", "Gearbox", "FuelNum", "IsCarry", "CarState", "RentState"};
    private static final String[] ORDER = {"Id", "MainId", "IsSub", "StoreId", "StoreName", "StoreUserId", "CarId", "CarInfo", "RentUserId", "RentPriceList", "PrePickTime",
            "PickTime", "PreBackTime", "BackTime", "RentPrice", "Deposit", "DepositState", "CarryServicePrice", "PlatformServicePrice", "Discount", "SettlementPrice",
            "Refund", "PayType", "Memo", "OrderState", "CreateTime", "UpdateTime", "OperateUserId"};
    private final Store st;

    RentActions(Store st) {
        this.st = st;
    }

    private static JsonArray imgList(JsonObject o) {
        JsonArray a = new JsonArray();
        JsonArray im = o.getAsJsonArray("images");
        for (int i = 0; i < im.size(); i++) {
            JsonObject e = obj("Id", text(o, "Id") + "-" + (i + 1), "ImgType", "1", "ImgPath", im.get(i).getAsString());
            e.addProperty("IsCover", i == 0 ? 1 : 0);
            a.add(e);
        }
        return a;
    }

    private static JsonObject two(String k1, JsonElement v1, String k2, JsonElement v2) {
        JsonObject o = new JsonObject();
        o.add(k1, v1);
        o.add(k2, v2);
        return o;
    }

    /** Rental days; the app counts both the pick-up and the return day (plus 1), a sub-order only the days added. */
    private static int days(String from, String to, int plus) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            return (int) Math.max(1, Math.round((f.parse(to).getTime() - f.parse(from).getTime()) / 86400000.0) + plus);
        } catch (Exception e) {
            return 1;
        }
    }

    /** A rental order (or sub-order) priced from the car: rent = price x days, settlement = rent + deposit - discount. */
    private JsonObject newOrder(JsonObject car, JsonObject store, String user, String pick, String back, String priceList, String discount, String memo, JsonObject main) {
        double rent = car.get("Price").getAsDouble() * days(pick, back, main == null ? 1 : 0), dep = main == null ? car.get("Deposit").getAsDouble() : 0, disc = number(discount);
        if (Double.isNaN(disc)) disc = 0;
        JsonObject o = obj("Id", st.nextId(), "StoreId", text(store, "Id"), "StoreName", text(store, "StoreName"), "StoreUserId", text(store, "StoreUserId"),
                "CarId", text(car, "Id"), "CarInfo", text(car, "CarBrand") + " " + text(car, "CarModel"), "RentUserId", user, "RentPriceList", priceList,
                "PrePickTime", pick, "PreBackTime", back, "Memo", memo, "CreateTime", now("yyyy-MM-dd HH:mm:ss"), "UpdateTime", now("yyyy-MM-dd HH:mm:ss"));
        o.add("MainId", main == null ? JsonNull.INSTANCE : main.get("Id"));
        o.addProperty("IsSub", main == null ? 0 : 1);
        o.addProperty("RentPrice", rent);
        o.addProperty("Deposit", dep);
        o.addProperty("DepositState", 0);
        o.addProperty("Discount", disc);
        o.addProperty("SettlementPrice", number(money(rent + dep - disc)));
        o.addProperty("PayType", 0);
        o.addProperty("OrderState", 0);
        st.table("rental").add(o);
        return o;
    }

    private static JsonObject ids(JsonObject o) {
        JsonArray a = new JsonArray();
        if (o != null) a.add(text(o, "Id"));
        JsonObject i = new JsonObject();
        i.add("OrderId", a);
        return BackendServer.env(o != null, i);
    }

    private JsonObject pay(BackendServer.Req r, boolean wx) {
        JsonObject o = st.find("rental", "Id", r.param("orderId"));
        if (o == null || !text(o, "RentUserId").equals(r.param("userId")) || o.get("OrderState").getAsInt() != 0) return no(new JsonObject());
        JsonObject p = st.prepay("rental", o, text(o, "Id"), text(o, "SettlementPrice"), "", r.param("userId"), wx);
        return p == null ? no(new JsonObject()) : ok(p);
    }

    void register(BackendServer b) {
        String R = "RentCarService";
        b.on(R, "GetCarInfoListOnrent", r -> {
            double lat = number(r.param("lat")), lng = number(r.param("lng")), min = number(r.param("minPrice")), max = number(r.param("maxPrice"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.table("cars")) {
                double price = c.get("Price").getAsDouble();
                if (!r.param("storeId").isEmpty() && !r.param("storeId").equals(text(c, "StoreId")) || price < min || price > max || c.get("CarState").getAsInt() != 0) continue;
                if (!r.param("queryKey").isEmpty() && !(text(c, "CarBrand") + text(c, "CarModel")).contains(r.param("queryKey"))) continue;
                JsonObject store = st.find("stores", "Id", text(c, "StoreId")), v = pick(c, "Id", "CarBrand", "CarModel", "Price", "CarType", "License", "BoxType", "Color",
                        "BodyWork", "Displacement", "Gearbox", "FuelNum", "IsCarry", "StoreId", "CreateTime");
                v.add("StoreName", store.get("StoreName"));
                v.add("ImgPath", c.getAsJsonArray("images").get(0));
                v.add("StoreLat", store.get("StoreLat"));
                v.add("StoreLng", store.get("StoreLng"));
                l.add(v);
            }
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) l = near(l, "StoreLat", "StoreLng", lat, lng, 1e6, "Distance");
            else for (JsonObject v : l) v.addProperty("Distance", 0);
            for (JsonObject v : l) {
                v.remove("StoreLat");
                v.remove("StoreLng");
            }
            return ok(arr(l));
        });
        b.on(R, "GetCarInfo", r -> {
            JsonObject c = st.find("cars", "Id", r.param("carId"));
            return c == null ? no(new JsonObject()) : ok(two("car", pick(c, CAR), "imgList", imgList(c)));
        });
        b.on(R, "GetStoreInfo", r -> {
            JsonObject sto = st.find("stores", "Id", r.param("storeId"));
            return sto == null ? no(new JsonObject()) : ok(two("store", pick(sto, "Id", "StoreUserId", "StoreName", "StorePhone", "StoreAddress", "StoreLng", "StoreLat",
                    "StoreState", "ProvinceId", "CityId"), "imgList", imgList(sto)));
        });
        b.on(R, "AddOrder", r -> {
            JsonObject c = st.find("cars", "Id", r.param("CarId")), sto = st.find("stores", "Id", r.param("StoreId"));
            if (c == null || sto == null || !text(c, "StoreId").equals(text(sto, "Id")) || st.find("users", "UserId", r.param("RentUserId")) == null) return ids(null);
            return ids(newOrder(c, sto, r.param("RentUserId"), r.param("PrePickTime"), r.param("PreBackTime"), r.param("RentPriceList"), r.param("Discount"), r.param("Memo"), null));
        });
        b.on(R, "AddSubOrder", r -> {
            JsonObject m = st.find("rental", "Id", r.param("MainId"));
            if (m == null || m.get("OrderState").getAsInt() < 0) return ids(null);
            return ids(newOrder(st.find("cars", "Id", text(m, "CarId")), st.find("stores", "Id", text(m, "StoreId")), text(m, "RentUserId"), text(m, "PreBackTime"),
                    r.param("PreBackTime"), r.param("RentPriceList"), r.param("Discount"), r.param("Memo"), m));
        });
        b.on(R, "GetOrderListForGuest", r -> ok(arr(st.mine("rental", "RentUserId", r.param("userId")), "Id", "IsSub", "StoreName", "CarInfo", "PrePickTime", "PickTime",
                "PreBackTime", "BackTime", "RentPrice", "Deposit", "DepositState", "Discount", "SettlementPrice", "PayType", "Memo", "OrderState", "CreateTime", "UpdateTime")));
        b.on(R, "GetOrderInfoForGuest", r -> {
            JsonObject o = st.find("rental", "Id", r.param("orderId"));
            if (o == null) return no(new JsonObject());
            JsonObject u = st.find("users", "UserId", text(o, "RentUserId"));
            JsonArray subs = new JsonArray();
            for (JsonObject x : st.table("rental")) if (text(o, "Id").equals(text(x, "MainId"))) subs.add(pick(x, ORDER));
            JsonObject info = two("order", pick(o, ORDER), "userInfo", pick(u, "UserId", "RealName", "Mobile"));
            info.add("subOrderList", subs);
            return ok(info);
        });
        b.on(R, "OrderWeixinpay", r -> pay(r, true));
        b.on(R, "OrderAlipay", r -> pay(r, false));
        b.on(R, "OperateOrder", r -> {
            int op = (int) number(r.param("operate"));
            boolean all = true;
            for (String id : r.param("orderList").split(",")) {
                JsonObject o = st.find("rental", "Id", id.trim());
                int state = o == null ? -9 : o.get("OrderState").getAsInt();
                boolean can = o != null && text(o, "RentUserId").equals(r.param("userId")) && (op == 0 ? state == 0 || state == 1 : op == 1 ? state == 2 : op == 2 && state == 3);
                if (can) st.setOrderState("rental", id.trim(), op == 0 ? "-1" : op == 1 ? "3" : "4", null);
                all &= can;
            }
            return BackendServer.success(all);
        });
    }
}
