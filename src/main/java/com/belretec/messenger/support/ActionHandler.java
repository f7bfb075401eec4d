/*
 * Joins ReflectiveCallable and Kotlin's two-argument Function2 into one type with no members of
 * its own.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

public interface ActionHandler extends ReflectiveCallable, Function2 {
}
