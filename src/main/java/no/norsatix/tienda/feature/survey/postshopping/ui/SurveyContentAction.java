/*
 * Wraps a Function1 handler as a no-argument action. caseIndex 0 passes it to the survey content's
 * retry helper, and any other index passes it to SurveyBaseScreen's onBackClicked helper.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SurveyContentAction implements Function0 {
    public final int caseIndex;
    public final Function1 function;

    /**
     * caseIndex comes first here, unlike FlowOrPickedSlotAction and SlotPickerEntryAction, which
     * take it last.
     */
    public SurveyContentAction(int caseIndex, Function1 function) {
        this.caseIndex = caseIndex;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                Function1 handler = function;
                return PostShoppingSurveyScreenKt$PostShoppingSurveyContent$1.retry(handler);
            }
            default: {
                Function1 handler = function;
                return SurveyBaseScreenKt$SurveyBaseScreen$2.onBackClicked(handler);
            }
        }
    }
}
