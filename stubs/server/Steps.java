// Part of the stand-in for the app's backend (see ReplacementServer): steps per day and step levels.
package server;

import static server.ReplacementServer.REFUSED;
import static server.ReplacementServer.addBalance;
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
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Steps {

    private Steps() {
    }

    static void register() {
        handle("getDate", r -> str(today()));
        handle("saveStep", Steps::saveStep);
        handle("deleteStep", Steps::deleteStep);
        handle("getStepGui", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject level : levels()) {
                list.add(obj("step", s(level, "step")));
            }
            return list;
        });
        handle("getUserStepInfo", r -> stepInfo(r.user()));
        handle("getDialogText", r -> stepInfo(r.user()));
        handle("getStepGold", Steps::getStepGold);
        handle("getSportStepBurnCalorieConfig",
                r -> new JsonPrimitive(new BigDecimal(s(ReplacementServer.data, "caloriesPerStep"))));
    }

    /** The step levels of the data file, in rising order. */
    static List<JsonObject> levels() {
        List<JsonObject> levels = new ArrayList<>();
        ReplacementServer.configList("stepLevels").forEach(e -> levels.add(e.getAsJsonObject()));
        levels.sort(Comparator.comparingInt(l -> num(l, "step")));
        return levels;
    }

    /** The user's steps of a day (yyyy-MM-dd). */
    static int stepsOn(JsonObject user, String day) {
        return num(state(user, "steps"), day);
    }

    /** Keeps the steps of the given day (createTime), today when none is given. */
    static JsonElement saveStep(ReplacementServer.Request r) {
        JsonObject user = r.user();
        int step = r.intParam("step");
        String day = r.param("createTime").isEmpty() ? today() : r.param("createTime");
        try {
            LocalDate.parse(day);
        } catch (DateTimeParseException e) {
            throw fail(REFUSED, "日期格式错误");
        }
        if (step < 0) {
            throw fail(REFUSED, "步数错误");
        }
        state(user, "steps").addProperty(day, step);
        return str("保存成功");
    }

    /**
     * isEmpty "1" when the user has no stored day or the newest one is before today: the app uploads
     * its stored day and clears.
     */
    static JsonElement deleteStep(ReplacementServer.Request r) {
        String newest = "";
        for (String day : state(r.user(), "steps").keySet()) {
            newest = day.compareTo(newest) > 0 ? day : newest;
        }
        return obj("isEmpty", newest.isEmpty() || newest.compareTo(today()) < 0 ? "1" : "0");
    }

    /** The next level the user has not claimed today, null when all are claimed. */
    private static JsonObject nextLevel(JsonObject user, List<JsonObject> levels) {
        int claimed = num(state(user, "levelsClaimed"), today());
        return claimed < levels.size() ? levels.get(claimed) : null;
    }

    static JsonObject stepInfo(JsonObject user) {
        List<JsonObject> levels = levels();
        int step = stepsOn(user, today());
        JsonObject next = nextLevel(user, levels);
        int claimed = num(state(user, "levelsClaimed"), today());
        int walkers = 0;
        for (JsonObject u : ReplacementServer.users.values()) {
            walkers += stepsOn(u, today()) > 0 ? 1 : 0;
        }
        int target = next != null ? num(next, "step") : levels.isEmpty() ? 0 : num(levels.get(levels.size() - 1), "step");
        String popup = next == null ? "今日步数奖励已全部领取，明天继续加油！"
                : step >= target ? "已达到" + target + "步，快去领取" + s(next, "reward") + "积分吧！"
                : "今天已走" + step + "步，再走" + (target - step) + "步可领取" + s(next, "reward") + "积分";
        return obj("step", String.valueOf(step),
                "stage", String.valueOf(Math.min(claimed + 1, levels.size())),
                "stageStep", String.valueOf(target),
                "isReceive", next != null && step >= target ? "1" : "0",
                "isComplete", next == null ? "1" : "0",
                "nickName", s(user, "nickName"), "username", s(user, "username"),
                "mobile", s(user, "mobile"), "birthday", s(user, "birthday"),
                "displayText", "今日已有" + walkers + "人在走路",
                "displayPopupText", popup);
    }

    /** Claims the reached level once; the user must have signed in today (else code 1003). */
    static JsonElement getStepGold(ReplacementServer.Request r) {
        JsonObject user = r.user();
        if (!SignIn.signedToday(user)) {
            throw fail(1003, "请先完成今日签到");
        }
        JsonObject next = nextLevel(user, levels());
        if (next == null) {
            throw fail(REFUSED, "今日步数奖励已全部领取");
        }
        int missing = num(next, "step") - stepsOn(user, today());
        if (missing > 0) {
            throw fail(REFUSED, "还差" + missing + "步才能领取");
        }
        JsonObject claimed = state(user, "levelsClaimed");
        claimed.addProperty(today(), num(claimed, today()) + 1);
        addBalance(user, num(next, "reward"));
        return obj("reward", s(next, "reward"));
    }
}
