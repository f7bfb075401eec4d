/*
 * Turns an integer resource id into an android.resource Uri under the context's package, or
 * returns null when the id names no resource.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public final class ResourceUriResolver implements SuspendAction {
    @Override
    public final Object execute(Object obj, ImageOptions2 imageOptions) {
        Context context = imageOptions.context;
        // The input must be a Number, and its int value is the id.
        int intValue = ((Number) obj).intValue();
        try {
            // A lookup that throws NotFoundException or gives a null entry name yields null.
            if (context.getResources().getResourceEntryName(intValue) == null) {
                return null;
            }
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + intValue);
    }
}
