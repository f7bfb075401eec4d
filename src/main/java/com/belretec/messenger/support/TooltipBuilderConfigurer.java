/*
 * Applies one of two tooltip setups to a Balloon.Builder, chosen by mode, passing along the stored
 * preference helper and consent source. Mode 0 uses the header block's configureTooltip. Any other
 * value, negatives included, uses the order tracker card's. The chosen call's result is returned
 * directly.
 */
package com.belretec.messenger.support;

import com.skydoves.balloon.Balloon;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.block.compose.HeaderBlockDelegateKt;
import no.norsatix.tienda.core.ui.block.compose.ordertracker.OrderTrackerCardKt;
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper;

public final class TooltipBuilderConfigurer implements Function1 {
    public final int mode;
    public final SharedPreferenceHelper preferences;
    public final ConsentSource consent;

    public TooltipBuilderConfigurer(SharedPreferenceHelper sharedPreferenceHelper, ConsentSource consentSource, int i) {
        this.mode = i;
        this.preferences = sharedPreferenceHelper;
        this.consent = consentSource;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // The argument must be a Balloon.Builder, or the cast throws ClassCastException.
        Balloon.Builder builder = (Balloon.Builder) obj;
        switch(mode) {
            case 0:
                return HeaderBlockDelegateKt.configureTooltip(this.preferences, this.consent, builder);
            default:
                return OrderTrackerCardKt.configureTooltip(this.preferences, this.consent, builder);
        }
    }
}
