/*
 * Stores and reads the last-shown time in milliseconds for four ad kinds, each under its own key
 * in a private SharedPreferences file chosen by name. Instances built with the same name share the
 * values.
 */
package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The times (millis) each kind of ad was last shown, kept in the named preferences. set* stores
 * the current time.
 */
public class SharedPreferencesUtils {

    /**
     * These key strings name data already stored on devices, so renaming one loses its saved time.
     */
    private static final String VIDEO_AD = "videoad";
    private static final String BANNER = "banner";
    private static final String FEED = "feed";
    private static final String SPLASH = "splan";

    private final SharedPreferences sp;

    public SharedPreferencesUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getvideoad() {
        // 0 when the time was never stored, so "never shown" reads as the epoch.
        return sp.getLong(VIDEO_AD, 0);
    }

    public void setvideoad() {
        // apply() updates the in-memory value at once and writes to disk in the background.
        sp.edit().putLong(VIDEO_AD, System.currentTimeMillis()).apply();
    }

    public long getbanner() {
        return sp.getLong(BANNER, 0);
    }

    public void setbanner() {
        sp.edit().putLong(BANNER, System.currentTimeMillis()).apply();
    }

    public long getfeed() {
        return sp.getLong(FEED, 0);
    }

    public void setfeed() {
        sp.edit().putLong(FEED, System.currentTimeMillis()).apply();
    }

    public long getsplan() {
        return sp.getLong(SPLASH, 0);
    }

    public void setsplan() {
        sp.edit().putLong(SPLASH, System.currentTimeMillis()).apply();
    }
}
