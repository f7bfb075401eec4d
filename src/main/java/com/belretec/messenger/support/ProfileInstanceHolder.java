package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class ProfileInstanceHolder {
    @NotNull
    public static final ProfileInstanceHolder INSTANCE = new ProfileInstanceHolder();
}
