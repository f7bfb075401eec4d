package com.belretec.messenger.support;

public abstract class DefaultTints {
    /**
     * Components are red, green, blue, alpha: a near-black tint at full opacity.
     */
    public static final TintColor defaultTint = new TintColor(0.1f, 0.1f, 0.0f, 1.0f);
}
