// Stand-in for the backend's database: the seed (seed.json) plus the users, cards and orders the actions make.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {
    // kind, table, state key, id keys (the operator and markPaid find an order by any of them)
    static final String[][] KINDS = {
            {"rescue", "OrderStatus", "RoadRescueGuid", "OrderNumber", "RoadRescueid"},
            {"daijia", "ReplaceOrderState", "ReplaceOrderGuid", "ReplaceOrderNumber"},
            {"bus", "BusOrderState", "BusOrderGuid", "BusOrderNumber"},
            {"razor", "RazorOrderStatus", "RazorGuid", "RazorOrderNumber"},
            {"upkeep", "UpkeepState", "UpkeepGuid", "UpkeepOrderNumber"},
            {"rental", "OrderState", "Id"}};
    static final Map<String, String> PAID_STATE = new HashMap<>();

    static {
        PAID_STATE.put("rescue", "6");
        PAID_STATE.put("daijia", "4");
        PAID_STATE.put("bus", "4");
        PAID_STATE.put("razor", "5");
        PAID_STATE.put("rental", "1");
    }

    final JsonObject seed;
    final String imgBase;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    int seq = 100;

    Store() throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/server/seed.json");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        imgBase = seed.get("imgBase").getAsString();
        imgs(seed);
        for (String t : new String[]{"users", "brands", "insurers", "provinces", "dealers", "drivers", "buses", "razorDrivers", "stores", "cars"})
            for (JsonElement e : seed.getAsJsonArray(t)) table(t).add(e.getAsJsonObject());
        for (JsonObject u : table("users")) giveCards(u);
    }

    private void imgs(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("img:")) en.setValue(new com.google.gson.JsonPrimitive(img(v.getAsString().substring(4))));
            else imgs(v);
        }
        else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).isJsonPrimitive() && a.get(i).getAsString().startsWith("img:")) a.set(i, new com.google.gson.JsonPrimitive(img(a.get(i).getAsString().substring(4))));
                else imgs(a.get(i));
            }
        }
    }

    String img(String name) {
        return imgBase + name + (name.contains(".") ? "" : ".png");
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String val) {
        if (val == null || val.isEmpty()) return null;
        for (JsonObject o : table(table)) if (val.equals(text(o, key))) return o;
        return null;
    }

    /** Orders of a table owned by a user, newest first. */
    List<JsonObject> mine(String table, String userKey, String userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : table(table)) if (!userId.isEmpty() && userId.equals(text(o, userKey))) l.add(0, o);
        return l;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String orderNo() {
        return now("yyyyMMddHHmmss") + String.format("%03d", ++seq % 1000);
    }

    void giveCards(JsonObject user) {
        for (JsonElement a : seed.getAsJsonArray("newUserCards")) {
            JsonObject c = new JsonObject();
            c.addProperty("DiscountCardid", nextId());
            c.addProperty("UserId", text(user, "UserId"));
            c.add("Amount", a);
            c.addProperty("Used", "");
            table("cards").add(c);
        }
    }

    // ---- helpers ----

    static String text(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double number(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Copies keys; "Out=In" renames, a missing key becomes null. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            String[] kk = k.split("=");
            String in = kk.length > 1 ? kk[1] : kk[0];
            r.add(kk[0], o != null && o.has(in) ? o.get(in) : JsonNull.INSTANCE);
        }
        return r;
    }

    static JsonArray arr(List<JsonObject> l, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(keys.length == 0 ? o : pick(o, keys));
        return a;
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    static double dist(JsonObject o, String latK, String lngK, double lat, double lng) {
        return dist(number(text(o, latK)), number(text(o, lngK)), lat, lng);
    }

    /** Entries within rangeKm of the point, nearest first, each copied with its distance (metres, 1 decimal). */
    static List<JsonObject> near(List<JsonObject> l, String latK, String lngK, double lat, double lng, double rangeKm, String distKey) {
        List<JsonObject> r = new ArrayList<>();
        if (Double.isNaN(lat) || Double.isNaN(lng)) return r;
        for (JsonObject o : l) {
            double m = dist(o, latK, lngK, lat, lng);
            if (m > rangeKm * 1000) continue;
            JsonObject c = o.deepCopy();
            c.addProperty(distKey, Math.round(m * 10) / 10.0);
            r.add(c);
        }
        r.sort(Comparator.comparingDouble(o -> o.get(distKey).getAsDouble()));
        return r;
    }

    static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String now(String fmt) {
        return new SimpleDateFormat(fmt).format(new Date());
    }

    static String guid() {
        return UUID.randomUUID().toString();
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    double cfg(String group, String key) {
        return seed.getAsJsonObject(group).get(key).getAsDouble();
    }

    /** Minutes at the seed's travel speed. */
    double minutes(double metres) {
        return metres / cfg("fares", "metresPerMinute");
    }

    /** "name:price,name:price" -> [{nameKey, priceKey}] */
    static JsonArray parts(String spec, String nameKey, String priceKey) {
        JsonArray a = new JsonArray();
        for (String p : spec.split(",")) {
            if (p.trim().isEmpty()) continue;
            String[] np = p.split(":");
            a.add(obj(nameKey, np[0].trim(), priceKey, np.length > 1 ? np[1].trim() : "0"));
        }
        return a;
    }

    static double sum(JsonArray a, String key) {
        double t = 0;
        for (JsonElement e : a) t += number(text(e.getAsJsonObject(), key));
        return t;
    }

    // ---- payment ----

    /** Prepares a payment for an order (WeChat prepay fields or an Alipay order string); the order stays unpaid. */
    JsonObject prepay(String kind, JsonObject order, String ref, String price, String cardId, String userId, boolean wx) {
        double amount = number(price);
        if (Double.isNaN(amount)) return null;
        JsonObject card = find("cards", "DiscountCardid", cardId);
        if (card != null && text(card, "Used").isEmpty() && text(card, "UserId").equals(userId)) amount -= card.get("Amount").getAsDouble();
        else card = null;
        String fee = money(Math.max(0.01, amount)), ts = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject pay = seed.getAsJsonObject("pay");
        order.addProperty("PayCardid", card == null ? "" : cardId);
        order.addProperty("PayAmount", fee);
        order.addProperty("PayWay", wx ? "1" : "2");
        String nonce = md5(ref + ts + (++seq)).substring(0, 16);
        if (wx) {
            String prepay = "wx" + now("yyyyMMddHHmmss") + md5(kind + ref + fee).substring(0, 18);
            order.addProperty("PrepayId", prepay);
            String sign = md5("appid=" + text(pay, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + text(pay, "partnerid")
                    + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + text(pay, "key")).toUpperCase();
            return obj("appid", text(pay, "appid"), "partnerid", text(pay, "partnerid"), "prepay_id", prepay, "package", "Sign=WXPay",
                    "nonce_str", nonce, "timestamp", ts, "sign", sign, "total_fee", fee);
        }
        order.addProperty("PrepayId", ref);
        String body = "partner=\"" + text(pay, "alipayPartner") + "\"&seller_id=\"" + text(pay, "alipaySeller") + "\"&out_trade_no=\"" + ref
                + "\"&subject=\"" + text(pay, "subject_" + kind) + "\"&body=\"" + text(pay, "subject_" + kind) + "\"&total_fee=\"" + fee
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        String sign = Base64.getEncoder().encodeToString(md5(body + text(pay, "key")).getBytes(StandardCharsets.UTF_8));
        return obj("Body", body, "Sign", sign, "signtype", "MD5");
    }

    static String[] kind(String k) {
        if ("ride".equals(k)) k = "razor";
        if ("rent".equals(k)) k = "rental";
        for (String[] kd : KINDS) if (kd[0].equals(k)) return kd;
        throw new IllegalArgumentException("kind " + k);
    }

    JsonObject order(String kind, String id) {
        String[] kd = kind(kind);
        List<JsonObject> l = table(kd[0]);
        if (id == null || id.isEmpty()) return l.isEmpty() ? null : l.get(l.size() - 1);
        for (JsonObject o : l) {
            if (id.equals(text(o, "PrepayId"))) return o;
            for (int i = 2; i < kd.length; i++) if (id.equals(text(o, kd[i]))) return o;
        }
        return null;
    }

    void setState(String kind, JsonObject o, String state) {
        String[] kd = kind(kind);
        if (kd[0].equals("rental")) o.addProperty(kd[1], Integer.parseInt(state));
        else o.addProperty(kd[1], state);
    }

    /** The payment result: the order is paid and the card it was prepared with is used up. */
    JsonObject markPaid(String kind, String id) {
        JsonObject o = order(kind, id);
        if (o == null || text(o, "PrepayId").isEmpty()) return null;
        String k = kind(kind)[0];
        JsonObject card = find("cards", "DiscountCardid", text(o, "PayCardid"));
        if (card != null) card.addProperty("Used", text(o, kind(kind)[2]));
        o.addProperty("Paid", "1");
        if (PAID_STATE.containsKey(k)) setState(k, o, PAID_STATE.get(k));
        if (k.equals("razor")) o.addProperty("OrderNumberStatus", "1");
        if (k.equals("rental")) {
            o.addProperty("PayType", Integer.parseInt(text(o, "PayWay")));
            o.addProperty("DepositState", 1);
        }
        return o;
    }

    /** Plays the other side: a shop, driver, bus or rescue team moves an order to a state; extra fields are stored on it. */
    JsonObject setOrderState(String kind, String id, String state, Map<String, String> extra) {
        JsonObject o = order(kind, id);
        if (o == null) return null;
        String k = kind(kind)[0];
        Map<String, String> x = extra == null ? new HashMap<>() : new HashMap<>(extra);
        String parts = x.remove("parts"), pics = x.remove("pictures"), who = x.remove("driver");
        if (who == null) who = x.remove("bus");
        if (who == null) who = x.remove("dealer");
        for (Map.Entry<String, String> e : x.entrySet()) o.addProperty(e.getKey(), e.getValue());
        int st = Integer.parseInt(state);
        double bl = number(text(o, "UserBeginLat")), bg = number(text(o, "UserBeginLng"));
        switch (k) {
            case "rescue":
                if (st >= 1 && (who != null || text(o, "PreDealerid").isEmpty())) {
                    JsonObject dl = who != null ? find("dealers", "Dealerid", who) : nearest(table("dealers"), "Lat", "Lng", number(text(o, "UserLat")), number(text(o, "UserLng")), text(o, "OwnCarBrandId"));
                    if (dl != null) {
                        o.addProperty("PreDealerid", text(dl, "Dealerid"));
                        o.addProperty("DealerName", text(dl, "DealerName"));
                    }
                }
                if (parts != null) o.add("Parts", parts(parts, "PartName", "PartPrice"));
                if (parts != null && !x.containsKey("RepairMoney")) o.addProperty("RepairMoney", money(sum(o.getAsJsonArray("Parts"), "PartPrice")));
                if (pics != null) for (String p : pics.split(",")) o.getAsJsonArray("Images").add(obj("ImgUrl", img(p.trim()), "ImgRemark", "维修照片"));
                break;
            case "daijia":
            case "bus":
                String tbl = k.equals("bus") ? "buses" : "drivers", key = k.equals("bus") ? "BusGuid" : "ReplaceId";
                String lat = k.equals("bus") ? "BusLat" : "ReplaceLat", lng = k.equals("bus") ? "BusLng" : "ReplaceLng";
                if (st == 1 && text(o, key).isEmpty()) {
                    List<JsonObject> free = new ArrayList<>();
                    for (JsonObject v : table(tbl)) if (text(v, "Busy").isEmpty()) free.add(v);
                    JsonObject v = who != null ? find(tbl, key, who) : nearest(free, lat, lng, bl, bg, null);
                    if (v == null) return null;
                    v.addProperty("Busy", "1");
                    o.addProperty(key, text(v, key));
                }
                if (st >= 3 || st < 0) {
                    JsonObject v = find(tbl, key, text(o, key));
                    if (v != null) {
                        v.remove("Busy");
                        if (st == 3) {
                            v.addProperty(lat, text(o, "UserEndLat"));
                            v.addProperty(lng, text(o, "UserEndLng"));
                        }
                    }
                }
                break;
            case "razor":
                if (st == 2 && text(o, "DriverId").isEmpty()) {
                    JsonObject v = who != null ? find("razorDrivers", "DriverId", who) : nearest(table("razorDrivers"), "Lat", "Lng", number(text(o, "BeginLat")), number(text(o, "BeginLng")), null);
                    if (v == null) return null;
                    o.addProperty("DriverId", text(v, "DriverId"));
                    o.addProperty("OrderReceivingTime", now("yyyy-MM-dd HH:mm:ss"));
                }
                if (st == 3) o.addProperty("BeginTime", now("yyyy-MM-dd HH:mm:ss"));
                if (st == 4) {
                    o.addProperty("EndTime", now("yyyy-MM-dd HH:mm:ss"));
                    JsonObject v = find("razorDrivers", "DriverId", text(o, "DriverId"));
                    if (v != null) v.addProperty("AccomplishNum", String.valueOf((int) number(text(v, "AccomplishNum")) + 1));
                }
                break;
            case "upkeep":
                JsonObject shop = find("dealers", "Dealerid", text(o, "CarShopId"));
                if (st == 2 && !x.containsKey("CounselorName") && shop != null)
                    for (JsonElement e : shop.getAsJsonArray("staff"))
                        if (text(e.getAsJsonObject(), "Kind").equals("after")) {
                            o.addProperty("CounselorName", text(e.getAsJsonObject(), "SellName"));
                            o.addProperty("CounselorPhone", text(e.getAsJsonObject(), "SellPhone"));
                            break;
                        }
                if (parts != null) o.add("Parts", parts(parts, "UpkeepPartName", "UpkeepPartPrice"));
                if (parts != null && !x.containsKey("UpkeepPrice")) o.addProperty("UpkeepPrice", money(sum(o.getAsJsonArray("Parts"), "UpkeepPartPrice")));
                if (pics != null) for (String p : pics.split(","))
                    o.getAsJsonArray("Pictures").add(obj("UpkeepPictureUrl", img(p.trim()), "UpkeepPictureDescribe", "维保照片"));
                break;
            case "rental":
                if (st == 3) o.addProperty("PickTime", now("yyyy-MM-dd HH:mm:ss"));
                if (st == 4) o.addProperty("BackTime", now("yyyy-MM-dd HH:mm:ss"));
                o.addProperty("UpdateTime", now("yyyy-MM-dd HH:mm:ss"));
                break;
        }
        setState(k, o, state);
        return o;
    }

    /** Nearest entry to a point, preferring those that serve the brand when one is given. */
    static JsonObject nearest(List<JsonObject> l, String latK, String lngK, double lat, double lng, String brand) {
        JsonObject best = null;
        double bd = Double.MAX_VALUE;
        for (JsonObject o : l) {
            double m = dist(o, latK, lngK, lat, lng);
            if (Double.isNaN(m)) m = 1e12;
            if (brand != null && !brand.isEmpty() && !o.getAsJsonArray("BrandIds").toString().contains("\"" + brand + "\"")) m += 1e13;
            if (m < bd) {
                bd = m;
                best = o;
            }
        }
        return best;
    }
}
