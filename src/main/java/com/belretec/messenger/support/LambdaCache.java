/*
 * Holds one shared instance and one keyed composable lambda, both built once at class load around
 * ContentLambda.INSTANCE.
 */
package com.belretec.messenger.support;

public final class LambdaCache {
    public static final LambdaCache INSTANCE = new LambdaCache();
    public static final KeyedComposableLambda composable =
            new KeyedComposableLambda(-1084890578, false, ContentLambda.INSTANCE);
}
