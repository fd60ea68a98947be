package temperature.iqkkd.measurement.ad;

/**
 * Posted when a video closes, is skipped, is switched off or fails to load.
 */
public class ADCloseEvent {
}
