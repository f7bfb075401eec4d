/*
 * Holds one shared instance, created when the class loads, and no other state.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class DefaultHolder
{
    @NotNull
    public static final DefaultHolder INSTANCE;
    
    static {
        INSTANCE = new DefaultHolder();
    }
}
