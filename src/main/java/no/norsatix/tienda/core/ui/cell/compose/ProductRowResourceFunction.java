/*
 * Wraps one of eight ProductRowViewKt restart functions, from restartRow to restartInfoText, as a
 * two-argument Function2 picked by the constructor's variant number. Every call passes the
 * captured Attributes, ResourceHelper and flags through unchanged, then the first argument cast to
 * TN and the second unboxed from Integer. The restart function's result is returned without
 * change.
 */
package no.norsatix.tienda.core.ui.cell.compose;

import com.belretec.messenger.support.TN;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.helper.ResourceHelper;

public final class ProductRowResourceFunction implements Function2 {
    // Selects which lambda body this instance runs.
    public final int variant;
    public final Attributes attributes;
    /**
     * Forwarded with attributes and flags to every restart function. Like the other fields, it is
     * set once in the constructor and never reassigned.
     */
    public final ResourceHelper resourceHelper;
    public final int flags;

    public ProductRowResourceFunction(Attributes attributes, ResourceHelper resourceHelper, int flags, int variant) {
        this.variant = variant;
        this.attributes = attributes;
        this.resourceHelper = resourceHelper;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Variant 7 and above, and any negative number, run restartInfoText. A non-TN first
        // argument fails its cast, and a null second argument throws NullPointerException when
        // unboxed.
        switch (this.variant) {
            case 0:
                return ProductRowViewKt.restartRow(this.attributes, this.resourceHelper, this.flags, (TN) first, ((Integer) second).intValue());
            case 1:
                return ProductRowViewKt.restartContent(this.attributes, this.resourceHelper, this.flags, (TN) first, ((Integer) second).intValue());
            case 2:
                return ProductRowViewKt.restartDetails(this.attributes, this.resourceHelper, this.flags, (TN) first, ((Integer) second).intValue());
            case 3:
                return ProductRowViewKt.restartPromotion(this.attributes, this.resourceHelper, this.flags, (TN) first, ((Integer) second).intValue());
            case 4:
                return ProductRowViewKt.restartUnitPrice(this.attributes, this.resourceHelper, this.flags, (TN) first, ((Integer) second).intValue());
            case 5:
                return ProductRowViewKt.restartAvailability(this.attributes, this.resourceHelper, this.flags, (TN) first, ((Integer) second).intValue());
            case 6:
                return ProductRowViewKt.restartDeposit(this.attributes, this.resourceHelper, this.flags, (TN) first, ((Integer) second).intValue());
            default:
                return ProductRowViewKt.restartInfoText(this.attributes, this.resourceHelper, this.flags, (TN) first, ((Integer) second).intValue());
        }
    }
}
