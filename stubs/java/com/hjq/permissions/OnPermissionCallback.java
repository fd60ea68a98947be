// Stand-in for XXPermissions (com.hjq.permissions): the request's result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);
}
