/*
 * Holds one r40 and turns it into a back action. caseIndex 0 forwards it to ShopListScreen's
 * navigateBack helper, and any other index forwards it to ShopListModifyScreen's navigateBack
 * helper.
 */
package no.norsatix.tienda.feature.shoplist;

import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;

public final class ShopListNavigationAction implements Function0 {
    public final int caseIndex;
    /**
     * Declared as r40, so unlike the sibling actions no cast is needed, and a value of another
     * type is rejected when the action is built.
     */
    public final r40 receiver;

    public ShopListNavigationAction(r40 receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                r40 navController = receiver;
                return ShopListScreenKt$ShopListScreen$2.navigateBack(navController);
            }
            default: {
                r40 navController = receiver;
                return ShoplistModifyScreenKt$ShopListModifyScreen$3.navigateBack(navController);
            }
        }
    }
}
