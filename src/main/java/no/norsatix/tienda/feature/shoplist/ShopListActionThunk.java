/*
 * Packs four unrelated no-argument shop-list actions into one Function0 that holds a single Object
 * and a caseIndex. invoke casts the value to the type its case expects and hands it to one static
 * helper. Case 0 takes a Function1 for dispatchImportButtonClicked, case 1 a ShopListViewModel for
 * refreshList, case 2 a ShopModifyViewModel for requestDelete, and any other index a Function0 for
 * invokeCloseCallback.
 */
package no.norsatix.tienda.feature.shoplist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListViewModel;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopModifyViewModel;

public final class ShopListActionThunk implements Function0 {
    public final int caseIndex;
    public final Object value;

    public ShopListActionThunk(Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                Function1 onImportClick = (Function1) value;
                return ListToDinnerImporterScreenKt$SuccessNonEmptyState$1$4.dispatchImportButtonClicked(onImportClick);
            }
            case 1: {
                ShopListViewModel viewModel = (ShopListViewModel) value;
                return ShopListScreenKt$ShopListScreen$4.refreshList(viewModel);
            }
            case 2: {
                ShopModifyViewModel viewModel = (ShopModifyViewModel) value;
                return ShoplistModifyScreenKt$ShopListModifyScreen$4$1$1$1$4.requestDelete(viewModel);
            }
            // Every index other than 0, 1 or 2 lands here, so 3 and -1 both call
            // invokeCloseCallback.
            default: {
                Function0 onRetry = (Function0) value;
                return ShoplistProductDetailScreenKt$ShoplistProductDetailScreen$4.invokeCloseCallback(onRetry);
            }
        }
    }
}
