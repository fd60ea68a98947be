/*
 * Opens a text page chosen by the int extra "type" that showRule sets. The title and the body text
 * both follow that one choice.
 */
package temperature.iqkkd.measurement.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.base.BaseActivity;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0, which gives the privacy page. Any value other than 0, not
        // only 1, gives the agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(privacy ? R.string.privacy_title : R.string.agreement_title);
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener((e) -> finish());
        TextView content = findViewById(R.id.content);
        content.setText(privacy ? R.string.privacy_text : R.string.agreement_text);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }
}
