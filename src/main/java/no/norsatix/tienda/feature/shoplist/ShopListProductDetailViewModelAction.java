/*
 * Turns a ShopListProductDetailViewModel into one of three no-argument actions on the product
 * detail screen. caseIndex 0 calls onRemoveAllClick, 1 calls onSaveClick, and any other value
 * calls onRetryClick.
 */
package no.norsatix.tienda.feature.shoplist;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListProductDetailViewModel;

public final class ShopListProductDetailViewModelAction implements Function0 {
    public final int caseIndex;
    public final ShopListProductDetailViewModel model;

    public ShopListProductDetailViewModelAction(ShopListProductDetailViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ShoplistProductDetailScreenKt$ShoplistProductDetailScreen$4.onRemoveAllClick(model);
            case 1:
                return ShoplistProductDetailScreenKt$ShoplistProductDetailScreen$4.onSaveClick(model);
            // default catches every index above 1 or below 0, so an index such as 5 becomes a
            // retry.
            default:
                return ShoplistProductDetailScreenKt$ShoplistProductDetailScreen$4.onRetryClick(model);
        }
    }
}
