// Stand-in for the AMap search SDK (com.amap.api.services): a city's forecast, day by day.
package com.amap.api.services.weather;

import java.util.List;

public class LocalWeatherForecast {

    private final List<LocalDayWeatherForecast> days;

    LocalWeatherForecast(List<LocalDayWeatherForecast> days) {
        this.days = days;
    }

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return days;
    }
}
