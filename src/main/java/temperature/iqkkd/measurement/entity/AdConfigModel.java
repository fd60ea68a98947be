package temperature.iqkkd.measurement.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey: status code, ad kill switch, holiday mode and the key/value
 * config (code ids, remark, adMode, adDelay, ...).
 */
public class AdConfigModel {

    private int code;
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
