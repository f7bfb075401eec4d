/*
 * Passes a UiEvent argument to a single FeatureComponentsScreen event handler and returns its
 * result; the cast fails for any other argument type.
 */
package no.norsatix.tienda.feature.debug.design.feature;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that runs a FeatureComponentsScreen lambda body.
 */
public final class FeatureComponentsSingletonFunction implements Function1 {
    @Override
    public Object invoke(Object p1) {
        return ComposableSingletons$FeatureComponentsScreenKt$2.onEvent((UiEvent) p1);
    }
}
