/*
 * Thin wrapper over a Context's PackageManager that looks up packages and decides whether the
 * current binder caller is an instant app. The lookup methods take the flags before the package
 * name, pass both through, and propagate NameNotFoundException.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.NonNull;

public class PackageHelper {
    public final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        Context context = this.context;
        // When the caller is this process itself, the answer comes from the context through
        // InstantAppDetector instead of a UID lookup.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppDetector.isInstantApp(context);
        }
        String nameForUid;
        // For other callers the UID is mapped to a package name. Before Android O, or when the UID
        // has no name, the caller counts as not an instant app.
        if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO() && (nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid())) != null)
            return context.getPackageManager().isInstantApp(nameForUid);

        return false;
    }
}
