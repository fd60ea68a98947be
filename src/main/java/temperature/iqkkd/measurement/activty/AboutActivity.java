/*
 * Shows a static about screen. init sets the top bar title, adds a back button that closes the
 * activity, and writes a fixed version label. The about_ui layout comes from getContentViewId.
 */
package temperature.iqkkd.measurement.activty;

import android.widget.TextView;

import butterknife.BindView;

import com.fyykrjlza.zmqumi.phiadzqjno.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(temperature.iqkkd.measurement.R.mipmap.back_white_icon,
                temperature.iqkkd.measurement.R.id.topbar_right_btn).setOnClickListener((e) -> {
            finish();
        });

        // The version is a literal string here. It is not read from the installed package, so it
        // must be edited by hand.
        version.setText("V1.6");
    }

    @Override
    protected int getContentViewId() {
        return temperature.iqkkd.measurement.R.layout.about_ui;
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(temperature.iqkkd.measurement.R.id.version)
    TextView version;
}
