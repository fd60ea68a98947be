/*
 * Gives every screen the same start in onCreate: set the layout, bind the views, set the
 * status-bar text colour, then call init. Subclasses supply the layout id and init, and can rely
 * on their bound fields inside init. A loading dialog is kept here, and a return from
 * XXPermissions' settings screen goes to turnSystemPermissionBack.
 */
package temperature.iqkkd.measurement.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout, binds the views and calls init(). The status-bar text follows
 * isStatusTextBlack().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both fields are set to this activity in onCreate.
     */
    protected BaseActivity mActivity;
    protected BaseActivity activity;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        activity = this;
        setContentView(getContentViewId());
        // Binding must come after setContentView, because the views are looked up in the content
        // that has just been set.
        ButterKnife.bind(this);
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // init runs last, so the bound fields and the status bar are ready when it runs.
        init();
    }

    protected abstract void init();

    protected abstract int getContentViewId();

    protected boolean isStatusTextBlack() {
        return true;
    }

    /**
     * Runs when the user comes back from the permission settings screen.
     */
    protected void turnSystemPermissionBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying XXPermissions' request code reach the hook. Other results go no
        // further than super.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }

    public void showLoading(String text) {
        // The old dialog is hidden first, so calling this twice leaves only one dialog on screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second hideLoading do nothing.
            loadingDialog = null;
        }
    }

    /**
     * A toast, so the tip stays in sight when the screen closes right after.
     */
    public void showSuccessTip(View view, String text) {
        Toaster.show(text);
    }
}
