// Stand-in for the backend's order services: road rescue, daijia and their pay actions (WebService.ashx), UpkeepService, BusService, RazorClam_WebServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.BackendServer.no;
import static stubserver.BackendServer.ok;
import static stubserver.BackendServer.success;
import static stubserver.Store.*;

/**
 * Registers request handlers on a BackendServer for five kinds of order (road rescue, hired-driver
 * trips, upkeep bookings, shared-bus trips and razor-clam rides), and keeps each order as a
 * mutable JsonObject in a table of the shared Store. Handlers find orders by guid, order number or
 * owning user, read or change a string state field, and answer through the ok, no, success or env
 * envelopes of BackendServer. The move helper changes a state only when the current value is in an
 * allowed list. Most distance-based prices are a configured start fee plus kilometres times a
 * configured per-km rate. The pay handlers pass the order number, amount, discount card and user
 * to Store.prepay, and answer with a failure envelope when it returns null.
 */
class OrderActions {
    private static final String TIME = "yyyy-MM-dd HH:mm", SECS = "yyyy-MM-dd HH:mm:ss";
    private final Store st;

    OrderActions(Store st) {
        this.st = st;
    }

    private static boolean in(JsonObject o, String key, String... states) {
        for (String s : states) if (s.equals(text(o, key))) return true;
        return false;
    }

    private JsonObject latest(String table, String userKey, String userId, String stateKey, String... states) {
        for (JsonObject o : st.mine(table, userKey, userId)) if (in(o, stateKey, states)) return o;
        return null;
    }

    /** Moves the order whose key is id to state `to`, when it stands in one of `from`. */
    private JsonObject move(String table, String key, String id, String field, String to, String... from) {
        JsonObject o = st.find(table, key, id);
        if (o == null || !in(o, field, from)) return success(false);
        o.addProperty(field, to);
        return success(true);
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        if (o != null) a.add(o);
        return a;
    }

    private static JsonObject wrap(JsonObject pay) {
        return pay == null ? no(new JsonObject()) : ok(pay);
    }

    void register(BackendServer b) {
        rescue(b);
        daijia(b);
        upkeep(b);
        bus(b);
        razor(b);
    }

    // ---- road rescue ----

    /** The rescue-status poll entry: the rescue car (the shop's, or where the operator put it) and the parties called. */
    private JsonObject rescueStatus(JsonObject o) {
        JsonObject v = pick(o, "RoadRescueGUid=RoadRescueGuid", "RoadRescueid", "OrderStatus", "RescueCarPlate");
        double lat = number(text(o, "UserLat")), lng = number(text(o, "UserLng"));
        JsonObject dl = st.find("dealers", "Dealerid", text(o, "PreDealerid"));
        String acc = o.has("Account") ? text(o, "Account") : text(dl, "DealerName"), tel = o.has("Telephone") ? text(o, "Telephone") : text(dl, "Telephone");
        double m = dl == null && !o.has("RescueCarLat") ? 0 : o.has("RescueCarLat") ? dist(o, "RescueCarLat", "RescueCarLng", lat, lng) : dist(dl, "Lat", "Lng", lat, lng);
        if (Double.isNaN(m)) m = 0;
        v.addProperty("Account", acc);
        v.addProperty("Telephone", tel);
        v.addProperty("RescueCarPos", o.has("RescueCarPos") ? text(o, "RescueCarPos") : text(dl, "Address"));
        v.addProperty("DealerAccount", acc);
        v.addProperty("DealerTelephone", tel);
        v.addProperty("DealerDistance", Math.round(m));
        v.addProperty("DealerPredictTime", st.minutes(m));
        JsonObject parties = st.seed.getAsJsonObject("rescueParties");
        for (String p : new String[]{"Insurer", "Police", "CarCatcher"}) {
            JsonObject src = "0".equals(text(o, p + "Status")) ? parties.getAsJsonObject(p).deepCopy() : null;
            if (src != null && p.equals("Insurer")) {
                JsonObject ins = st.find("insurers", "Insurerid", text(st.find("users", "UserId", text(o, "UserId")), "OwnInsurerId"));
                src.addProperty("Account", text(ins, "InsurerName"));
                src.addProperty("Telephone", text(ins, "Phone"));
            }
            double pm = src == null ? 0 : dist(src, "Lat", "Lng", lat, lng);
            if (Double.isNaN(pm)) pm = 0;
            v.add(p + "Account", src == null ? JsonNull.INSTANCE : src.get("Account"));
            v.add(p + "Telephone", src == null ? JsonNull.INSTANCE : src.get("Telephone"));
            v.add(p + "CarPos", src == null ? JsonNull.INSTANCE : src.get("CarPos"));
            v.addProperty(p + "Distance", Math.round(pm));
            v.addProperty(p + "PredictTime", st.minutes(pm));
        }
        return v;
    }

