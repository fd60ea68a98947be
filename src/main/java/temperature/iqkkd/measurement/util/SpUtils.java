/*
 * Writes string values under a key into a private SharedPreferences file chosen by name, saved in
 * the background by apply().
 */
package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the named preferences.
 */
public class SpUtils {

    private final SharedPreferences sp;

    public SpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
