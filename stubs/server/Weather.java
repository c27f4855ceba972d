// Part of the stand-in for the app's backend (see ReplacementServer): the weather that the AMap
// weather search stand-in asks for: a city's live weather, from the data file.
package server;

import static server.ReplacementServer.REFUSED;
import static server.ReplacementServer.fail;
import static server.ReplacementServer.handle;
import static server.ReplacementServer.obj;
import static server.ReplacementServer.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Weather {

    private Weather() {
    }

    static void register() {
        handle("weatherInfo", Weather::weatherInfo);
    }

    static JsonElement weatherInfo(ReplacementServer.Request r) {
        JsonObject city = ReplacementServer.config("weather").getAsJsonObject(r.param("city"));
        if (city == null) {
            throw fail(REFUSED, "没有该城市的天气: " + r.param("city"));
        }
        return obj("weather", s(city, "weather"), "temperature", s(city, "temperature"));
    }
}
