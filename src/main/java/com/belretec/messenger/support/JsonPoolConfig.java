package com.belretec.messenger.support;

import kotlin.text.StringsKt;

public abstract class JsonPoolConfig {
    public static final int maxPoolSize;

    static {
        Integer poolSize;
        Object result;
        try {
            OutcomeCompanion coroutineSupport = CoroutineSupport.companion;
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = property != null ? StringsKt.toIntOrNull(property) : null;
        } catch (Throwable error) {
            OutcomeCompanion coroutineSupport2 = CoroutineSupport.companion;
            result = ResultUtils.createFailure(error);
        }
        if (result instanceof Failure) {
            result = null;
        }
        poolSize = (Integer) result;
        maxPoolSize = poolSize != null ? poolSize.intValue() : 2097152;
    }
}
