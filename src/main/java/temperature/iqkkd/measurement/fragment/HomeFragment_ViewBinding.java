/*
 * Connects HomeFragment's nine view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each id under the source view and casts the result to the
 * field's type. unbind sets those same fields back to null, and a second unbind throws.
 */
package temperature.iqkkd.measurement.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.view.TypeTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind. unbind reads null as the sign that the
   * bindings were already cleared.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type. The layout ids and the field types must therefore match.
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TypeTextView.class);
    target.weahter = Utils.findRequiredViewAsType(source, R.id.weahter, "field 'weahter'", TypeTextView.class);
    target.currentWeather = Utils.findRequiredViewAsType(source, R.id.currentWeather, "field 'currentWeather'", TypeTextView.class);
    target.tempetature = Utils.findRequiredViewAsType(source, R.id.tempetature, "field 'tempetature'", TypeTextView.class);
    target.air = Utils.findRequiredViewAsType(source, R.id.air, "field 'air'", TypeTextView.class);
    target.windDection = Utils.findRequiredViewAsType(source, R.id.windDection, "field 'windDection'", TypeTextView.class);
    target.windSpeed = Utils.findRequiredViewAsType(source, R.id.windSpeed, "field 'windSpeed'", TypeTextView.class);
    target.sun = Utils.findRequiredViewAsType(source, R.id.sun, "field 'sun'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so code that uses these fields must run
    // only while the binding is active.
    target.adress = null;
    target.weahter = null;
    target.currentWeather = null;
    target.tempetature = null;
    target.air = null;
    target.windDection = null;
    target.windSpeed = null;
    target.sun = null;
    target.fl = null;
  }
}
