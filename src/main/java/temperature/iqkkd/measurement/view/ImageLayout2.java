/*
 * Shows a Tab2Model card image with a tappable label for each of its city points. setData removes
 * old children, adds the image as child 0, then one label per point in list order. onLayout then
 * centres each label on its point's fractional position, so child i+1 always belongs to point i. A
 * tap reports the point index and the card index that setData was given.
 */
package temperature.iqkkd.measurement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.entity.PointSimple;
import temperature.iqkkd.measurement.entity.Tab2Model;

/**
 * A card image with tappable city points placed at their fractional positions.
 */
public class ImageLayout2 extends FrameLayout {

    public interface OnItemClickListener {
        /**
         * @param child index of the point in its card
         * @param group index of the card
         */
        void onImageClick(int child, int group);
    }

    private List<PointSimple> points;

    public ImageLayout2(Context context) {
        super(context);
    }

    public ImageLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Tab2Model model, int group, OnItemClickListener listener) {
        // Without clearing, a second setData would add another image and set of labels, shifting
        // the child indexes that onLayout relies on.
        removeAllViews();
        points = model.getList();
        ImageView image = new ImageView(getContext());
        // FIT_XY stretches the image to fill the view, so fractions of the view's size are also
        // fractions of the image.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(model.getImg());
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < points.size(); i++) {
            final int child = i;
            TypeTextView point = new TypeTextView(getContext());
            point.setText(points.get(i).title);
            point.setTextColor(0xFFFFFFFF);
            point.setBackgroundResource(R.drawable.point_bg);
            point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // child and group are captured per label, so each label reports its own
                    // indexes.
                    listener.onImageClick(child, group);
                }
            });
            addView(point, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout places every child first. The labels are then moved, and the image keeps
        // its full-size place.
        super.onLayout(changed, left, top, right, bottom);
        // Before setData there are no points, and only the default layout applies.
        if (points == null) return;
        // Child 0 is the image; each point is centred on its position.
        for (int i = 0; i < points.size(); i++) {
            View point = getChildAt(i + 1);
            // For example, on a 1000×600 view a point at (0.3, 0.55) with an 80×40 label gives x =
            // 300 − 40 = 260 and y = 330 − 20 = 310.
            int x = (int) (points.get(i).position.x * getWidth()) - point.getMeasuredWidth() / 2;
            int y = (int) (points.get(i).position.y * getHeight()) - point.getMeasuredHeight() / 2;
            point.layout(x, y, x + point.getMeasuredWidth(), y + point.getMeasuredHeight());
        }
    }
}
