/*
 * Source of stored data exposed as a Flow, plus a suspending collect that takes a two-argument
 * callback.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function2;

public interface StoredDataSource {
    Object collect(Function2 function2, Continuation continuation);

    Flow getData();
}
