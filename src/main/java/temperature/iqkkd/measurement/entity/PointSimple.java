package temperature.iqkkd.measurement.entity;

import android.graphics.PointF;

/**
 * A city point on a card image; position holds x and y as fractions of the image size.
 */
public class PointSimple {
    public String title;
    public PointF position;

    public PointSimple(String title, float x, float y) {
        this.title = title;
        this.position = new PointF(x, y);
    }
}
