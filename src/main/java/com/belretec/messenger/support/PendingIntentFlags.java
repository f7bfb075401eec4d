package com.belretec.messenger.support;

import android.os.Build;

public abstract class PendingIntentFlags {
    // PendingIntent mutability flag, only set on Android 12 and newer
    public static final int mutableFlag;

    static {
        int i;
        if (Build.VERSION.SDK_INT >= 31) {
            i = 33554432;
        } else {
            i = 0;
        }
        mutableFlag = i;
    }
}
