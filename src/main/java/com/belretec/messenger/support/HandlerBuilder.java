/*
 * Builds HandlerSettings. An unset factory becomes a DefaultHandlerFactory and an unset looper
 * becomes the main looper, and these defaults are written back into the builder's fields.
 */
package com.belretec.messenger.support;

import android.os.Looper;

public class HandlerBuilder {
    public HandlerFactory factory;
    public Looper looper;

    public final HandlerSettings build() {
        if (this.factory == null) {
            this.factory = new DefaultHandlerFactory();
        }
        if (this.looper == null) {
            this.looper = Looper.getMainLooper();
        }
        return new HandlerSettings(this.factory, this.looper);
    }
}
