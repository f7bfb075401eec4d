/*
 * Builds a no-argument action that forwards a stored quantity, click callback, product and Li1
 * value to one of two buy-section targets chosen by the tag. All four values are captured at
 * construction, so every invocation passes the same quantity.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri;

import com.belretec.messenger.support.Li1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.model.product.ProductListItem;

public final class TaggedProductFunction0 implements Function0 {
    public final Function1 $onClick;
    public final ProductListItem $product;
    public final int $quantity;
    public final int $tag;
    public final Li1 $this_apply;

    /**
     * The quantity is the first parameter and the tag the last; both are ints, so swapping them at
     * a call site still compiles.
     */
    public TaggedProductFunction0(int i, Function1 function1, ProductListItem productListItem, Li1 li1, int i2) {
        this.$tag = i2;
        this.$quantity = i;
        this.$onClick = function1;
        this.$product = productListItem;
        this.$this_apply = li1;
    }

    @Override
    public final Object invoke() {
        int i = this.$tag;
        switch (i) {
            case 0:
                return ProductBuySectionKt$ProductBuySection$1$2.invoke$lambda$8$lambda$2$lambda$1$lambda$0(this.$quantity, this.$onClick, this.$product, this.$this_apply);
            default:
                return ProductBuySectionKt$ProductBuySection$1$3.invoke$lambda$6$lambda$5$lambda$4(this.$quantity, this.$onClick, this.$product, this.$this_apply);
        }
    }
}
