/*
 * Maps a RemoveItemsUiModel to its loading form through markLoading; any other argument type fails
 * the cast.
 */
package no.norsatix.tienda.data.usecase.removeorderitems;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.orderDetails.model.RemoveItemsUiModel;

public final class RemoveSelectedItemsMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return RemoveItemsUseCase$removeSelectedItems$2.markLoading((RemoveItemsUiModel) obj);
    }
}
