package com.belretec.messenger.support;

public final class CtrlPressedProperty extends PropertyRef {
    public static final CtrlPressedProperty INSTANCE = new CtrlPressedProperty(KeyEventHelpers.class, "", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);

    public CtrlPressedProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return Boolean.valueOf(((KeyEventWrapper) obj).nativeKeyEvent.isCtrlPressed());
    }
}
