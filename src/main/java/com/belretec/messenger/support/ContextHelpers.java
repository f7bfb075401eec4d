/*
 * Builds the app-private receiver permission name from the package name and throws
 * RuntimeException unless the app holds it; e.g. package "com.example.app" yields
 * "com.example.app.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION". Any result other than
 * PERMISSION_GRANTED fails at once.
 */
package com.belretec.messenger.support;

import android.content.Context;
import androidx.core.content.PermissionChecker;

/** Context helpers for receiver registration. */
public final class ContextHelpers {
    /**
     * The app's own permission that limits a receiver to broadcasts from the app itself
     * ("&lt;package&gt;.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"); the app must hold it.
     */
    public static String receiverPermission(Context context) {
        String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
            throw new RuntimeException("Permission " + permission
                    + " is required by your application to receive broadcasts, please add it to your manifest");
        }
        return permission;
    }

    private ContextHelpers() {
    }
}
