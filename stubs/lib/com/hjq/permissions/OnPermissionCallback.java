// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members this app calls.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/** Told the granted permissions (all: none was refused) and the refused ones (never: not to be asked again). */
public interface OnPermissionCallback {
    void onGranted(@NonNull List<String> permissions, boolean all);

    void onDenied(@NonNull List<String> permissions, boolean never);
}
