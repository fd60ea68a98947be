/*
 * A settings screen with a feed ad, a notice toggle stored through TTAdManagerHolder, a text set
 * from Util.getbeianhao(), and entries for about, feedback and two rule pages. init sets the
 * toggle icon from the stored state. It shows the toggle and its label only for three channel
 * names read from resources. viewClick handles all six bound clicks: the two toggle views flip the
 * stored state, swap the icon and show a toast, and the other four open screens.
 */
package temperature.iqkkd.measurement.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.AboutActivity;
import temperature.iqkkd.measurement.activty.FeedbackActivity;
import temperature.iqkkd.measurement.activty.PrivacyActivity;
import temperature.iqkkd.measurement.ad.AdFragment;
import temperature.iqkkd.measurement.ad.TTAdManagerHolder;
import temperature.iqkkd.measurement.util.Util;

public class SettingFragment extends AdFragment {

    @BindView(com.fyykrjlza.zmqumi.phiadzqjno.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.qtv_user_notice)
    TextView qtv_user_notice;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.beian_numb)
    TextView beian_numb;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        showFeedAd(fl);
        // The icon is set from the stored state on every init, so it stays correct when the
        // fragment's view is rebuilt.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The channel string resource decides whether the toggle row is visible. For any other
        // channel both views are GONE, so viewClick cannot reach the toggle branch.
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
            qtv_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
            qtv_user_notice.setVisibility(View.GONE);
        }
        beian_numb.setText(Util.getbeianhao());
    }

    @OnClick({R.id.layoutAbout, R.id.feedback, R.id.layoutPrivacy, R.id.policy, R.id.qib_user_notice, R.id.qtv_user_notice})
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The icon and its label share one branch. It reads the current state, writes the
            // opposite through updateNotice, and shows the matching icon and toast: a stored true
            // becomes false with the close icon.
            case R.id.qib_user_notice:
            case R.id.qtv_user_notice:
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "\u4e2a\u6027\u5316\u63a8\u8350\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "\u4e2a\u6027\u5316\u63a8\u8350\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            // showRule chooses its page from the int argument. The privacy entry passes 0 and the
            // policy entry passes 1.
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.showRule(getContext(), 1);
                break;
        }
    }
}
