/*
 * Binds SettingFragment's five view fields and sends clicks from six views to viewClick, then
 * undoes both in unbind. The R imported here comes from a different package than the fragment's
 * own. Only the top bar id is read from it, and every other id is fully qualified to the app's R.
 * Each clickable view is kept in its own field here so that unbind can detach its listener.
 */
package temperature.iqkkd.measurement.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fyykrjlza.zmqumi.phiadzqjno.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * These fields exist only so unbind can remove the listeners. Feedback, policy, privacy and
   * about have no field on the fragment, so these are the only references to them.
   */
  private View qibUserNoticeView;
  private View qtvUserNoticeView;
  private View feedbackView;
  private View policyView;
  private View layoutPrivacyView;
  private View layoutAboutView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // The notice icon is both a field and a click source. It is found once, cast to ImageView and
    // then given a listener. If the id is missing, the error message names both uses.
    view = Utils.findRequiredView(source, temperature.iqkkd.measurement.R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, temperature.iqkkd.measurement.R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    qibUserNoticeView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the first one, so a double tap leads to a single viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, temperature.iqkkd.measurement.R.id.qtv_user_notice, "field 'qtv_user_notice' and method 'viewClick'");
    target.qtv_user_notice = Utils.castView(view, temperature.iqkkd.measurement.R.id.qtv_user_notice, "field 'qtv_user_notice'", TextView.class);
    qtvUserNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.fl = Utils.findRequiredViewAsType(source, temperature.iqkkd.measurement.R.id.fl, "field 'fl'", FrameLayout.class);
    target.beian_numb = Utils.findRequiredViewAsType(source, temperature.iqkkd.measurement.R.id.beian_numb, "field 'beian_numb'", TextView.class);
    // These views are click-only: they get no fragment field, just a listener that forwards to
    // viewClick, which switches on the view id.
    view = Utils.findRequiredView(source, temperature.iqkkd.measurement.R.id.feedback, "method 'viewClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, temperature.iqkkd.measurement.R.id.policy, "method 'viewClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, temperature.iqkkd.measurement.R.id.layoutPrivacy, "method 'viewClick'");
    layoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, temperature.iqkkd.measurement.R.id.layoutAbout, "method 'viewClick'");
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;
    target.qtv_user_notice = null;
    target.fl = null;
    target.beian_numb = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    qibUserNoticeView.setOnClickListener(null);
    qibUserNoticeView = null;
    qtvUserNoticeView.setOnClickListener(null);
    qtvUserNoticeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
  }
}
