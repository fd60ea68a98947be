package temperature.iqkkd.measurement.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import temperature.iqkkd.measurement.entity.XmWeatherModel;

/**
 * The weather API: current weather and air quality for one location key ("weathercn:<city code>").
 */
public interface WeatherService {
    @GET("wtr-v3/weather/all")
    Call<XmWeatherModel> getWeather(@Query("latitude") String latitude,
                                    @Query("longitude") String longitude,
                                    @Query("locationKey") String locationKey,
                                    @Query("days") String days,
                                    @Query("appKey") String appKey,
                                    @Query("sign") String sign,
                                    @Query("isGlobal") String isGlobal,
                                    @Query("locale") String locale);
}
