package temperature.iqkkd.measurement.util;

/**
 * Turns the weather API's codes and numbers into the texts the screens show.
 */
public class XmWeatherUtils {

    // Index = weather code 0..31
    private static final String[] WEATHER = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪",
            "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾",
            "冻雨", "沙尘暴", "小到中雨", "中到大雨", "大到暴雨", "暴雨到大暴雨", "大暴雨到特大暴雨", "小到中雪",
            "中到大雪", "大到暴雪", "浮尘", "扬沙", "强沙尘暴"};

    /**
     * Weather text for a weather code, "未知" for a code not in the table.
     */
    public static String weatherTextUtils(String code) {
        try {
            int i = Integer.parseInt(code);
            if (i >= 0 && i < WEATHER.length) return WEATHER[i];
            if (i == 53) return "霾";
        } catch (NumberFormatException e) {
            // not a number: unknown
        }
        return "未知";
    }

    /**
     * Air quality label for an AQI value.
     */
    public static String getAirQuality(double aqi) {
        if (aqi <= 50) return "优";
        if (aqi <= 100) return "良";
        if (aqi <= 150) return "轻度污染";
        if (aqi <= 200) return "中度污染";
        if (aqi <= 300) return "重度污染";
        return "严重污染";
    }
}
