/*
 * Holds a flag bit that is set only on API level 31 and newer, and is 0 on older releases.
 */
package com.belretec.messenger.support;

import android.os.Build;

public abstract class PendingIntentFlags2 {
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 0x200_0000 : 0;
}
