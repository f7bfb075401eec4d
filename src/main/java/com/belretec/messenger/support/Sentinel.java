/*
 * Stateless class exposing one shared, non-null instance.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class Sentinel {

    @NotNull
    public static final Sentinel INSTANCE = new Sentinel();
}