    private JsonObject rescueJob(JsonObject o) {
        JsonObject v = pick(o, "RoadRescueid", "RoadRescueGuid", "AccidentTime", "OrderNumber", "AccidentPlace", "AccidentJuge", "AccidentType",
                "UserFirstLat=UserLat", "UserFirstLng=UserLng");
        JsonObject u = st.find("users", "UserId", text(o, "UserId")), dl = st.find("dealers", "Dealerid", text(o, "PreDealerid"));
        double m = dl == null ? 0 : dist(dl, "Lat", "Lng", number(text(o, "UserLat")), number(text(o, "UserLng")));
        if (Double.isNaN(m)) m = 0;
        v.addProperty("Telephone", text(u, "Mobile"));
        v.addProperty("Distance", Math.round(m * 10) / 10.0);
        v.addProperty("PredictTime", String.format("%.6f", st.minutes(m)));
        return v;
    }

    private void rescue(BackendServer b) {
        String W = "WebService";
        b.on(W, "StarRescue", r -> {
            JsonObject u = st.find("users", "UserId", r.param("UserId"));
            if (u == null || Double.isNaN(number(r.param("UserLat"))) || Double.isNaN(number(r.param("UserLng")))) return no(new JsonObject());
            JsonObject dl = st.find("dealers", "Dealerid", r.param("PreDealerid"));
            String id = st.nextId();
            JsonObject o = obj("RoadRescueGuid", guid(), "OrderNumber", st.orderNo(), "UserId", r.param("UserId"), "UserLat", r.param("UserLat"), "UserLng", r.param("UserLng"),
                    "OwnCarBrandId", r.param("OwnCarBrand"), "CarPlate", r.param("CarPlate").isEmpty() ? text(u, "UserCarPlate") : r.param("CarPlate"), "CarModel", r.param("CarModel"),
                    "UserRemark", r.param("UserRemark"), "AccidentType", r.param("UserRemark").isEmpty() ? "道路救援" : r.param("UserRemark"),
                    "AccidentPlace", r.param("AccidentPlace"), "AccidentTime", now(TIME), "PreDealerid", dl == null ? "" : r.param("PreDealerid"),
                    "DealerName", text(dl, "DealerName"), "InsurerStatus", r.param("InsurerStatus"), "PoliceStatus", r.param("PoliceStatus"),
                    "CarCatcherStatus", r.param("CarCatcherStatus"), "OrderStatus", "0", "RepairMoney", "", "AccidentJuge", "");
            o.addProperty("RoadRescueid", Integer.parseInt(id));
            o.add("Images", new JsonArray());
            o.add("Parts", new JsonArray());
            st.table("rescue").add(o);
            return ok(obj("Success", "true"));
        });
        b.on(W, "IsRoadRescueExistOrder", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.mine("rescue", "UserId", r.param("UserId"))) if (in(o, "OrderStatus", "0", "1", "2")) a.add(rescueStatus(o));
            return ok(a);
        });
        b.on(W, "GetUserRescuesStatus", r -> {
            JsonObject o = latest("rescue", "UserId", r.param("UserId"), "OrderStatus", "0", "1", "2", "3", "4");
            return ok(one(o == null ? null : rescueStatus(o)));
        });
        b.on(W, "UserConfimRescueFinsh", r -> {
            JsonObject o = latest("rescue", "UserId", r.param("UserId"), "OrderStatus", "1", "2");
            if (o == null) return success(false);
            o.addProperty("OrderStatus", "3");
            return success(true);
        });
        b.on(W, "UserCancelRescue", r -> move("rescue", "RoadRescueGuid", r.param("RoadRescueGuid"), "OrderStatus", "-1", "0"));
        b.on(W, "GetMyRescueOrderList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.mine("rescue", "UserId", r.param("UserId"))) {
                JsonObject v = pick(o, "RoadRescueGuid", "OrderNumber", "DealerName", "AccidentTime", "RepairMoney", "AccidentType", "OrderStatus", "AccidentPlace");
                v.addProperty("RoadRescueid", text(o, "RoadRescueid"));
                JsonArray im = o.getAsJsonArray("Images");
                JsonObject dl = st.find("dealers", "Dealerid", text(o, "PreDealerid"));
                v.addProperty("ImgUrl", im.size() > 0 ? text(im.get(0).getAsJsonObject(), "ImgUrl") : dl != null ? text(dl, "EngineMission") : st.img("rescue"));
                a.add(v);
            }
            return ok(a);
        });
        b.on(W, "GetRoadRescueDetails", r -> {
            JsonObject o = st.find("rescue", "RoadRescueGuid", r.param("RoadRescueGuid"));
            JsonArray a = new JsonArray();
            if (o == null || !text(o, "UserId").equals(r.param("UserId"))) return no(a);
            JsonObject v = pick(o, "RoadRescueGuid", "RoadRescueid", "OrderNumber", "AccidentPlace", "AccidentTime", "CarPlate", "CarModel", "RepairMoney",
                    "Account=DealerName", "AccidentType", "AccidentJuge", "DamageJugeMan", "DamageJugeManMobile", "RecsueMan", "RecsueManMobile");
            v.addProperty("SumPrice", money(sum(o.getAsJsonArray("Parts"), "PartPrice")));
            a.add(one(v));
            a.add(o.getAsJsonArray("Images"));
            a.add(o.getAsJsonArray("Parts"));
            return ok(a);
        });
        b.on(W, "UserDiscountCardList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.table("cards")) if (text(c, "UserId").equals(r.param("UserId")) && text(c, "Used").isEmpty()) a.add(obj("DiscountCardid", text(c, "DiscountCardid"), "Amount", text(c, "Amount")));
            return ok(a);
        });
        b.on(W, "RescueCarOrHistoryList", r -> {
            JsonArray a = new JsonArray();
            boolean hist = r.param("IsHistory").equalsIgnoreCase("YES");
            for (int i = st.table("rescue").size() - 1; i >= 0; i--) {
                JsonObject o = st.table("rescue").get(i);
                if (hist ? text(o, "RescueCarUserid").equals(r.param("UserId")) : in(o, "OrderStatus", "1", "2")) a.add(rescueJob(o));
            }
            return ok(a);
        });
        b.on(W, "GetRescueCarOrderListBY", r -> {
            JsonObject o = st.find("rescue", "RoadRescueGuid", r.param("RoadRescueGuid"));
            if (o == null) return no(new JsonArray());
            JsonObject u = st.find("users", "UserId", text(o, "UserId"));
            JsonObject v = pick(o, "RoadRescueid", "RoadRescueGuid", "OrderNumber", "AccidentPlace", "AccidentTime", "CarPlate", "CarModel", "AccidentType", "AccidentJuge", "UserRemark");
            v.addProperty("CreateUserName", text(u, "RealName").isEmpty() ? text(u, "Account").isEmpty() ? text(u, "NickName") : text(u, "Account") : text(u, "RealName"));
            v.addProperty("Telephone", text(u, "Mobile"));
            return ok(one(v));
        });
        b.on(W, "UploadSceneImg", r -> {
            JsonObject o = st.find("rescue", "RoadRescueGuid", r.param("RoadRescueGuid"));
            if (o == null || r.param("AccidentJuge").isEmpty()) return no(new JsonObject());
            for (int i = 0; i < r.files.size(); i++) {
                String fn = r.fileNames.get(i), name = "up" + st.nextId() + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg");
                st.uploads.put(name, r.files.get(i));
                o.getAsJsonArray("Images").add(obj("ImgUrl", st.img(name), "ImgRemark", "现场照片"));
            }
            for (String k : new String[]{"AccidentJuge", "RescueCarUserid", "ImgLat", "ImgLng"}) o.addProperty(k, r.param(k));
            if (in(o, "OrderStatus", "0", "1", "2")) o.addProperty("OrderStatus", "3");
            return ok(obj("Success", "true"));
        });
        b.on(W, "RoadRescueImg", r -> {
            JsonObject o = st.find("rescue", "RoadRescueGuid", r.param("RoadRescueGuid"));
            return o == null ? no(new JsonArray()) : ok(o.getAsJsonArray("Images"));
        });
        b.on(W, "WxAppPayMoney", r -> {
            JsonObject o = st.find("rescue", "OrderNumber", r.param("OrderNumber"));
            if (o == null || !in(o, "OrderStatus", "5")) return no(new JsonObject());
            return wrap(st.prepay("rescue", o, text(o, "OrderNumber"), text(o, "RepairMoney"), r.param("DiscountCardid"), text(o, "UserId"), true));
        });
        b.on(W, "RoadRescueAlipay", r -> {
            JsonObject o = st.find("rescue", "OrderNumber", r.param("RoadOrderNumber"));
            if (o != null && in(o, "OrderStatus", "5"))
                return wrap(st.prepay("rescue", o, text(o, "OrderNumber"), text(o, "RepairMoney"), r.param("DiscountCardid"), text(o, "UserId"), false));
            o = st.find("upkeep", "UpkeepGuid", r.param("RoadOrderNumber"));
            if (o != null && text(o, "Paid").isEmpty() && !in(o, "UpkeepState", "-1"))
                return wrap(st.prepay("upkeep", o, text(o, "UpkeepOrderNumber"), text(o, "UpkeepPrice"), r.param("DiscountCardid"), text(o, "UserId"), false));
            return no(new JsonObject());
        });
    }

    // ---- daijia (hired driver) ----

    private double tripMetres(JsonObject o, String sent) {
        double m = number(sent);
        if (Double.isNaN(m)) m = dist(o, "UserBeginLat", "UserBeginLng", number(text(o, "UserEndLat")), number(text(o, "UserEndLng")));
        return Double.isNaN(m) ? 0 : m;
    }

    private JsonObject newTrip(BackendServer.Req r, String table, String pre, String userKey) {
        JsonObject o = obj(pre + "Guid", guid(), pre + "Number", st.orderNo(), userKey, r.param(userKey), pre + "State", "0", "CreateTime", now(SECS));
        for (String k : new String[]{"UserBeginAddr", "UserBeginLng", "UserBeginLat", "UserEndAddr", "UserEndLng", "UserEndLat"}) o.addProperty(k, r.param(k));
        o.addProperty(pre + "Distance", String.valueOf(Math.round(tripMetres(o, r.param("ReplaceOrderDistance")))));
        st.table(table).add(o);
        return o;
    }

    private void daijia(BackendServer b) {
        String W = "WebService";
        b.on(W, "GetReplaceNowAddrList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : near(st.table("drivers"), "ReplaceLat", "ReplaceLng", number(r.param("ReplaceLat")), number(r.param("ReplaceLng")), st.cfg("fares", "rangeKm"), "Distance"))
                if (text(v, "Busy").isEmpty()) a.add(pick(v, "ReplaceId", "ReplaceGuid", "UserId", "ReplaceLng", "ReplaceLat", "ReplaceSurname"));
            return ok(a);
        });
        b.on(W, "CreateReplaceOrder", r -> {
            if (st.find("users", "UserId", r.param("ReplaceOrderUser")) == null || Double.isNaN(number(r.param("UserBeginLat")))
                    || latest("daijia", "ReplaceOrderUser", r.param("ReplaceOrderUser"), "ReplaceOrderState", "0", "1", "2", "3") != null) return success(false);
            newTrip(r, "daijia", "ReplaceOrder", "ReplaceOrderUser");
            return success(true);
        });
        b.on(W, "GetNowReplaceAddrBy", r -> ok(one(daijiaView(latest("daijia", "ReplaceOrderUser", r.param("UserId"), "ReplaceOrderState", "0", "1", "2", "3")))));
        b.on(W, "GetNowReplaceAddr", r -> ok(one(daijiaView(latest("daijia", "ReplaceOrderUser", r.param("UserId"), "ReplaceOrderState", "0", "1", "2", "3")))));
        b.on(W, "AffirmReplaceArrive", r -> move("daijia", "ReplaceOrderGuid", r.param("ReplaceOrderGuid"), "ReplaceOrderState", "2", "1"));
        b.on(W, "GetReplaceOrderSumCost", r -> {
            JsonObject o = st.find("daijia", "ReplaceOrderGuid", r.param("ReplaceOrderGuid"));
            if (o == null) return no(new JsonArray());
            return ok(one(obj("ReplaceOrderDistance", text(o, "ReplaceOrderDistance"), "SumMoney", fare(o, "ReplaceOrderDistance", "daijia"), "ReplaceCost", money(st.cfg("fares", "daijiaPerKm")))));
        });
        b.on(W, "UserCancelReplaceOrder", r -> {
            JsonObject o = st.find("daijia", "ReplaceOrderGuid", r.param("ReplaceOrderGuid"));
            if (o == null || !in(o, "ReplaceOrderState", "0", "1")) return success(false);
            o.addProperty("BackRemark", r.param("BackRemark"));
            st.setOrderState("daijia", text(o, "ReplaceOrderGuid"), "-1", null);
            return success(true);
        });
        b.on(W, "DaiJiaWxAppPayMoney", r -> {
            JsonObject o = st.find("daijia", "ReplaceOrderGuid", r.param("ReplaceOrderGuid"));
            if (o == null || !in(o, "ReplaceOrderState", "3")) return no(new JsonObject());
            return wrap(st.prepay("daijia", o, text(o, "ReplaceOrderNumber"), fare(o, "ReplaceOrderDistance", "daijia"), r.param("DiscountCardid"), text(o, "ReplaceOrderUser"), true));
        });
    }

    private String fare(JsonObject o, String distKey, String kind) {
        return money(st.cfg("fares", kind + "Start") + number(text(o, distKey)) / 1000 * st.cfg("fares", kind + "PerKm"));
    }

    private JsonObject daijiaView(JsonObject o) {
        if (o == null) return null;
        JsonObject v = pick(o, "ReplaceOrderGuid", "ReplaceOrderNumber", "ReplaceOrderState");
        JsonObject dr = st.find("drivers", "ReplaceId", text(o, "ReplaceId"));
        double m = dr == null ? 0 : dist(dr, "ReplaceLat", "ReplaceLng", number(text(o, "UserBeginLat")), number(text(o, "UserBeginLng")));
        if (Double.isNaN(m) || in(o, "ReplaceOrderState", "2", "3")) m = 0;
        for (String k : new String[]{"ReplaceName", "Mobile", "ReplaceAddr", "ReplaceLng", "ReplaceLat"}) v.addProperty(k, text(dr, k));
        v.addProperty("ReplacePredictDistance", String.valueOf(Math.round(m)));
        v.addProperty("ReplacePredictTime", String.valueOf(Math.round(st.minutes(m))));
        return v;
    }

    // ---- upkeep ----

    private void upkeep(BackendServer b) {
        String U = "UpkeepService";
        b.on(U, "UserCreateUpkeep", r -> {
            JsonObject u = st.find("users", "UserId", r.param("UserId")), shop = st.find("dealers", "Dealerid", r.param("CarShopId"));
            if (u == null || shop == null) return success(false);
            JsonObject o = obj("UpkeepGuid", guid(), "UpkeepOrderNumber", st.orderNo(), "UserId", r.param("UserId"), "CarShopId", r.param("CarShopId"),
                    "CreateUpkeepTime", now(SECS), "UpkeepState", "1", "UpkeepCarPlate", text(u, "UserCarPlate"), "UpkeepCarModel", text(u, "OwnCarModel"));
            for (String k : new String[]{"CounselorName", "CounselorPhone", "UpkeepPrice", "UpkeepContent"}) o.add(k, JsonNull.INSTANCE);
            o.add("Pictures", new JsonArray());
            o.add("Parts", new JsonArray());
            st.table("upkeep").add(o);
            return success(true);
        });
        b.on(U, "CreateUpkeepDetails", r -> {
            JsonObject o = latest("upkeep", "UserId", r.param("UserId"), "UpkeepState", "1", "2", "3");
            if (o == null) return no(new JsonArray());
            JsonObject shop = st.find("dealers", "Dealerid", text(o, "CarShopId"));
            JsonObject v = pick(o, "UpkeepGuid", "CounselorName", "CounselorPhone", "UpkeepState");
            v.add("CarShopName", shop.get("DealerName"));
            for (String k : new String[]{"Address", "Telephone", "Lng", "Lat"}) v.add(k, shop.get(k));
            return ok(one(v));
        });
        b.on(U, "UserNotarizeArrive", r -> move("upkeep", "UpkeepGuid", r.param("UpkeepGuid"), "UpkeepState", "3", "2"));
        b.on(U, "UserUpkeepList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.mine("upkeep", "UserId", r.param("UserId"))) {
                JsonObject shop = st.find("dealers", "Dealerid", text(o, "CarShopId"));
                JsonObject v = pick(o, "UpkeepGuid", "CreateUpkeepTime", "UpkeepPrice", "CounselorName", "UpkeepState", "UpkeepOrderNumber");
                v.add("CarShopName", shop.get("DealerName"));
                v.add("Telephone", shop.get("Telephone"));
                v.add("Address", shop.get("Address"));
                JsonArray p = o.getAsJsonArray("Pictures");
                v.add("UpkeepPictureUrl", p.size() > 0 ? p.get(0).getAsJsonObject().get("UpkeepPictureUrl") : JsonNull.INSTANCE);
                a.add(v);
            }
            return ok(a);
        });
        b.on(U, "UserUpkeepDetails", r -> {
            JsonObject o = st.find("upkeep", "UpkeepGuid", r.param("UpkeepGuid"));
            JsonArray a = new JsonArray();
            if (o == null || !text(o, "UserId").equals(r.param("UserId"))) return no(a);
            JsonObject shop = st.find("dealers", "Dealerid", text(o, "CarShopId"));
            JsonObject v = pick(o, "UpkeepOrderNumber", "CreateUpkeepTime", "UpkeepCarPlate", "UpkeepCarModel", "UpkeepPrice", "UpkeepContent", "CounselorName", "CounselorPhone", "UpkeepState", "UpkeepGuid");
            v.add("CarShopName", shop.get("DealerName"));
            v.add("Telephone", shop.get("Telephone"));
            a.add(one(v));
            a.add(o.getAsJsonArray("Pictures"));
            a.add(o.getAsJsonArray("Parts"));
            return ok(a);
        });
        b.on(U, "UserCancelUpkeep", r -> {
            JsonObject o = st.find("upkeep", "UpkeepGuid", r.param("UpkeepGuid"));
            boolean can = o != null && in(o, "UpkeepState", "1", "2");
            if (can) o.addProperty("UpkeepState", "-1");
            return BackendServer.env(can, obj("Success", String.valueOf(can), "ErrorCode", can ? "" : "-1"));
        });
        b.on(U, "UpkeepWxPay", r -> {
            JsonObject o = st.find("upkeep", "UpkeepGuid", r.param("UpkeepGuid"));
            if (o == null || !text(o, "Paid").isEmpty() || in(o, "UpkeepState", "-1")) return no(new JsonObject());
            return wrap(st.prepay("upkeep", o, text(o, "UpkeepOrderNumber"), text(o, "UpkeepPrice"), r.param("DiscountCardid"), text(o, "UserId"), true));
        });
    }

    // ---- shared bus ----

    private void bus(BackendServer b) {
        String B = "BusService";
        b.on(B, "GetNearbyBus", r -> ok(arr(near(st.table("buses"), "BusLat", "BusLng", number(r.param("ReplaceLat")), number(r.param("ReplaceLng")), st.cfg("fares", "rangeKm"), "Distance"),
                "BusGuid", "BusCarPlate", "BusAddr", "BusPhone", "BusLng", "BusLat")));
        b.on(B, "CreateBusOrder", r -> {
            if (st.find("users", "UserId", r.param("BusOrderUser")) == null || Double.isNaN(number(r.param("UserBeginLat")))
                    || latest("bus", "BusOrderUser", r.param("BusOrderUser"), "BusOrderState", "0", "1", "2", "3") != null) return success(false);
            newTrip(r, "bus", "BusOrder", "BusOrderUser");
            return success(true);
        });
        b.on(B, "GetNewBusOrderAddr", r -> {
            JsonObject o = latest("bus", "BusOrderUser", r.param("UserId"), "BusOrderState", "1", "2");
            if (o == null) return ok(new JsonArray());
            JsonObject bus = st.find("buses", "BusGuid", text(o, "BusGuid"));
            JsonObject v = pick(o, "BusOrderGuid", "BusOrderState");
            for (String k : new String[]{"BusCarPlate", "BusAddr", "BusPhone", "BusLng", "BusLat"}) v.addProperty(k, text(bus, k));
            double m = dist(bus, "BusLat", "BusLng", number(text(o, "UserBeginLat")), number(text(o, "UserBeginLng")));
            if (Double.isNaN(m) || in(o, "BusOrderState", "2")) m = 0;
            v.addProperty("BusPredictDistance", String.valueOf(Math.round(m)));
            v.addProperty("BusPredictTime", String.valueOf(Math.round(st.minutes(m))));
            return ok(one(v));
        });
        b.on(B, "UserIdIsExistBusOrder", r -> {
            JsonObject o = latest("bus", "BusOrderUser", r.param("UserId"), "BusOrderState", "0", "1", "2", "3");
            return ok(o == null ? new JsonArray() : one(pick(o, "BusOrderGuid", "BusOrderState", "UserBeginLng", "UserBeginLat", "UserEndLng", "UserEndLat", "BusOrderNumber")));
        });
        b.on(B, "GetBusOrderSumCost", r -> {
            JsonObject o = st.find("bus", "BusOrderGuid", r.param("BusOrderGuid"));
            if (o == null) return no(new JsonArray());
            return ok(one(obj("BusOrderDistance", text(o, "BusOrderDistance"), "SumMoney", fare(o, "BusOrderDistance", "bus"), "BusCost", money(st.cfg("fares", "busPerKm")))));
        });
        b.on(B, "BusWxAppPayMoney", r -> {
            JsonObject o = st.find("bus", "BusOrderGuid", r.param("ReplaceOrderGuid"));
            if (o == null || !in(o, "BusOrderState", "3")) return no(new JsonObject());
            return wrap(st.prepay("bus", o, text(o, "BusOrderNumber"), fare(o, "BusOrderDistance", "bus"), r.param("DiscountCardid"), text(o, "BusOrderUser"), true));
        });
    }

    // ---- razor clam ride ----

    /** Trip length: the end coordinates are stored as the app sends them (EndLng holds the latitude). */
    private double rideMetres(JsonObject o) {
        double m = dist(number(text(o, "BeginLat")), number(text(o, "BeginLng")), number(text(o, "EndLng")), number(text(o, "EndLat")));
        return Double.isNaN(m) || number(text(o, "EndLng")) == 0 ? 0 : m;
    }

    private JsonObject ride(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject dr = st.find("razorDrivers", "DriverId", text(o, "DriverId")), u = st.find("users", "UserId", text(o, "UserId"));
        for (String k : new String[]{"DriverCarBrand", "PlateNumber", "AccomplishNum", "DriverGrade", "Mobile", "RealName"}) v.addProperty(k, text(dr, k));
        v.addProperty("DriverName", text(dr, "RealName"));
        v.add("AddrLat", dr == null ? JsonNull.INSTANCE : dr.get("Lat"));
        v.add("AddrLng", dr == null ? JsonNull.INSTANCE : dr.get("Lng"));
        v.addProperty("SteamDistance", String.valueOf(Math.round(rideMetres(o))));
        v.addProperty("OrderNumberMoney", money(st.cfg("fares", "razorStart") + rideMetres(o) / 1000 * st.cfg("fares", "razorPerKm")));
        v.addProperty("Account", text(u, "Account"));
        for (String k : new String[]{"BeginTime", "EndTime", "OrderReceivingTime"}) v.addProperty(k, text(o, k));
        return v;
    }

    private JsonObject rideBy(String id) {
        JsonObject o = st.find("razor", "RazorGuid", id);
        return o != null ? o : st.find("razor", "RazorOrderNumber", id);
    }

    private void razor(BackendServer b) {
        String R = "RazorClam_WebServer";
        b.on(R, "CreateRazorOrder", r -> {
            if (st.find("users", "UserId", r.param("UserId")) == null || Double.isNaN(number(r.param("BeginLat")))) return no(obj("Success", "0", "RazorGuid", ""));
            JsonObject o = obj("RazorGuid", guid(), "RazorOrderNumber", st.orderNo(), "UserId", r.param("UserId"), "CreateDate", now(SECS),
                    "RazorOrderStatus", "1", "OrderNumberStatus", "0", "IsCarSharing", "", "PeopleNum", r.param("PeopleNum"));
            for (String k : new String[]{"BeginAddr", "BeginLng", "BeginLat", "EndAddr", "EndLng", "EndLat"}) o.addProperty(k, r.param(k));
            st.table("razor").add(o);
            return ok(obj("Success", "1", "RazorGuid", text(o, "RazorGuid")));
        });
        b.on(R, "NearbyPeopleNum", r -> {
            JsonObject o = rideBy(r.param("RazorGuid"));
            if (o == null) return no(new JsonObject());
            int n = 0;
            for (JsonObject x : st.table("razor"))
                if (x != o && in(x, "RazorOrderStatus", "1", "2") && dist(number(text(x, "EndLng")), number(text(x, "EndLat")), number(text(o, "EndLng")), number(text(o, "EndLat"))) <= st.cfg("fares", "shareRangeKm") * 1000) n++;
            return ok(obj("PeopleNum", String.valueOf(n)));
        });
        b.on(R, "CancelChooseCarSharing", r -> {
            JsonObject o = rideBy(r.param("RazorGuid"));
            if (o == null) return no(obj("Success", "0"));
            o.addProperty("IsCarSharing", r.param("IsCarSharing"));
            return ok(obj("Success", "1"));
        });
        b.on(R, "ExecOrderMessage", r -> {
            JsonObject o = rideBy(r.param("RazorGuid"));
            return o == null ? no(new JsonArray()) : ok(one(pick(ride(o), "RazorGuid", "RazorOrderStatus", "BeginAddr", "BeginLng", "BeginLat", "EndAddr", "EndLng", "EndLat",
                    "AddrLng", "AddrLat", "IsCarSharing", "DriverCarBrand", "PlateNumber", "AccomplishNum", "DriverGrade", "Mobile", "OrderNumberMoney", "CreateDate", "RealName")));
        });
        b.on(R, "UserRazorOrderDefault", r -> {
            JsonObject o = rideBy(r.param("RazorGuid"));
            return o == null ? no(new JsonArray()) : ok(one(pick(ride(o), "RazorGuid", "RazorOrderNumber", "CreateDate", "BeginAddr", "BeginLng", "BeginLat", "EndAddr", "EndLng", "EndLat",
                    "OrderNumberStatus", "OrderNumberMoney", "SteamDistance", "PlateNumber", "DriverName", "DriverCarBrand", "IsCarSharing")));
        });
        b.on(R, "HistoryOrderDefault", r -> {
            JsonObject o = rideBy(r.param("RazorGuid"));
            return o == null ? no(new JsonArray()) : ok(one(pick(ride(o), "RazorGuid", "RazorOrderNumber", "CreateDate", "BeginAddr", "BeginLng", "BeginLat", "EndAddr", "EndLng", "EndLat",
                    "OrderNumberStatus", "Mobile", "DriverGrade", "BeginTime", "EndTime", "PeopleNum", "SteamDistance", "OrderNumberMoney", "Account", "OrderReceivingTime", "IsCarSharing")));
        });
        b.on(R, "UserRazorOrderList", r -> ok(arr(st.mine("razor", "UserId", r.param("UserId")), "RazorGuid", "RazorOrderNumber", "CreateDate", "RazorOrderStatus", "BeginAddr", "EndAddr", "IsCarSharing")));
        b.on(R, "RazorWxAppPayMoney", r -> payRide(rideBy(r.param("RazorGuid")), r.param("DiscountCardid"), true));
        b.on(R, "RazorAlipay", r -> payRide(rideBy(r.param("RoadOrderNumber")), r.param("DiscountCardid"), false));
        b.on(R, "UserGraged", r -> {
            JsonObject o = rideBy(r.param("RazorGuid"));
            double g = number(r.param("UserGrade"));
            if (o == null || Double.isNaN(g) || !text(o, "UserGrade").isEmpty()) return success(false);
            o.addProperty("UserGrade", r.param("UserGrade"));
            o.addProperty("DriverComment", r.param("DriverComment"));
            JsonObject dr = st.find("razorDrivers", "DriverId", text(o, "DriverId"));
            if (dr != null) {
                double n = number(text(dr, "AccomplishNum"));
                dr.addProperty("DriverGrade", String.format("%.1f", (number(text(dr, "DriverGrade")) * (n - 1) + g) / n));
            }
            return success(true);
        });
    }

    private JsonObject payRide(JsonObject o, String card, boolean wx) {
        if (o == null || !in(o, "RazorOrderStatus", "4")) return no(new JsonObject());
        return wrap(st.prepay("razor", o, text(o, "RazorOrderNumber"), text(ride(o), "OrderNumberMoney"), card, text(o, "UserId"), wx));
    }
}
