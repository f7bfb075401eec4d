/*
 * A no-argument callback bound to a shop-list view model and a navigation controller. When
 * invoked, it closes the add-to screen through one of three ShoplistAddToScreenKt close paths,
 * chosen by the stored action code, and returns that call's result.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.feature.shoplist.ShoplistAddToScreenKt;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListAddToViewModel;

public final class ShopListActionLambda implements Function0 {
    public final int action;
    public final NavigationController callbacks;
    public final ShopListAddToViewModel viewModel;

    public ShopListActionLambda(ShopListAddToViewModel shopListAddToViewModel, NavigationController navigationController, int action) {
        this.action = action;
        this.callbacks = navigationController;
        this.viewModel = shopListAddToViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ShopListAddToViewModel viewModel = this.viewModel;
        NavigationController callbacks = this.callbacks;
        // 0 selects the dialog close and 1 selects the toolbar close. Any other code, negative
        // ones included, falls to the navigation-back close.
        switch (this.action) {
            case 0:
                return ShoplistAddToScreenKt.closeFromDialog(callbacks, viewModel);
            case 1:
                return ShoplistAddToScreenKt.closeFromToolbar(callbacks, viewModel);
            default:
                return ShoplistAddToScreenKt.closeFromNavigationBack(callbacks, viewModel);
        }
    }
}
