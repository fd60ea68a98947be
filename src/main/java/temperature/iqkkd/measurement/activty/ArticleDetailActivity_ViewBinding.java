/*
 * Fills ArticleDetailActivity's top bar, web view and banner container from a source view tree.
 * unbind nulls them together with the stored target, which prevents a second unbind.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fyykrjlza.zmqumi.phiadzqjno.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view is used as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, temperature.iqkkd.measurement.R.id.webView, "field 'webView'", ProgressWebView.class);
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. Every
    // layout used with this activity must therefore contain bannerView.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // The null target marks bindings already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
    target.bannerView = null;
  }
}
