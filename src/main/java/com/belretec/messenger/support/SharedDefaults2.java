/*
 * Holds a singleton instance and one shared composable lambda built once from a sentinel block.
 */
package com.belretec.messenger.support;

public final class SharedDefaults2 {
    public static final SharedDefaults2 INSTANCE = new SharedDefaults2();
    public static final ComposableLambda2 defaultConfig = new ComposableLambda2(996639038, false, Sentinels.block);
}
