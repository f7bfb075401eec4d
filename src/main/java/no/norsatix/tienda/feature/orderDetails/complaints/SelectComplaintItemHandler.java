/*
 * Stateless two-argument callback returning itemKey's result for a GenericListItem and an Integer.
 * An argument of any other type throws ClassCastException.
 */
package no.norsatix.tienda.feature.orderDetails.complaints;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.model.GenericListItem;

public final class SelectComplaintItemHandler implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SelectComplaintItemsScreenKt$SelectProductsForComplaintList$1$3.itemKey((GenericListItem) obj, (Integer) obj2);
    }
}
