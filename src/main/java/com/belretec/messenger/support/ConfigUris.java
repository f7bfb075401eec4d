/*
 * Non-instantiable static delegate: callers pass a package name and get back the Uri to query from
 * the measurement library.
 */
package com.belretec.messenger.support;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzio;

/** The phenotype content URIs that flag configs read from, one per package. */
public final class ConfigUris {

    private ConfigUris() {
    }

    /** The measurement library's cached phenotype URI for the package. */
    public static Uri forPackage(String packageName) {
        return zzio.zza(packageName);
    }
}
