/*
 * Adapts a (String, Boolean) callback to one of four text-change handlers, passing along the
 * ConsentSource owner. The handler is chosen by kind, and its return value is passed straight
 * back.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.feature.authentication.screen.AuthInformationScreenKt;
import no.norsatix.tienda.feature.cart.ui.cell.CellCouponDialogKt;
import no.norsatix.tienda.feature.paymentsProfile.ui.ChangeCardNameBottomSheetKt;
import no.norsatix.tienda.feature.shoplist.cell.DinnerFeedbackBottomSheetKt;

public final class DispatchingFunction implements Function2 {
    public final int kind;
    public final ConsentSource owner;

    public DispatchingFunction(ConsentSource consentSource, int i) {
        this.kind = i;
        this.owner = consentSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The arguments must be a String and a Boolean; other types throw ClassCastException. A
        // null Boolean throws while it is unboxed.
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // 0 selects the auth input handler, 1 the coupon handler and 2 the card-name handler. Any
        // other value, such as 7, falls to setFeedbackText.
        switch (i) {
            case 0:

                return AuthInformationScreenKt.onInputTextChanged(this.owner, str, booleanValue);
            case 1:

                return CellCouponDialogKt.onCouponTextChanged(this.owner, str, booleanValue);
            case 2:

                return ChangeCardNameBottomSheetKt.onCardNameChanged(this.owner, str, booleanValue);
            default:

                return DinnerFeedbackBottomSheetKt.setFeedbackText(this.owner, str, booleanValue);
        }
    }
}
