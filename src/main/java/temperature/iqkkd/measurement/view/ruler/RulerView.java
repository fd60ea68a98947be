package temperature.iqkkd.measurement.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * A ruler down the left edge at true size, from the screen's real density along that edge:
 * millimetres with cm labels, or eighths with inch labels.
 */
public class RulerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 = cm, 1 = inch. */
    private int unitType = 0;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // ydpi: real pixels per inch along the view's height.
        float unit = unitType == 0 ? dm.ydpi / 2.54f : dm.ydpi;
        int parts = unitType == 0 ? 10 : 8;
        float step = unit / parts;
        float tick = dm.density * 10;
        float textSize = paint.getTextSize();
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = i * step;
            float len = i % parts == 0 ? tick * 3 : (i % (parts / 2) == 0 ? tick * 2 : tick);
            canvas.drawLine(0, y, len, y, paint);
            if (i % parts == 0) {
                canvas.drawText(String.valueOf(i / parts), len + tick / 2, Math.max(y + textSize / 3, textSize), paint);
            }
        }
    }
}
