/*
 * Supplies an ActivityResultRegistry from whatever object implements this.
 */
package com.belretec.messenger.support;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
