package temperature.iqkkd.measurement.util;

/**
 * Counts the launcher's exits to the main screen in this process.
 */
public class ThisUtils {

    private static int count = 0;

    public static synchronized void add() {
        count++;
    }
}
