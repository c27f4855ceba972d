// Stand-in for the AMap search SDK (com.amap.api.services): one day of a forecast.
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {

    final String date;
    final String dayWeather;
    final String dayTemp;

    LocalDayWeatherForecast(String date, String dayWeather, String dayTemp) {
        this.date = date;
        this.dayWeather = dayWeather;
        this.dayTemp = dayTemp;
    }
}
