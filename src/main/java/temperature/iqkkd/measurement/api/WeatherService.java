package temperature.iqkkd.measurement.api;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import temperature.iqkkd.measurement.entity.XmWeatherModel;

/**
 * The weather API: current weather and air quality for one location key ("weathercn:<city code>").
 */
public interface WeatherService {
    /**
     * The API's address: the setting app.weather.url, the real host by default.
     */
    static String baseUrl() {
        return System.getProperty("app.weather.url", "https://weatherapi.market.xiaomi.com");
    }

    /**
     * A client whose answers are parsed by Gson.
     */
    static WeatherService create() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WeatherService.class);
    }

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
