// Part of the stand-in for the app's backend (see ReplacementServer): member plans and orders.
// No payment provider reaches this server: an order stays unpaid unless a test marks it paid
// (ReplacementServer.markPaid).
package server;

import static server.ReplacementServer.REFUSED;
import static server.ReplacementServer.fail;
import static server.ReplacementServer.handle;
import static server.ReplacementServer.num;
import static server.ReplacementServer.obj;
import static server.ReplacementServer.s;
import static server.ReplacementServer.str;
import static server.ReplacementServer.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class Membership {

    static final Map<String, JsonObject> orders = new LinkedHashMap<>();

    private Membership() {
    }

    static void register() {
        handle("getMemberList", r -> ReplacementServer.configList("members").deepCopy());
        handle("getOrderInfoWx", Membership::getOrderInfoWx);
        handle("payZfbPre", Membership::payZfbPre);
        handle("payZfbSuccess", Membership::payZfbSuccess);
        handle("payStatusSuccess", Membership::payStatusSuccess);
    }

    static boolean isMember(JsonObject user) {
        return s(user, "memberUntil").compareTo(today()) >= 0;
    }

    /** The member plan of the id, null when there is none. */
    private static JsonObject plan(String id) {
        for (JsonElement e : ReplacementServer.configList("members")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new unpaid order of the user for the chosen plan (meallId). */
    private static JsonObject newOrder(ReplacementServer.Request r) {
        JsonObject user = r.user();
        JsonObject plan = plan(r.param("meallId"));
        if (plan == null) {
            throw fail(REFUSED, "套餐不存在");
        }
        String orderNo = "DM" + System.currentTimeMillis() + (orders.size() + 1);
        JsonObject order = obj("orderNo", orderNo, "meallId", s(plan, "id"), "name", s(plan, "name"),
                "amount", s(plan, "price"), "status", "0", "mobile", s(user, "mobile"));
        orders.put(orderNo, order);
        return order;
    }

    /** WeChat prepay fields of a new unpaid order. */
    static JsonElement getOrderInfoWx(ReplacementServer.Request r) {
        JsonObject order = newOrder(r);
        JsonObject wx = ReplacementServer.config("wxPay");
        // The prepay id is made here from the MD5 of the order number. In WeChat Pay, a prepay id
        // is issued by WeChat Pay's own unified-order call, so this one names no order that WeChat
        // Pay holds.
        String prepayId = "wx" + md5(s(order, "orderNo")).substring(0, 24);
        String nonce = md5(prepayId + System.nanoTime()).substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + s(wx, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + s(wx, "partnerid") + "&prepayid=" + prepayId + "&timestamp=" + timestamp;
        return obj("appid", s(wx, "appid"), "partnerid", s(wx, "partnerid"), "prepayid", prepayId,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp,
                "sign", md5(signed + "&key=" + s(wx, "key")).toUpperCase());
    }

    /** The Alipay order string and order number of a new unpaid order. */
    static JsonElement payZfbPre(ReplacementServer.Request r) {
        JsonObject order = newOrder(r);
        // This order string has no sign or sign_type, and it sets out_trade_no, total_amount and
        // subject as top-level fields. An Alipay app-pay order string carries those inside
        // biz_content and is signed.
        String orderStr = "app_id=" + s(ReplacementServer.config("aliPay"), "appId")
                + "&method=alipay.trade.app.pay&out_trade_no=" + s(order, "orderNo")
                + "&total_amount=" + s(order, "amount")
                + "&subject=" + URLEncoder.encode(s(order, "name"), StandardCharsets.UTF_8);
        return obj("orderStr", orderStr, "orderNo", s(order, "orderNo"));
    }

    /** Succeeds only for a paid order of the user. */
    static JsonElement payZfbSuccess(ReplacementServer.Request r) {
        JsonObject user = r.user();
        JsonObject order = orders.get(r.param("orderNo"));
        if (order == null || !s(order, "mobile").equals(s(user, "mobile"))) {
            throw fail(REFUSED, "订单不存在");
        }
        if (!"1".equals(s(order, "status"))) {
            throw fail(REFUSED, "订单未支付");
        }
        return str("支付成功");
    }

    /** The user's orders, newest first, with their state ("0" unpaid, "1" paid). */
    static JsonElement payStatusSuccess(ReplacementServer.Request r) {
        String mobile = s(r.user(), "mobile");
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (s(order, "mobile").equals(mobile)) {
                JsonObject copy = order.deepCopy();
                copy.remove("mobile");
                list.add(copy);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return newestFirst;
    }

    /** The order is paid: its user is a member for the plan's days more. */
    static void paid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null || "1".equals(s(order, "status"))) {
            return;
        }
        order.addProperty("status", "1");
        JsonObject user = ReplacementServer.users.get(s(order, "mobile"));
        int days = num(plan(s(order, "meallId")), "days");
        LocalDate from = isMember(user) ? LocalDate.parse(s(user, "memberUntil")) : LocalDate.now().minusDays(1);
        user.addProperty("memberUntil", from.plusDays(days).toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
