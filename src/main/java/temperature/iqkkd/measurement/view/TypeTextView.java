/*
 * Sets a typeface loaded from a font file in the app assets on every instance; the one-argument
 * constructor delegates with null attributes, so both constructors load it.
 */
package temperature.iqkkd.measurement.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows its text in the app font.
 */
public class TypeTextView extends AppCompatTextView {

    public TypeTextView(Context context) {
        this(context, null);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/方正粗圆.ttf"));
    }
}
