/*
 * Function1 that applies semantics for a product info row: title semantics when index is 0, and
 * value semantics for every other index.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.block.compose.CellRowValueKt;
import no.norsatix.tienda.core.ui.model.product.ProductInfoValue;

public final class ProductInfoRowLambda implements Function1 {
    public final int index;
    public final ProductInfoValue info;

    public ProductInfoRowLambda(ProductInfoValue productInfoValue, int index) {
        this.index = index;
        this.info = productInfoValue;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // Both branches use the same captured ProductInfoValue, and the argument must be a
                // SemanticsScope or the cast throws.
                return CellRowValueKt.applyTitleSemantics(this.info, (SemanticsScope) obj);
            default:
                return CellRowValueKt.applyValueSemantics(this.info, (SemanticsScope) obj);
        }
    }
}
