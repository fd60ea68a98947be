package temperature.iqkkd.measurement.ad;

/**
 * Posted when an interstitial closes.
 */
public class ADDialogCloseEvent {
}
