package no.norsatix.tienda.feature.base;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs one of the ComposeListBase lambda bodies, selected by kind.
 */
public final class ComposeListBaseSingletonProvider implements Function0 {
    public final int kind;

    public ComposeListBaseSingletonProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 falls through to the second body, so an unexpected kind never
        // throws; it silently runs the $8 lambda.
        switch (kind) {
            case 0:
                return ComposableSingletons$ComposeListBaseKt$7.onInvoke();
            default:
                return ComposableSingletons$ComposeListBaseKt$8.onInvoke();
        }
    }
}
