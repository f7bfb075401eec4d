/*
 * Mutable holder for one ActivityResultLauncher, set and read through its public field.
 */
package com.belretec.messenger.support;

import androidx.activity.result.ActivityResultLauncher;

public final class DelegateHolder {
    public ActivityResultLauncher delegate;
}
