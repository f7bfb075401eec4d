/*
 * Holds one shared ContinuationClassName for the kotlin.coroutines.experimental.Continuation class
 * name.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

public abstract class ContinuationTypes {
    public static final ContinuationClassName EXPERIMENTAL_CONTINUATION = new ContinuationClassName("kotlin.coroutines.experimental.Continuation");
}
