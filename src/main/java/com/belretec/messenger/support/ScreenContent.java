/*
 * A two-parameter content function that forwards to one of two screen bodies, chosen by
 * constructor. The UiContext constructor sets kind 0 and renders the payments-profile content. The
 * Function1 constructor sets kind 1 and renders the signup content. Both pass resId, the resource
 * helper and the two translate values through, along with the composer and the integer flags.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.authentication.screen.SignupScreenKt;
import no.norsatix.tienda.feature.paymentsProfile.PaymentsProfileScreenKt;

public final class ScreenContent implements Function2 {

    public final int kind;

    public final Object content;

    public final int resId;

    public final ResourceHelper resourceHelper;

    public final int translateX;

    public final int translateY;

    /**
     * This constructor sets kind 0; content must be the UiContext that invoke passes to the
     * payments-profile body.
     */
    public ScreenContent(int resId, int translateX, int translateY, UiContext uiContext, ResourceHelper resourceHelper) {
        this.kind = 0;
        this.content = uiContext;
        this.resId = resId;
        this.resourceHelper = resourceHelper;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                int intValue = (Integer) obj2;
                // Here the context comes before resId, but in the signup call resId comes first.
                // Unboxing obj2 throws NullPointerException if it is null.
                return PaymentsProfileScreenKt.PaymentsProfileContent((UiContext) this.content, this.resId, this.resourceHelper, this.translateX, this.translateY, composer, intValue);
            }
            default: {
                UiComposer composer = (UiComposer) obj;
                int intValue = (Integer) obj2;
                return SignupScreenKt.SignupContent(this.resId, (Function1) this.content, this.resourceHelper, this.translateX, this.translateY, composer, intValue);
            }
        }
    }

    /**
     * This constructor sets kind 1; content is the Function1 callback handed to the signup body.
     */
    public ScreenContent(int resId, Function1 function1, ResourceHelper resourceHelper, int translateX, int translateY) {
        this.kind = 1;
        this.resId = resId;
        this.content = function1;
        this.resourceHelper = resourceHelper;
        this.translateX = translateX;
        this.translateY = translateY;
    }
}
