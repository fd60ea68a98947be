package temperature.iqkkd.measurement.entity;

import java.util.List;

/**
 * Answer of api/vip/queryCloseSwitch: status code and the per-slot ad switches.
 */
public class CancelModel {

    private int code;
    private List<ObjDTO> obj;

    public int getCode() {
        return code;
    }

    public List<ObjDTO> getObj() {
        return obj;
    }

    public static class ObjDTO {
        // Switch name ("1".."5") and "1" when the slot is on.
        private String sName;
        private String isOpen;

        public String getSName() {
            return sName;
        }

        public String getIsOpen() {
            return isOpen;
        }
    }
}
