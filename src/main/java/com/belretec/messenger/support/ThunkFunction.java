/*
 * Zero-argument Kotlin function type that also carries the CallableMarker type.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

public interface ThunkFunction extends CallableMarker, Function0 {
}
