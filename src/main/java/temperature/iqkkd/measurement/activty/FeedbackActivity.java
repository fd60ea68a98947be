/*
 * Lets the user type feedback and submit it. The submit click shows a success tip, clears the text
 * box and closes the screen. The back button also just closes the screen, and the click wiring
 * comes from the generated binding.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void init() {
        topBar.setTitle("建议反馈");

        // The left button uses the feed_back image but acts only as a back control.
        topBar.addLeftImageButton(R.mipmap.feed_back, R.id.top_bar_right_image1).setOnClickListener((e) -> {
            finish();
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit: {
                // Only a tip is shown and the field emptied. The typed text is not read anywhere
                // in this method.
                showSuccessTip(etContent, "提交成功");
                etContent.setText("");
                finish();
                break;
            }
        }
    }

    @BindView(com.fyykrjlza.zmqumi.phiadzqjno.R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.addimg)
    ImageView addimg;
}
