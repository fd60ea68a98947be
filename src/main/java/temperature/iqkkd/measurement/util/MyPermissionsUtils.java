package temperature.iqkkd.measurement.util;

import android.app.Activity;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Runs the listener once the permissions are held, asking the user first (with the reason) when
 * they are not.
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(Activity activity, String why, HavePermissionListener listener, String... permissions) {
        if (XXPermissions.isGranted(activity, permissions)) {
            listener.havePermission();
            return;
        }
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage(why)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // The listener runs only when every permission was granted.
                    XXPermissions.with(activity).permission(permissions).request((granted, all) -> {
                        if (all) {
                            listener.havePermission();
                        }
                    });
                })
                .show();
    }
}
