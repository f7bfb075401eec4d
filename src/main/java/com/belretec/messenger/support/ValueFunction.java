/*
 * Marker type combining a Kotlin callable with a one-argument function type.
 */
package com.belretec.messenger.support;

import kotlin.reflect.KCallable;

import kotlin.jvm.functions.Function1;

public interface ValueFunction extends KCallable, Function1 {
}
