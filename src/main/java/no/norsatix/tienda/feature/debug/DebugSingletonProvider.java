package no.norsatix.tienda.feature.debug;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs a DebugScreen lambda body.
 */
public final class DebugSingletonProvider implements Function0 {
    @Override
    public Object invoke() {
        // Stateless, so one instance can be shared.
        return ComposableSingletons$DebugScreenKt$2.onInvoke();
    }
}
