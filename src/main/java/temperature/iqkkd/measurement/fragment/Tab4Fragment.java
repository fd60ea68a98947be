/*
 * Toolbox tab that binds four entries in its layout, each to one tool screen. A click starts that
 * activity from the host activity.
 */
package temperature.iqkkd.measurement.fragment;

import android.content.Intent;
import android.view.View;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.AngleActivity;
import temperature.iqkkd.measurement.activty.FlashlightActivity;
import temperature.iqkkd.measurement.activty.MagnifierActivity;
import temperature.iqkkd.measurement.activty.RulerActivity;
import temperature.iqkkd.measurement.ad.AdFragment;

/**
 * Toolbox tab: one entry per tool screen.
 */
public class Tab4Fragment extends AdFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void init() {
        // requireView throws if init runs before the view exists.
        View root = requireView();
        open(root.findViewById(R.id.tool_flashlight), FlashlightActivity.class);
        open(root.findViewById(R.id.tool_magnifier), MagnifierActivity.class);
        open(root.findViewById(R.id.tool_ruler), RulerActivity.class);
        open(root.findViewById(R.id.tool_angle), AngleActivity.class);
    }

    private void open(View entry, Class<?> screen) {
        // Each click starts a new activity instance. No flags are set, so repeated taps can stack
        // screens.
        entry.setOnClickListener(v -> startActivity(new Intent(mActivity, screen)));
    }
}
