/*
 * No-argument function that runs one of two back-navigation calls on its stored UiContext, chosen
 * by the kind given at construction. It returns whatever that call returns.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsScreenKt;
import no.norsatix.tienda.feature.shoplist.ShoplistDetailScreenKt;

public final class ScreenDelegateFunction implements Function0 {
    public final int kind;
    public final UiContext owner;

    public ScreenDelegateFunction(UiContext uiContext, int i) {
        this.kind = i;
        this.owner = uiContext;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        UiContext uiContext = this.owner;
        switch (i) {
            // Kind 0 selects the shopping-list screen's onBackPressed. Any other value falls to
            // the complaint screen's navigateBack, not only 1.
            case 0:
                return ShoplistDetailScreenKt.onBackPressed(uiContext);
            default:
                return SelectComplaintItemsScreenKt.navigateBack(uiContext);
        }
    }
}
