/*
 * Wraps one of eight ProductRowViewKt restart functions as a two-argument Function2, selected by
 * the variant number fixed at construction. Each call forwards the captured Attributes and flags
 * unchanged, casts the first argument to TN and unboxes the second from Integer. The restart
 * function's result is returned as is.
 */
package no.norsatix.tienda.core.ui.cell.compose;

import com.belretec.messenger.support.TN;

import kotlin.jvm.functions.Function2;

public final class ProductRowContentFunction implements Function2 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final Attributes attributes;
    /**
     * Passed untouched to every restart function; this class never reads or alters it.
     */
    public final int flags;

    public ProductRowContentFunction(Attributes attributes, int flags, int variant) {
        this.variant = variant;
        this.attributes = attributes;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Variant 7, like any number outside 0 to 6, lands in the default branch and calls
        // restartDiscount. A null second argument throws NullPointerException on unboxing.
        switch (this.variant) {
            case 0:
                return ProductRowViewKt.restartImage(this.attributes, this.flags, (TN) first, ((Integer) second).intValue());
            case 1:
                return ProductRowViewKt.restartTitle(this.attributes, this.flags, (TN) first, ((Integer) second).intValue());
            case 2:
                return ProductRowViewKt.restartSubtitle(this.attributes, this.flags, (TN) first, ((Integer) second).intValue());
            case 3:
                return ProductRowViewKt.restartPrice(this.attributes, this.flags, (TN) first, ((Integer) second).intValue());
            case 4:
                return ProductRowViewKt.restartBadges(this.attributes, this.flags, (TN) first, ((Integer) second).intValue());
            case 5:
                return ProductRowViewKt.restartLabels(this.attributes, this.flags, (TN) first, ((Integer) second).intValue());
            case 6:
                return ProductRowViewKt.restartStepper(this.attributes, this.flags, (TN) first, ((Integer) second).intValue());
            default:
                return ProductRowViewKt.restartDiscount(this.attributes, this.flags, (TN) first, ((Integer) second).intValue());
        }
    }
}
