/*
 * Singleton property reference that reports whether Ctrl is held for a Compose KeyEvent, read from
 * the wrapped Android event.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.input.key.KeyEvent;
import androidx.compose.ui.input.key.KeyEvent_androidKt;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class CtrlPressedProperty extends PropertyReference1Impl {
    public static final CtrlPressedProperty INSTANCE = new CtrlPressedProperty(KeyEvent_androidKt.class, "", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);

    public CtrlPressedProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        // Any argument that is not a Compose KeyEvent fails the cast.
        return Boolean.valueOf(((KeyEvent) obj).getNativeKeyEvent().isCtrlPressed());
    }
}
