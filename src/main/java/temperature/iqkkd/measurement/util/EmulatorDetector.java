/*
 * Decides whether the app runs on an emulator. detect() starts a new thread that first tests Build
 * fields with checkBuild(). Only when setCheckQumeProps(true) was called does it then test QEMU
 * system properties read through reflection. The first match ends each search. The boolean is
 * delivered to the listener on that worker thread, so UI work must be posted back to the main
 * thread, and the two setters must be called before detect().
 */
package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells emulators from devices by their Build fields and, when enabled, by the system properties
 * QEMU sets. The result is reported once, from a worker thread.
 */
public class EmulatorDetector {

    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private static final String TAG = "EmulatorDetector";

    /**
     * Compared with equals against the lower-cased Build.HARDWARE, so only exact names match.
     */
    private static final String[] EMULATOR_HARDWARE = {"goldfish", "ranchu", "vbox86", "nox", "ttvm_x86"};
    /**
     * Exact matches against the lower-cased Build.PRODUCT.
     */
    private static final String[] EMULATOR_PRODUCTS = {
            "sdk", "google_sdk", "sdk_x86", "sdk_x86_64", "sdk_google", "vbox86p", "emulator", "simulator"
    };
    /**
     * Substring matches against the lower-cased Build.MODEL. For example, "Android SDK built for
     * x86_64" contains "android sdk built for x86".
     */
    private static final String[] EMULATOR_MODELS = {
            "google_sdk", "emulator", "android sdk built for x86", "android sdk built for x86_64"
    };
    // Property name and the value that marks QEMU; a null value means any non-empty value.
    private static final String[][] QEMU_PROPS = {
            {"ro.kernel.qemu", "1"},
            {"ro.boot.qemu", "1"},
            {"ro.hardware", "goldfish"},
            {"ro.hardware", "ranchu"},
            {"ro.product.device", "generic"},
            {"init.svc.qemud", null},
            {"init.svc.qemu-props", null},
            {"qemu.hw.mainkeys", null},
            {"qemu.sf.fake_camera", null},
    };

    /**
     * When true, detect() logs getDeviceInfo() with the result.
     */
    private boolean debug = false;
    private boolean checkQemuProps = false;

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector();
    }

    public EmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public EmulatorDetector setCheckQumeProps(boolean checkQemuProps) {
        this.checkQemuProps = checkQemuProps;
        return this;
    }

    public void detect(final OnEmulatorDetectorListener listener) {
        new Thread(() -> {
            // Short-circuit: properties are read only when the Build check found nothing and the
            // property check is enabled.
            boolean emulator = checkBuild() || (checkQemuProps && checkQemuProps());
            if (debug) {
                Log.d(TAG, getDeviceInfo() + " emulator=" + emulator);
            }
            // A null listener is allowed, in which case the result is only logged.
            if (listener != null) {
                listener.onResult(emulator);
            }
        }).start();
    }

    private static boolean checkBuild() {
        // lower() turns a missing field into "", which fails every prefix and substring test
        // below.
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        // For example, a fingerprint starting with "generic/" is caught by the first test.
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator") || fingerprint.contains("vbox")
                || fingerprint.contains("sdk_gphone")) {
            return true;
        }
        // Both brand and device must start with "generic". One alone is not enough.
        if (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic")) {
            return true;
        }
        if (lower(Build.MANUFACTURER).contains("genymotion") || model.startsWith("sdk_gphone")
                || product.startsWith("sdk_gphone")) {
            return true;
        }
        for (String m : EMULATOR_MODELS) {
            if (model.contains(m)) return true;
        }
        for (String p : EMULATOR_PRODUCTS) {
            if (product.equals(p)) return true;
        }
        for (String h : EMULATOR_HARDWARE) {
            if (hardware.equals(h)) return true;
        }
        return false;
    }

    private static boolean checkQemuProps() {
        for (String[] prop : QEMU_PROPS) {
            String value = systemProperty(prop[0]);
            // Null-valued entries match any non-empty value. For example, init.svc.qemud set to
            // "running" counts, but ro.kernel.qemu counts only when it equals "1".
            if (prop[1] == null ? !value.isEmpty() : prop[1].equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** android.os.SystemProperties is hidden, so it is reached by reflection; "" when unreadable. */
    private static String systemProperty(String name) {
        // Any failure, including a missing class or method, gives "". That value matches no entry,
        // so an unreadable property never marks an emulator.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    public static String getDeviceInfo() {
        return "Build.PRODUCT: " + Build.PRODUCT + "\n"
                + "Build.MANUFACTURER: " + Build.MANUFACTURER + "\n"
                + "Build.BRAND: " + Build.BRAND + "\n"
                + "Build.DEVICE: " + Build.DEVICE + "\n"
                + "Build.MODEL: " + Build.MODEL + "\n"
                + "Build.HARDWARE: " + Build.HARDWARE + "\n"
                + "Build.FINGERPRINT: " + Build.FINGERPRINT;
    }
}
