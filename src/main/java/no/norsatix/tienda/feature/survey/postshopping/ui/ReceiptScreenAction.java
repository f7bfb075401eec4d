/*
 * Binds a Function1 and a receipt into a no-argument action. The two constructors differ only in
 * parameter order, so the constructor used fixes caseIndex. The first, function then receipt, sets
 * 0 and calls onReferralClicked; the second, receipt then function, sets 1 and calls
 * onCloseWithReview.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel$Receipt;

public final class ReceiptScreenAction implements Function0 {
    public final int caseIndex;
    public final Function1 function;
    public final PostShoppingSurveyUiModel$Receipt receipt;

    public ReceiptScreenAction(Function1 function, PostShoppingSurveyUiModel$Receipt receipt) {
        this.caseIndex = 0;
        this.function = function;
        this.receipt = receipt;
    }

    /**
     * Swapping the arguments here changes the action from a referral click to a close with review.
     */
    public ReceiptScreenAction(PostShoppingSurveyUiModel$Receipt receipt, Function1 function) {
        this.caseIndex = 1;
        this.receipt = receipt;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ReceiptScreenKt$ReceiptScreen$1.onReferralClicked(function, receipt);
            default:
                return ReceiptScreenKt$ReceiptScreen$1.onCloseWithReview(function, receipt);
        }
    }
}
