/*
 * Records once, at construction, whether the camera quirks contain Preview3AThreadCrashQuirk, so
 * later checks read a plain boolean.
 */
package com.belretec.messenger.support;

import androidx.camera.core.impl.Quirks;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;

public class QuirkChecker
{
    public final boolean hasPreviewCrashQuirk;
    
    public QuirkChecker(@NonNull final Quirks quirks) {
        this.hasPreviewCrashQuirk = quirks.contains(Preview3AThreadCrashQuirk.class);
    }
}
