/*
 * Binds Tab2Frament's list, title and ad container fields and sends ranking clicks to onClick.
 * unbind clears those fields and detaches the ranking listener, and throws if called a second
 * time.
 */
package temperature.iqkkd.measurement.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import temperature.iqkkd.measurement.R;

public class Tab2Frament_ViewBinding implements Unbinder {
  private Tab2Frament target;

  /**
   * The ranking view has no field on the fragment. This reference is kept only so unbind can
   * remove its listener.
   */
  private View rankingView;

  public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ranking, "method 'onClick'");
    rankingView = view;
    // The listener is debounced, so a quick double tap calls onClick once and asks for a single
    // video ad.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Tab2Frament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.title = null;
    target.fl = null;

    rankingView.setOnClickListener(null);
    rankingView = null;
  }
}
