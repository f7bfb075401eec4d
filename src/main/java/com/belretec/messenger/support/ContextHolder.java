/*
 * Pairs an Android Context with a public ContextDelegate field that starts out null.
 */
package com.belretec.messenger.support;

import android.content.Context;

public class ContextHolder {
    public final Context context;
    public ContextDelegate delegate;

    public ContextHolder(Context context) {
        this.context = context;
        this.delegate = null;
    }
}
