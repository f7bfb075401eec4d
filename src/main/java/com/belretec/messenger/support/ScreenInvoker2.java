/*
 * Function1 that uses kind to choose one of three row-building functions. The chosen function gets
 * the owner, ResourceHelper and callback fixed at construction together with the argument, and its
 * result is returned unchanged.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScreenKt;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankFiltersKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.HorizontalLinksRowKt;

public final class ScreenInvoker2 implements Function1 {
    public final int kind;
    public final ComposeState owner;
    public final ResourceHelper resourceHelper;
    public final Function1 callback;

    public ScreenInvoker2(ComposeState owner, ResourceHelper resourceHelper, Function1 function1, int i) {
        this.kind = i;
        this.owner = owner;
        this.resourceHelper = resourceHelper;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Kinds 0 and 1 select their own function, and any other value falls to addToolbarItems.
        // The argument must be an ItemListScope or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return DinnerBankFiltersKt.lazyRowFilterItems(this.owner, this.resourceHelper, this.callback, (ItemListScope) p0);
            case 1:
                return HorizontalLinksRowKt.populateLazyRow(this.owner, this.resourceHelper, this.callback, (ItemListScope) p0);
            default:
                return RemoveItemsScreenKt.addToolbarItems(this.owner, this.resourceHelper, this.callback, (ItemListScope) p0);
        }
    }
}
