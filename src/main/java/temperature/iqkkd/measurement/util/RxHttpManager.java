package temperature.iqkkd.measurement.util;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up RxHttp's client and base URL. The config server's address is read from the system
 * property app.config.url.
 */
public class RxHttpManager {

    public static final String CONFIG_URL_PROPERTY = "app.config.url";
    private static final String DEFAULT_CONFIG_URL = "https://YOUR_CONFIG_SERVER/";

    public static void init(Application context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, System.getProperty(CONFIG_URL_PROPERTY, DEFAULT_CONFIG_URL));
    }
}
