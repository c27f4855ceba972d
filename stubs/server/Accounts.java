// Part of the stand-in for the app's backend (see ReplacementServer): logins and the user's record.
package server;

import static server.ReplacementServer.REFUSED;
import static server.ReplacementServer.fail;
import static server.ReplacementServer.handle;
import static server.ReplacementServer.images;
import static server.ReplacementServer.login;
import static server.ReplacementServer.s;
import static server.ReplacementServer.str;
import static server.ReplacementServer.users;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Accounts {

    private Accounts() {
    }

    static void register() {
        // Each name is passed with its handler to ReplacementServer.handle. Three handlers are
        // inline lambdas; the others are the static methods below.
        handle("loginUserName", Accounts::loginUserName);
        handle("loginByPhone", Accounts::loginByPhone);
        handle("getIsRight", r -> str(s(r.user(), "isRight")));
        handle("logout", Accounts::logout);
        handle("getUserInfo", Accounts::getUserInfo);
        handle("updateInfo", Accounts::updateInfo);
        handle("updateImage", Accounts::updateImage);
        handle("getSetPaySms", r -> {
            // The code goes to the mobile stored on the current user's record, not to a request
            // parameter, so this request needs no number.
            ReplacementServer.sendSms(s(r.user(), "mobile"));
            return str("验证码已发送");
        });
        handle("updatePwd", Accounts::updatePwd);
        handle("sendCodeLogin", r -> {
            // The number must be exactly eleven digits starting with 1. For example, "13800138000"
            // passes, while "+8613800138000" or a ten-digit number is refused, and no SMS is sent.
            if (!r.param("mobile").matches("1\\d{10}")) {
                throw fail(REFUSED, "请输入正确的手机号");
            }
            ReplacementServer.sendSms(r.param("mobile"));
            return str("验证码已发送");
        });
        handle("loginByCode", Accounts::loginByCode);
    }

    /** Needs the SMS code sent to the mobile; a new number is a new user. */
    static JsonElement loginByCode(ReplacementServer.Request r) {
        String mobile = r.param("mobile");
        // The code is checked before any user is looked up, so a wrong code is refused the same
        // way for known and unknown numbers.
        if (!ReplacementServer.takeSms(mobile, r.param("smsCode"))) {
            throw fail(REFUSED, "验证码错误");
        }
        JsonObject user = users.get(mobile);
        return login(user != null ? user : ReplacementServer.newUser(mobile));
    }

    /** Mobile and password arrive Base64-encoded twice. */
    static JsonElement loginUserName(ReplacementServer.Request r) {
        String mobile;
        String password;
        try {
            // Each value must be Base64 of Base64 text. For example, "abc" arrives as "WVdKag==",
            // which decodes first to "YWJj" and then to "abc".
            mobile = unBase64Twice(r.param("mobile"));
            password = unBase64Twice(r.param("password"));
        } catch (IllegalArgumentException e) {
            // Malformed Base64 gets the same message as a wrong password, so the caller cannot
            // tell the two cases apart.
            throw fail(REFUSED, "手机号或密码错误");
        }
        JsonObject user = users.get(mobile);
        // An empty decoded password is always refused, so a record whose stored password is empty
        // can never match here.
        if (user == null || password.isEmpty() || !password.equals(s(user, "password"))) {
            throw fail(REFUSED, "手机号或密码错误");
        }
        return login(user);
    }

    private static String unBase64Twice(String text) {
        Base64.Decoder d = Base64.getDecoder();
        // The inner decode runs on the outer result, and the final bytes are read as UTF-8.
        return new String(d.decode(d.decode(text)), StandardCharsets.UTF_8);
    }

    /** The one-click access token names the phone number: "phone:<number>"; a new number is a new user. */
    static JsonElement loginByPhone(ReplacementServer.Request r) {
        String accessToken = r.param("accessToken");
        // An optional leading "+" is allowed. "phone:+8613800138000" gives the mobile
        // "+8613800138000" with the plus, which is a different key in users than "13800138000".
        if (!accessToken.matches("phone:\\+?\\d+")) {
            throw fail(REFUSED, "一键登录失败，请使用其他方式登录");
        }
        String mobile = accessToken.substring("phone:".length());
        JsonObject user = users.get(mobile);
        return login(user != null ? user : ReplacementServer.newUser(mobile));
    }

    static JsonElement logout(ReplacementServer.Request r) {
        JsonObject user = r.user();
        // This removes every token whose value is this very record object, compared by identity.
        // All of this user's sessions end, not only the one making the request.
        ReplacementServer.tokens.values().removeIf(u -> u == user);
        return str("退出成功");
    }

    /** The profile: every field of the record but the password and what the user did. */
    static JsonElement getUserInfo(ReplacementServer.Request r) {
        // The copy keeps the removals below from touching the stored record.
        JsonObject info = r.user().deepCopy();
        info.remove("password");
        info.remove("state");
        String mobile = s(info, "mobile");
        // The mask keeps the first three and last four characters. For example, "13800138000"
        // becomes "138****8000", and anything shorter than seven characters is returned unmasked.
        info.addProperty("mobiles", mobile.length() >= 7
                ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile);
        return info;
    }

    static JsonElement updateInfo(ReplacementServer.Request r) {
        JsonObject user = r.user();
        for (String key : new String[]{"nickName", "gender", "birthday", "personalSignature"}) {
            // Only non-empty parameters overwrite a field, so an empty value can never clear one.
            if (!r.param(key).isEmpty()) {
                user.addProperty(key, r.param(key));
            }
        }
        return str("修改成功");
    }

    /** Keeps the uploaded picture; the head photo then points to it. */
    static JsonElement updateImage(ReplacementServer.Request r) {
        JsonObject user = r.user();
        String text = r.param("base64Url");
        byte[] picture;
        try {
            // Everything up to the first comma is dropped, such as a "data:image/png;base64,"
            // prefix. With no comma, indexOf gives -1 and the whole text is decoded. The MIME
            // decoder also tolerates line breaks.
            picture = Base64.getMimeDecoder().decode(text.substring(text.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            // Undecodable text becomes empty bytes, so it is refused below with the same
            // empty-picture message.
            picture = new byte[0];
        }
        if (picture.length == 0) {
            throw fail(REFUSED, "图片为空");
        }
        // The name is built from the user's id and the image count. For example, user id 7 with
        // two images already stored gives "7-3.png", and the suffix is ".png" whatever the bytes
        // are.
        String name = s(user, "id") + "-" + (images.size() + 1) + ".png";
        images.put(name, picture);
        user.addProperty("headPhoto", r.base + "img/" + name);
        return str(s(user, "headPhoto"));
    }

    /** Needs the SMS code sent to the mobile and two equal, non-empty passwords. */
    static JsonElement updatePwd(ReplacementServer.Request r) {
        // r.user() is consulted only when no mobile is sent, so the number changed may differ from
        // the caller's own.
        String mobile = r.param("mobile").isEmpty() ? s(r.user(), "mobile") : r.param("mobile");
        JsonObject user = users.get(mobile);
        if (user == null) {
            throw fail(REFUSED, "该手机号未注册");
        }
        String password = r.param("password");
        if (password.isEmpty() || !password.equals(r.param("confirmPassword"))) {
            throw fail(REFUSED, "两次输入的密码不一致");
        }
        // The code is checked last, only after the number exists and both passwords agree.
        if (!ReplacementServer.takeSms(mobile, r.param("smsCode"))) {
            throw fail(REFUSED, "验证码错误");
        }
        // The password is stored exactly as received, while loginUserName compares against its
        // twice-decoded password.
        user.addProperty("password", password);
        return str("密码修改成功");
    }
}
