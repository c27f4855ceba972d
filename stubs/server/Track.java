// Part of the stand-in for the app's backend (see ReplacementServer): the track screen's month,
// steps per day, ranking and share reward.
package server;

import static server.ReplacementServer.REFUSED;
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

import java.util.Set;
import java.util.TreeSet;

final class Track {

    private Track() {
    }

    static void register() {
        handle("getMonth", r -> str(ReplacementServer.month()));
        handle("getStepNumAll", Track::getStepNumAll);
        handle("getUsrSportStep", Track::getUsrSportStep);
        handle("getRewards", Track::getRewards);
    }

    /** The user's steps per day of the month (yyyy-MM) and the days in a row with steps. */
    static JsonElement getStepNumAll(ReplacementServer.Request r) {
        JsonObject steps = state(r.user(), "steps");
        String month = r.param("month");
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw fail(REFUSED, "月份格式错误");
        }
        JsonArray list = new JsonArray();
        Set<String> walked = new TreeSet<>();
        for (String day : new TreeSet<>(steps.keySet())) {
            if (num(steps, day) > 0) {
                walked.add(day);
            }
            if (day.startsWith(month + "-")) {
                list.add(obj("day", day, "step", s(steps, day)));
            }
        }
        return obj("continueDays", String.valueOf(ReplacementServer.daysInRow(walked)),
                "userSportMonthStepVoList", list);
    }

    /** The share (percent) of the other users who walked fewer steps today. */
    static JsonElement getUsrSportStep(ReplacementServer.Request r) {
        JsonObject user = r.user();
        int mine = Steps.stepsOn(user, today());
        int others = 0;
        int fewer = 0;
        for (JsonObject u : ReplacementServer.users.values()) {
            if (u != user) {
                others++;
                fewer += Steps.stepsOn(u, today()) < mine ? 1 : 0;
            }
        }
        return obj("percenTage", String.valueOf(others == 0 ? 100 : fewer * 100 / others));
    }

    /** The share reward, once a day while sharing is rewarded. */
    static JsonElement getRewards(ReplacementServer.Request r) {
        JsonObject user = r.user();
        JsonObject share = config("shareConfig");
        if (!"1".equals(s(share, "status"))) {
            throw fail(REFUSED, "分享奖励未开启");
        }
        return ReplacementServer.grantOnce(user, "shareRewards", num(share, "rewardNum"), "今日分享奖励已领取");
    }
}
