package temperature.iqkkd.measurement.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

import temperature.iqkkd.measurement.App;
import temperature.iqkkd.measurement.R;

public class Util {

    // Longer suffixes first, so "广西壮族自治区" loses the whole "壮族自治区".
    private static final String[] REGION_SUFFIXES = {
            "维吾尔自治区", "壮族自治区", "回族自治区", "特别行政区", "自治区", "省", "市"
    };

    /**
     * The app's filing number, shown on the launcher and in settings.
     */
    public static String getbeianhao() {
        return App.getContext().getString(R.string.beian);
    }

    /**
     * The short name of a province-level region, e.g. "北京市" -> "北京", "广西壮族自治区" -> "广西".
     */
    public static String getcity(String provinceName) {
        if (provinceName == null) {
            return "";
        }
        for (String suffix : REGION_SUFFIXES) {
            if (provinceName.endsWith(suffix) && provinceName.length() > suffix.length()) {
                return provinceName.substring(0, provinceName.length() - suffix.length());
            }
        }
        return provinceName;
    }

    /**
     * This device's first non-loopback IPv4 address, or "" when there is none.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface ni : Collections.list(interfaces)) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // No interfaces can be listed.
        }
        return "";
    }
}
