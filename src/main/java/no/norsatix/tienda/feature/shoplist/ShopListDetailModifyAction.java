/*
 * Captures three values and a caseIndex so a screen can pass a no-argument action wherever a
 * Function0 is expected. In case 0 the values are read, in field order, as r40, ShopListParam and
 * ShopListDetailViewModel and passed to navigateToListEdit. Every other index reads them as a
 * ShopModifyViewModel and two Aj1 values and passes them to submitList.
 */
package no.norsatix.tienda.feature.shoplist;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.r40;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.app.navigation.model.ShopListParam;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopModifyViewModel;

public final class ShopListDetailModifyAction implements Function0 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    public ShopListDetailModifyAction(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                r40 navController = (r40) first;
                ShopListParam shopList = (ShopListParam) second;
                ShopListDetailViewModel viewModel = (ShopListDetailViewModel) third;
                return ShoplistDetailScreenKt$ShopListDetailScreen$4$1$2.navigateToListEdit(navController, shopList, viewModel);
            }
            default: {
                ShopModifyViewModel viewModel = (ShopModifyViewModel) first;
                // second and third are both Aj1, so the casts cannot detect them being swapped.
                // submitList receives them in field order.
                Aj1 source = (Aj1) second;
                Aj1 context = (Aj1) third;
                return ShoplistModifyScreenKt$ShopListModifyScreen$4$1$1$1$3.submitList(viewModel, source, context);
            }
        }
    }
}
