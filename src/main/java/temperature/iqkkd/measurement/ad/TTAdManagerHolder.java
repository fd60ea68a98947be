package temperature.iqkkd.measurement.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import temperature.iqkkd.measurement.App;

/**
 * Starts the ad SDK with AdConfig's app id and keeps the personalised-recommendation switch
 * (on by default), which goes to the SDK in its config data.
 */
public class TTAdManagerHolder {

    private static final String SP_NAME = "ad_notice";
    private static final String KEY_NOTICE = "notice_state";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getContext(), buildConfig(getNoticeState()));
        TTAdSdk.start(callback);
    }

    private static TTAdConfig buildConfig(boolean personal) {
        // personal_ads_type 1 = personalised ads on, 0 = off
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + (personal ? 1 : 0) + "\"}]")
                .build();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getNoticeState() {
        return prefs().getBoolean(KEY_NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        prefs().edit().putBoolean(KEY_NOTICE, open).apply();
        TTAdSdk.updateAdConfig(buildConfig(open));
    }
}
