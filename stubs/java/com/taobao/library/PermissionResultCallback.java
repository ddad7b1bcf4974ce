// Stand-in for EasyPermission's PermissionResultCallback (not served by any registry).
package com.taobao.library;

import java.util.List;

public interface PermissionResultCallback {
    void onPermissionGranted(List<String> permissions);

    void onPermissionDenied(List<String> permissions);
}
