// Stand-in for the AMap search SDK (com.amap.api.services): the weather search. It asks the
// replacement server (the "dalmelor.server" address, call api/weatherInfo) for a city's live
// weather on a worker thread and answers on the main looper with code 1000, or 1802 when the
// server cannot be reached or knows no such city. The app asks for no forecast, so none is
// searched.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private static final int OK = 1000;
    private static final int FAILED = 1802;

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final OnWeatherSearchListener l = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JsonObject answer = null;
            try {
                String url = System.getProperty("dalmelor.server", "http://localhost:8080/") + "api/weatherInfo?city="
                        + URLEncoder.encode(q.city == null ? "" : q.city, "UTF-8");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    answer = JsonParser.parseReader(in).getAsJsonObject();
                }
            } catch (Exception e) {
                answer = null;
            }
            final JsonObject a = answer;
            main.post(() -> deliver(l, a));
        }, "WeatherSearch").start();
    }

    private static void deliver(OnWeatherSearchListener l, JsonObject a) {
        if (l == null) {
            return;
        }
        if (a == null || a.get("code").getAsInt() != 200) {
            l.onWeatherLiveSearched(null, FAILED);
            return;
        }
        JsonObject result = a.getAsJsonObject("result");
        l.onWeatherLiveSearched(new LocalWeatherLiveResult(new LocalWeatherLive(
                result.get("weather").getAsString(), result.get("temperature").getAsString())), OK);
    }
}
