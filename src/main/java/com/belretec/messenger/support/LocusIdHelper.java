/*
 * Creates framework LocusId objects from string ids. Callers must check for API 29 first, and the
 * private constructor prevents instances.
 */
package com.belretec.messenger.support;

import android.content.LocusId;
import androidx.annotation.RequiresApi;

/** Framework LocusId access, API 29 and up. */
@RequiresApi(29)
public final class LocusIdHelper {
    public static LocusId create(String id) {
        return new LocusId(id);
    }

    private LocusIdHelper() {
    }
}
