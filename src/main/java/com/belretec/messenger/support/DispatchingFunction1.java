/*
 * One Function1 class serves eight different listener callbacks, picking the target by the kind
 * given at construction. Each branch casts the argument to the type its target expects and passes
 * it on together with the stored Function0, returning whatever that target returns.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.cell.compose.CellRadioGroupKt;
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginBottomSheetKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderTrackerDoorstepInfoBottomSheetKt;
import no.norsatix.tienda.feature.recipe.allrecipes.ui.AllRecipesFilterBottomSheetKt;
import no.norsatix.tienda.feature.shoplist.ShopListExtensionsKt;
import no.norsatix.tienda.feature.shoplist.ShoplistProductDetailScreenKt;
import no.norsatix.tienda.feature.shoplist.cell.DinnerFeedbackBottomSheetKt;

public final class DispatchingFunction1 implements Function1 {

    /**
     * Selects the branch in invoke; 0 through 6 each pick a named handler, and any other value,
     * including negatives, falls to the product-detail result handler.
     */
    public final int kind;
    public final Function0 callback;

    public DispatchingFunction1(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return AllRecipesFilterBottomSheetKt.onSheetChange(callback, (SheetChange) p1);
            case 1:
                // Cases 1 and 2 unbox the argument, so it must be a non-null Boolean or a
                // NullPointerException or ClassCastException follows.
                return CellRadioGroupKt.onSelectedChange(callback, ((Boolean) p1).booleanValue());
            case 2:
                return CellRadioGroupKt.onCheckedChange(callback, ((Boolean) p1).booleanValue());
            case 3:
                return CountryOfOriginBottomSheetKt.onSheetChange(callback, (SheetChange) p1);
            case 4:
                return DinnerFeedbackBottomSheetKt.onSheetChange(callback, (SheetChange) p1);
            case 5:
                return OrderTrackerDoorstepInfoBottomSheetKt.onSheetChange(callback, (SheetChange) p1);
            case 6:
                return ShopListExtensionsKt.onShopListEntry(callback, (ShopListEntry) p1);
            default:
                return ShoplistProductDetailScreenKt.onResult(callback, p1);
        }
    }
}
