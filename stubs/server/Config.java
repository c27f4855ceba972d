// Part of the stand-in for the app's backend (see ReplacementServer): configuration from the data
// file (ads, banner, version, share) and the ad reports.
package server;

import static server.ReplacementServer.config;
import static server.ReplacementServer.handle;
import static server.ReplacementServer.obj;
import static server.ReplacementServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class Config {

    private Config() {
    }

    static void register() {
        handle("getAllAd", Config::getAllAd);
        handle("getMainAction", r -> obj("picUrl", link(r, s(config("mainAction"), "picUrl"))));
        handle("getAppVersion", r -> {
            JsonObject version = config("appVersion").deepCopy();
            version.addProperty("versionUrl", link(r, s(version, "versionUrl")));
            return version;
        });
        handle("getShareConfig", r -> config("shareConfig").deepCopy());
        handle("collectionAction", r -> {
            ReplacementServer.record(r.user(), "actions",
                    obj("active", r.param("active"), "adNo", r.param("adNo"), "client", r.param("client")));
            return new JsonObject();
        });
    }

    /** A link of the data file, relative ones on this server. */
    private static String link(ReplacementServer.Request r, String url) {
        return url.startsWith("http") ? url : r.base + url;
    }

    /** The ad positions of the app type and system asked for, each with its AdV3Dto list. */
    static JsonElement getAllAd(ReplacementServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ReplacementServer.configList("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (s(ad, "appType").equals(r.param("appType")) && s(ad, "mobileSystem").equals(r.param("mobileSystem"))) {
                list.add(ad.deepCopy());
            }
        }
        return list;
    }
}
