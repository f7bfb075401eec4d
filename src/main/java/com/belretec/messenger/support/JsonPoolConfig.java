/*
 * Reads the system property kotlinx.serialization.json.pool.size once at class load and exposes it
 * as maxPoolSize. The default 2097152 is used when the property is absent or not an integer, or
 * when reading it throws, for example a SecurityException.
 */
package com.belretec.messenger.support;

import kotlin.Result;
import kotlin.text.StringsKt;

public abstract class JsonPoolConfig {
    public static final int maxPoolSize;

    static {
        Integer poolSize;
        Object result;
        try {
            Result.Companion coroutineSupport = Result.Companion;
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = property != null ? StringsKt.toIntOrNull(property) : null;
        } catch (Throwable error) {
            Result.Companion coroutineSupport2 = Result.Companion;
            result = ResultUtils.createFailure(error);
        }
        // A captured failure is turned into null so the Integer cast below cannot fail and the
        // default applies.
        if (result instanceof Failure) {
            result = null;
        }
        poolSize = (Integer) result;
        maxPoolSize = poolSize != null ? poolSize.intValue() : 2097152;
    }
}
