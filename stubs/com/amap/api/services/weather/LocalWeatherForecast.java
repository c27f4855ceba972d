// Stand-in for the AMap search SDK (com.amap.api.services): a city's forecast, day by day.
package com.amap.api.services.weather;

import java.util.List;

public class LocalWeatherForecast {
    private List<LocalDayWeatherForecast> days;

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return days;
    }
}
