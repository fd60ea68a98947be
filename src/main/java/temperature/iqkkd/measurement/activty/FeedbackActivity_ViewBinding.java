/*
 * Binds FeedbackActivity's top bar, text field and image view, and routes submit button clicks to
 * onViewClick. The button reference is kept so that unbind can remove its listener, release the
 * views and forbid a second unbind.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fyykrjlza.zmqumi.phiadzqjno.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The reference is held only so unbind can detach the listener. Without it the button would keep
   * a listener that points at the activity.
   */
  private View btnSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, temperature.iqkkd.measurement.R.id.etContent, "field 'etContent'", EditText.class);
    target.addimg = Utils.findRequiredViewAsType(source, temperature.iqkkd.measurement.R.id.addimg, "field 'addimg'", ImageView.class);
    // The view is fetched untyped because it only needs a listener, not a field on the activity.
    view = Utils.findRequiredView(source, temperature.iqkkd.measurement.R.id.btnSubmit, "method 'onViewClick'");
    btnSubmitView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first is
    // handled. This keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etContent = null;
    target.addimg = null;

    // The listener is cleared before the reference is dropped, so the button no longer reaches the
    // released activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
