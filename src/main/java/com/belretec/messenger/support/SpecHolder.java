/*
 * Holds a shared default instance and two composable lambdas built once at class load, each from a
 * fixed key and a content lambda.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SpecHolder {

    public static final SpecHolder DEFAULT = new SpecHolder();

    public static final ComposableLambdaImpl primarySpec = new ComposableLambdaImpl(954879418, false, DispatchingLambda2.IconContentM);
    public static final ComposableLambdaImpl secondarySpec = new ComposableLambdaImpl(1918065384, false, DispatchingLambda2.IconContentN);
}
