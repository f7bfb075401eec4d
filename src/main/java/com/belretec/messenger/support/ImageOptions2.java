/*
 * Immutable holder whose single context reference is set once in the constructor.
 */
package com.belretec.messenger.support;

import android.content.Context;

/**
 * Options of one image request that its steps read: the context it is loaded in.
 */
public final class ImageOptions2 {
    public final Context context;

    public ImageOptions2(Context context) {
        this.context = context;
    }
}
