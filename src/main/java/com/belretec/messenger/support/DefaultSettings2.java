package com.belretec.messenger.support;

public final class DefaultSettings2 {
    public static final DefaultSettings2 INSTANCE = new DefaultSettings2();
    /**
     * A shared composable default built once; the integer is its composition key.
     */
    public static final ComposableLambda2 DEFAULT_OPTIONS = new ComposableLambda2(-1759434350, false, ComposableIcons.emptyContent22);
}
