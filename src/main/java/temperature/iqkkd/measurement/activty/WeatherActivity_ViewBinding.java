/*
 * Looks up eight views of a WeatherActivity by resource id and stores them in its fields, then
 * clears those fields again in unbind(). A binding holds its target only until unbind() runs once,
 * and a second call throws.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.view.TypeTextView;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this constructor runs.
   */
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view is not of the given type,
    // and the quoted field name appears in that error.
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TypeTextView.class);
    target.weahter = Utils.findRequiredViewAsType(source, R.id.weahter, "field 'weahter'", TypeTextView.class);
    target.currentWeather = Utils.findRequiredViewAsType(source, R.id.currentWeather, "field 'currentWeather'", TypeTextView.class);
    target.tempetature = Utils.findRequiredViewAsType(source, R.id.tempetature, "field 'tempetature'", TypeTextView.class);
    target.air = Utils.findRequiredViewAsType(source, R.id.air, "field 'air'", TypeTextView.class);
    target.windDection = Utils.findRequiredViewAsType(source, R.id.windDection, "field 'windDection'", TypeTextView.class);
    target.windSpeed = Utils.findRequiredViewAsType(source, R.id.windSpeed, "field 'windSpeed'", TypeTextView.class);
    // The top bar's id comes from a different R class than the other seven views.
    target.topbar = Utils.findRequiredViewAsType(source, com.fyykrjlza.zmqumi.phiadzqjno.R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // Nulling target before the fields makes unbind() one-shot: a repeated call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adress = null;
    target.weahter = null;
    target.currentWeather = null;
    target.tempetature = null;
    target.air = null;
    target.windDection = null;
    target.windSpeed = null;
    target.topbar = null;
  }
}
