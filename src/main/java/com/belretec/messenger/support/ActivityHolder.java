/*
 * Holds one Activity for callers that need it. Only the Activity constructor builds an instance,
 * because the deprecated ContextWrapper constructor always throws UnsupportedOperationException.
 */
package com.belretec.messenger.support;

import android.app.Activity;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

public class ActivityHolder {
    public final Activity activity;

    @Deprecated
    public ActivityHolder(@NonNull ContextWrapper context) {
        throw new UnsupportedOperationException();
    }

    public ActivityHolder(@NonNull Activity activity) {
        // A null activity is rejected here, before the final field is assigned.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
    }
}
