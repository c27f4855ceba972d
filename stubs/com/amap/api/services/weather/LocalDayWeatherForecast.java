// Stand-in for the AMap search SDK (com.amap.api.services): one day of a forecast. The app only
// counts the days, so the stand-in keeps nothing of each.
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
}
