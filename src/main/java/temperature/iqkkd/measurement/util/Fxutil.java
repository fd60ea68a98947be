package temperature.iqkkd.measurement.util;

/**
 * Wind direction label for the degrees the wind comes from (0 = north, clockwise).
 */
public class Fxutil {

    private static final String[] FX = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    public String getfx(double degrees) {
        // Each label covers 45 degrees centred on its direction.
        double d = (degrees % 360 + 360) % 360;
        return FX[(int) Math.round(d / 45) % 8];
    }
}
