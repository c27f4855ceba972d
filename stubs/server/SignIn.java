// Part of the stand-in for the app's backend (see ReplacementServer): daily sign-in, its video
// award and streak rewards.
package server;

import static server.ReplacementServer.REFUSED;
import static server.ReplacementServer.addBalance;
import static server.ReplacementServer.config;
import static server.ReplacementServer.fail;
import static server.ReplacementServer.handle;
import static server.ReplacementServer.num;
import static server.ReplacementServer.obj;
import static server.ReplacementServer.s;
import static server.ReplacementServer.state;
import static server.ReplacementServer.str;
import static server.ReplacementServer.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.TreeSet;

final class SignIn {

    private SignIn() {
    }

    static void register() {
        handle("signInByUser", SignIn::signInByUser);
        handle("getSignDataByUser", SignIn::getSignDataByUser);
        handle("getContinueDaysByUser", SignIn::getContinueDaysByUser);
        handle("getLookVideo", SignIn::getLookVideo);
        handle("getMemberShow", SignIn::getMemberShow);
        handle("getSignMember", SignIn::getSignMember);
    }

    static boolean signedToday(JsonObject user) {
        return state(user, "signs").has(today());
    }

    static int streak(JsonObject user) {
        return ReplacementServer.daysInRow(state(user, "signs").keySet());
    }

    /** Signs the user in for today and grants the day's award (by the streak day); returns it. */
    private static int signToday(JsonObject user, String source) {
        if (signedToday(user)) {
            throw fail(REFUSED, "今日已签到");
        }
        state(user, "signs").addProperty(today(), source);
        JsonArray awards = config("sign").getAsJsonArray("dayAwards");
        int award = awards.get(Math.min(streak(user), awards.size()) - 1).getAsInt();
        addBalance(user, award);
        return award;
    }

    static JsonElement signInByUser(ReplacementServer.Request r) {
        int award = signToday(r.user(), r.param("signSource"));
        return obj("awardNum", String.valueOf(award), "watchVideoAwardNum", s(config("sign"), "videoAward"));
    }

    static JsonElement getSignDataByUser(ReplacementServer.Request r) {
        JsonObject user = r.user();
        JsonObject sign = config("sign");
        JsonArray dates = new JsonArray();
        for (String day : new TreeSet<>(state(user, "signs").keySet())) {
            if (day.startsWith(ReplacementServer.month())) {
                dates.add(day);
            }
        }
        int streak = streak(user);
        JsonArray rewards = new JsonArray();
        for (JsonElement e : sign.getAsJsonArray("streakRewards")) {
            int days = num(e.getAsJsonObject(), "continueDays");
            rewards.add(obj("continueDays", String.valueOf(days), "reward", s(e.getAsJsonObject(), "reward"),
                    "status", claimedInStreak(user, days) ? "2" : streak >= days ? "1" : "0"));
        }
        boolean signed = signedToday(user);
        return obj("signDateList", dates, "day", String.valueOf(LocalDate.now().getDayOfMonth()),
                "continueDays", String.valueOf(streak),
                "signText", signed ? "明日再来" : "立即签到", "signCompleteText", s(sign, "completeText"),
                "signJbAmout", s(user, "jbBalance"), "signReminder", s(sign, "reminder"),
                "signAwardVoList", rewards, "renewalCardNum", s(user, "renewalCardNum"));
    }

    /** Claims are kept per streak, named by the streak's first day. */
    private static String streakKey(JsonObject user, int days) {
        LocalDate last = signedToday(user) ? LocalDate.now() : LocalDate.now().minusDays(1);
        return days + "@" + last.minusDays(streak(user) - 1);
    }

    private static boolean claimedInStreak(JsonObject user, int days) {
        return streak(user) > 0 && state(user, "streakClaims").has(streakKey(user, days));
    }

    /** Claims the streak reward of `days` once, when the streak has reached it. */
    static JsonElement getContinueDaysByUser(ReplacementServer.Request r) {
        JsonObject user = r.user();
        int days = r.intParam("days");
        JsonObject reward = null;
        for (JsonElement e : config("sign").getAsJsonArray("streakRewards")) {
            reward = num(e.getAsJsonObject(), "continueDays") == days ? e.getAsJsonObject() : reward;
        }
        if (reward == null) {
            throw fail(REFUSED, "没有该连续签到奖励");
        }
        if (streak(user) < days) {
            throw fail(REFUSED, "连续签到" + days + "天才能领取");
        }
        if (claimedInStreak(user, days)) {
            throw fail(REFUSED, "该奖励已领取");
        }
        state(user, "streakClaims").addProperty(streakKey(user, days), today());
        addBalance(user, num(reward, "reward"));
        return str("恭喜获得" + num(reward, "reward") + "积分");
    }

    /** The video award, once per signed day. */
    static JsonElement getLookVideo(ReplacementServer.Request r) {
        JsonObject user = r.user();
        if (!signedToday(user)) {
            throw fail(REFUSED, "请先签到");
        }
        return ReplacementServer.grantOnce(user, "videoAwards", num(config("sign"), "videoAward"), "今日视频奖励已领取");
    }

    /** Members sign in without a video; others are offered the no-ad membership once a day. */
    static JsonElement getMemberShow(ReplacementServer.Request r) {
        JsonObject user = r.user();
        boolean member = Membership.isMember(user);
        boolean offer = !member && config("sign").get("noAdOffer").getAsBoolean()
                && !state(user, "noAdOffers").has(today());
        if (offer) {
            state(user, "noAdOffers").addProperty(today(), true);
        }
        return obj("isMember", String.valueOf(member), "isDisplayPop", String.valueOf(member ? !signedToday(user) : offer));
    }

    /** Signs a member in: the day's award and the video award, without a video. */
    static JsonElement getSignMember(ReplacementServer.Request r) {
        JsonObject user = r.user();
        if (!Membership.isMember(user)) {
            throw fail(REFUSED, "开通会员后可免广告签到");
        }
        int award = signToday(user, "member");
        int video = num(config("sign"), "videoAward");
        ReplacementServer.grantOnce(user, "videoAwards", video, "");
        return str("签到成功，获得" + (award + video) + "积分");
    }
}
