/*
 * Singleton whose DEFAULT_OPTIONS is one shared composable lambda wrapping
 * ComposableIcons.emptyContent22, built once at class load.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class DefaultSettings2 {
    public static final DefaultSettings2 INSTANCE = new DefaultSettings2();
    public static final ComposableLambdaImpl DEFAULT_OPTIONS = new ComposableLambdaImpl(-1759434350, false, ComposableIcons.emptyContent22);
}
