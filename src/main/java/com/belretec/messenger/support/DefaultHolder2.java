/*
 * Holds a shared INSTANCE; the class declares no fields or methods beyond it.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class DefaultHolder2 {
    @NotNull
    public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
}
