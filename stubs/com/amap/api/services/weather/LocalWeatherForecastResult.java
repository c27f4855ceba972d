// Stand-in for the AMap search SDK (com.amap.api.services): the answer to a forecast query.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    private LocalWeatherForecast forecast;

    public LocalWeatherForecast getForecastResult() {
        return forecast;
    }
}
