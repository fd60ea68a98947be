package temperature.iqkkd.measurement.entity;

/**
 * Answer of the public IP lookup.
 */
public class IpInfo {

    private String ip;

    public String getIp() {
        return ip;
    }
}
