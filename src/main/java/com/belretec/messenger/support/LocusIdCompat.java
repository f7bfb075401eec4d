/*
 * Wraps a non-empty string id and, on API 29 and later, a platform LocusId built from it; on older
 * versions the platform object is null. Equality and hashing depend only on the id string, and
 * toString reports only the id's length.
 */
package com.belretec.messenger.support;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class LocusIdCompat {
    public final String id;
    public final LocusId locusId;

    public LocusIdCompat(@NonNull String id) {
        // TextUtils.isEmpty treats null as empty, so both null and an empty string are rejected
        // here.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("id cannot be empty");
        }
        this.id = id;
        // The platform LocusId only exists from API 29 on
        if (Build.VERSION.SDK_INT >= 29) {
            this.locusId = LocusIdHelper.create(id);
        } else {
            this.locusId = null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class otherClass = o.getClass();
        if (LocusIdCompat.class != otherClass) {
            return false;
        }
        String otherId = ((LocusIdCompat) o).id;
        String ownId = this.id;
        if (ownId == null) {
            return otherId == null;
        }
        return ownId.equals(otherId);
    }

    @Override
    public final int hashCode() {
        String ownId = this.id;
        // Stays consistent with equals because both depend only on id; locusId never affects
        // either.
        return 31 + (ownId == null ? 0 : ownId.hashCode());
    }

    @Override
    public final String toString() {
        // Leaves the id text out: an id of "abc" prints as LocusIdCompat[3_chars].
        String length = id.length() + "_chars";
        return "LocusIdCompat[" + length + "]";
    }
}
