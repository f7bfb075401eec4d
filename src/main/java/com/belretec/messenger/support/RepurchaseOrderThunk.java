/*
 * Wraps an order and a callback into a no-argument function. The constructor chosen fixes kind:
 * (callback, order) gives 1 for repurchase and (order, callback) gives 0 for opening the order.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;
import no.norsatix.tienda.feature.home.ui.cell.CellRepurchaseOrderKt;

public final class RepurchaseOrderThunk implements Function0 {
    public final int kind;
    public final Function1 block;
    public final BlockItemUi.RepurchaseOrderUi order;

    public RepurchaseOrderThunk(Function1 function1, BlockItemUi.RepurchaseOrderUi repurchaseOrderUi) {
        this.kind = 1;
        this.block = function1;
        this.order = repurchaseOrderUi;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 falls to repurchaseOrder.
        switch (this.kind) {
            case 0:
                return CellRepurchaseOrderKt.openOrder(this.block, this.order);
            default:
                return CellRepurchaseOrderKt.repurchaseOrder(this.block, this.order);
        }
    }

    public RepurchaseOrderThunk(BlockItemUi.RepurchaseOrderUi repurchaseOrderUi, Function1 function1) {
        this.kind = 0;
        this.order = repurchaseOrderUi;
        this.block = function1;
    }
}
