package temperature.iqkkd.measurement.entity;

import java.io.Serializable;

/**
 * One article: its title and its content as HTML.
 */
public class DataModel implements Serializable {
    public String title;
    public String content;
}
