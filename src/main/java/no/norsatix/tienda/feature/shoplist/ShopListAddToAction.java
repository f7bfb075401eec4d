/*
 * Binds two values ahead of time so a no-argument action can later forward them to a screen
 * helper. With caseIndex 0, first is read as an r40 and second as a ShopListAddToViewModel, and
 * addToShopList is called. Any other index reads first as a Function1 and second as a
 * ShopListParam, and navigateToProduct is called.
 */
package no.norsatix.tienda.feature.shoplist;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.navigation.model.ShopListParam;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListAddToViewModel;

public final class ShopListAddToAction implements Function0 {
    public final int caseIndex;
    /**
     * The type of first and second is set by caseIndex, not by the field declarations. A mismatch
     * throws ClassCastException only once invoke runs.
     */
    public final Object first;
    public final Object second;

    public ShopListAddToAction(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                r40 navController = (r40) first;
                ShopListAddToViewModel viewModel = (ShopListAddToViewModel) second;
                
                return ShoplistAddToScreenKt$ShoplistAddToScreen$4$1$2.addToShopList(navController, viewModel);
            }
            default: {
                Function1 callback = (Function1) first;
                ShopListParam param = (ShopListParam) second;
                
                return ShoplistProductDetailScreenKt$ShoplistProductDetailScreen$4.navigateToProduct(callback, param);
            }
        }
    }
}
