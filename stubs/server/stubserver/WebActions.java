// Stand-in for WebService.ashx's accounts, brands, insurers, regions, 4S shops and car catalogue.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stubserver.BackendServer.err;
import static stubserver.BackendServer.no;
import static stubserver.BackendServer.ok;
import static stubserver.Store.*;

class WebActions {
    private static final String PHONE = "1\\d{10}";
    private final Store st;

    WebActions(Store st) {
        this.st = st;
    }

    JsonObject user(String id) {
        return st.find("users", "UserId", id);
    }

    void register(BackendServer b) {
        String W = "WebService";
        b.on(W, "Login", r -> {
            JsonObject u = st.find("users", "Account", r.param("UserName"));
            if (u == null || !text(u, "PassWord").equals(r.param("PassWord"))) return err("-2");
            if (!text(u, "Locked").isEmpty()) return err("-5");
            return ok(pick(u, "UserId", "UserName=Account"));
        });
        b.on(W, "UserReg", r -> {
            String phone = r.param("Account");
            if (phone.isEmpty() || r.param("PassWord").length() < 4) return err("-1");
            if (!phone.matches(PHONE)) return err("-3");
            if (st.find("users", "Account", phone) != null) return err("-6");
            JsonObject u = obj("UserId", st.nextId(), "Account", phone, "Mobile", phone, "HomeAddress", "");
            for (String k : new String[]{"PassWord", "AliPayAccount", "WeChatAccount", "UserCarPlate", "RealName", "SFZid", "BankAccount", "UserBank", "Role"})
                u.addProperty(k, r.param(k));
            st.table("users").add(u);
            st.giveCards(u);
            return ok(pick(u, "UserId"));
        });
        b.on(W, "RecoverPassword", r -> {
            String phone = r.param("Mobile");
            if (phone.isEmpty()) return err("-1");
            if (!phone.matches(PHONE)) return err("-3");
            JsonObject u = st.find("users", "Account", phone);
            if (u == null) return err("-4");
            u.addProperty("PassWord", String.format("%06d", new Random().nextInt(1000000)));
            return ok(obj("Success", "true"));
        });
        b.on(W, "WeChatLogin", r -> {
            String openId = r.param("WeChatOpenId");
            if (openId.isEmpty()) return err("-1");
            JsonObject u = st.find("users", "WeChatOpenId", openId);
            boolean first = u == null;
            if (first) {
                u = obj("UserId", st.nextId(), "Account", "", "WeChatOpenId", openId, "NickName", r.param("NickName"), "Role", "用户");
                st.table("users").add(u);
                st.giveCards(u);
            }
            return ok(obj("IsFirstTimeLogin", String.valueOf(first), "UserId", text(u, "UserId")));
        });
        b.on(W, "GetCarBand", r -> ok(arr(st.table("brands"), "CarBrandid", "CarBrandName", "EngineMission")));
        b.on(W, "GetInsurerCompay", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject i : st.table("insurers")) a.add(obj("Insurerid", text(i, "Insurerid"), "InsurerName", text(i, "InsurerName")));
            return ok(a);
        });
        b.on(W, "GetInsureAndPhone", r -> ok(arr(st.table("insurers"), "Insurerid", "InsurerName", "Phone")));
        b.on(W, "UpdateUserCarBandWithIns", r -> {
            JsonObject u = user(r.param("UserId"));
            if (u == null || st.find("brands", "CarBrandid", r.param("OwnCarBrand")) == null || st.find("insurers", "Insurerid", r.param("OwnInsurerCompay")) == null)
                return BackendServer.success(false);
            u.addProperty("OwnCarBrandId", r.param("OwnCarBrand"));
            u.addProperty("OwnInsurerId", r.param("OwnInsurerCompay"));
            u.addProperty("OwnCarModel", r.param("OwnCarModel"));
            return BackendServer.success(true);
        });
        b.on(W, "GetUserCarBandWithInsAndCarModel", r -> {
            JsonObject u = user(r.param("UserId"));
            if (text(u, "OwnCarBrandId").isEmpty() || text(u, "OwnInsurerId").isEmpty()) return no(new JsonObject());
            return ok(pick(u, "CarBrandid=OwnCarBrandId", "Insurerid=OwnInsurerId", "CarModel=OwnCarModel"));
        });
        b.on(W, "GetUserCenterDetail", r -> {
            JsonObject u = user(r.param("UserId"));
            JsonArray a = new JsonArray();
            if (u == null) return no(a);
            JsonObject v = obj("OwnCarBrand", text(st.find("brands", "CarBrandid", text(u, "OwnCarBrandId")), "CarBrandName"),
                    "OwnInsurerCompay", text(st.find("insurers", "Insurerid", text(u, "OwnInsurerId")), "InsurerName"),
                    "OwnCarBrandId", text(u, "OwnCarBrandId"), "OwnInsurerCompayId", text(u, "OwnInsurerId"));
            for (String k : new String[]{"UserId", "RealName", "Mobile", "HomeAddress", "SFZid", "BankAccount", "UserBank", "AliPayAccount", "WeChatAccount", "UserCarPlate"})
                v.addProperty(k, text(u, k));
            a.add(v);
            return ok(a);
        });
        b.on(W, "UserCenterUpdate", r -> {
            JsonObject u = user(r.param("UserId"));
            if (u == null) return err("-1");
            if (!r.param("Mobile").isEmpty() && !r.param("Mobile").matches(PHONE)) return err("-3");
            for (String k : new String[]{"UserCarPlate", "RealName", "Mobile", "HomeAddress", "AliPayAccount", "WeChatAccount", "SFZid", "BankAccount", "UserBank"})
                if (r.params.containsKey(k)) u.addProperty(k, r.param(k));
            if (st.find("brands", "CarBrandid", r.param("OwnCarBrand")) != null) u.addProperty("OwnCarBrandId", r.param("OwnCarBrand"));
            if (st.find("insurers", "Insurerid", r.param("OwnInsurerCompay")) != null) u.addProperty("OwnInsurerId", r.param("OwnInsurerCompay"));
            return ok(obj("Success", "true"));
        });
        b.on(W, "GetReleaseProvinceList", r -> ok(arr(st.table("provinces"), "ReleasePlaceid", "ReleasePlace")));
        b.on(W, "GetReleasePlaceListWithProvince", r -> {
            JsonObject p = st.find("provinces", "ReleasePlaceid", r.param("ReleasePlaceid"));
            if (p == null) return no(new JsonArray());
            JsonArray a = new JsonArray();
            for (JsonElement c : p.getAsJsonArray("cities")) a.add(pick(c.getAsJsonObject(), "ReleasePlaceid", "ReleasePlace", "REGION_North_latitude", "REGION_East_longitude"));
            return ok(a);
        });
        b.on(W, "GetCarDealerPosWithOutLogin", r -> dealers(r, null));
        b.on(W, "GetCarDealerPos", r -> dealers(r, r.param("OwnCarBrand")));
        b.on(W, "GetDealerList", r -> {
            r.params.put("UserLat", r.param("Lat"));
            r.params.put("UserLng", r.param("Lng"));
            r.params.put("Range", "100000");
            return dealers(r, null);
        });
        b.on(W, "GetStoreDetail", r -> {
            JsonObject d = st.find("dealers", "Dealerid", r.param("CarShopId"));
            JsonArray a = new JsonArray(), head = new JsonArray(), main = new JsonArray(), sale = new JsonArray(), after = new JsonArray();
            a.add(head);
            a.add(main);
            a.add(sale);
            a.add(after);
            if (d == null) return no(a);
            head.add(pick(d, "HeadImg", "Account=DealerName", "Telephone", "MainSell", "Address", "Lat", "Lng", "CarShopId=Dealerid", "StarLevel"));
            List<JsonObject> models = models(d, null);
            if (!models.isEmpty())
                main.add(pick(models.get(0), "CarShopId", "CarModelGuid", "CarNamex", "CarmodelMark", "CarmodelYear", "CarmodelRawprice", "CarmodelNowprice", "CarRowAmount", "CarImg", "CarBodyStructure"));
            for (JsonElement e : d.getAsJsonArray("staff"))
                (text(e.getAsJsonObject(), "Kind").equals("sale") ? sale : after).add(pick(e.getAsJsonObject(), "SellName", "SellPhone", "SellPeopleSum", "SellPicture", "SellPraiseSum", "SellType", "WeChatNum"));
            return ok(a);
        });
        b.on(W, "GetCarVersion", r -> {
            JsonObject d = st.find("dealers", "Dealerid", r.param("CarShopId"));
            JsonArray a = new JsonArray();
            if (d == null) return no(a);
            for (JsonElement e : d.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                List<JsonObject> ms = models(d, text(v, "VersionId"));
                double min = Double.MAX_VALUE;
                for (JsonObject m : ms) min = Math.min(min, number(text(m, "CarmodelNowprice")));
                JsonObject o = pick(v, "VersionId", "VersionName", "VersionImg");
                o.addProperty("countNum", String.valueOf(ms.size()));
                o.addProperty("nowPrice", ms.isEmpty() ? "" : money(min));
                a.add(o);
            }
            return ok(a);
        });
        b.on(W, "GetCarDetailList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : st.table("dealers")) for (JsonObject m : models(d, r.param("versionId"))) a.add(m);
            return env(a);
        });
        b.on(W, "GetCarModelDetail", r -> {
            JsonArray a = new JsonArray(), head = new JsonArray(), imgs = new JsonArray();
            a.add(head);
            a.add(imgs);
            for (JsonObject d : st.table("dealers"))
                for (JsonObject m : models(d, null))
                    if (text(m, "CarModelGuid").equals(r.param("CarModelGuid"))) {
                        JsonObject o = m.deepCopy();
                        o.remove("CarNamex");
                        o.remove("Images");
                        o.addProperty("CarShopName", text(d, "DealerName"));
                        o.addProperty("Telephone", text(d, "Telephone"));
                        head.add(o);
                        for (JsonElement i : m.getAsJsonArray("Images")) imgs.add(obj("CarIamgeUrl", i.getAsString()));
                    }
            return BackendServer.env(head.size() > 0, a);
        });
        b.on(W, "UserBrushFaceCar", r -> {
            JsonObject u = user(r.param("UserId"));
            if (u != null) u.addProperty("FaceSigned", "true");
            return BackendServer.success(u != null);
        });
        b.on(W, "UserIsBrushFaceCar", r -> {
            JsonObject u = user(r.param("UserId"));
            return BackendServer.env(u != null, obj("IsBrushFace", text(u, "FaceSigned").isEmpty() ? "false" : "true"));
        });
    }

    private static JsonObject env(JsonArray a) {
        return BackendServer.env(a.size() > 0, a);
    }

    /** Shops within Range km of the point (nearest first), those selling the brand when one is given. */
    private JsonObject dealers(BackendServer.Req r, String brand) {
        double range = number(r.param("Range"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : st.table("dealers"))
            if (brand == null || brand.isEmpty() || d.getAsJsonArray("BrandIds").toString().contains("\"" + brand + "\"")) l.add(d);
        double lat = number(r.param("UserLat")), lng = number(r.param("UserLng"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) return no(new JsonArray());
        l = near(l, "Lat", "Lng", lat, lng, Double.isNaN(range) ? 30 : range, "Distance");
        return ok(arr(l, "Dealerid", "DealerName", "Telephone", "Address", "Lat", "Lng", "Distance", "EngineMission"));
    }

    /** A shop's car models (of one version, or all), each filled from the seed's model defaults. */
    private List<JsonObject> models(JsonObject dealer, String versionId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement ve : dealer.getAsJsonArray("versions")) {
            JsonObject v = ve.getAsJsonObject();
            if (versionId != null && !versionId.equals(text(v, "VersionId"))) continue;
            for (JsonElement me : v.getAsJsonArray("models")) {
                JsonObject m = st.seed.getAsJsonObject("modelDefaults").deepCopy();
                for (java.util.Map.Entry<String, JsonElement> e : me.getAsJsonObject().entrySet()) m.add(e.getKey(), e.getValue());
                m.addProperty("CarShopId", text(dealer, "Dealerid"));
                m.addProperty("VersionName", text(v, "VersionName"));
                l.add(m);
            }
        }
        return l;
    }
}
