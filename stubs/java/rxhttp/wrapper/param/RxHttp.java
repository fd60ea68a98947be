// Stand-in for RxHttp (rxhttp.wrapper.param), not served here: real HTTP through OkHttp, the answer parsed by Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Relative paths resolve against the base URL given to init, and a failed response raises a plain
 * IOException, whereas RxHttp raises its own HttpStatusCodeException.
 */
public final class RxHttp {

    private static OkHttpClient client = new OkHttpClient();
    private static String baseUrl;

    private final boolean form;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();

    private RxHttp(boolean form, String path) {
        this.form = form;
        this.path = path;
    }

    /** Sets the client and the base URL that relative paths are resolved against. */
    public static void init(OkHttpClient okHttpClient, String url) {
        client = okHttpClient;
        baseUrl = url;
    }

    public static RxHttp get(String path) {
        return new RxHttp(false, path);
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(true, path);
    }

    /** A null value is sent as an empty string. */
    public RxHttp add(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** Runs the request on the io scheduler when subscribed and emits the body parsed as type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                }
                T result = new Gson().fromJson(response.body().string(), type);
                if (result == null) {
                    throw new IOException("Empty body from " + response.request().url());
                }
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }

    private Request request() {
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl url = base == null ? HttpUrl.parse(path) : base.resolve(path);
        if (url == null) {
            throw new IllegalArgumentException("Bad URL: " + baseUrl + " + " + path);
        }
        if (form) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            return new Request.Builder().url(url).post(body.build()).build();
        }
        HttpUrl.Builder query = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(query.build()).get().build();
    }
}
