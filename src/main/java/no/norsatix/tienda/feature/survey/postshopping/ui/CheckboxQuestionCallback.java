/*
 * One Function1 serving two roles on the checkbox question screen, with both the stored value and
 * the argument typed by caseIndex. Case 0 takes an Integer index and the stored question and
 * returns itemKey's result. Any other index takes a String and the stored Aj1 and returns
 * updateFreeText's result.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui;

import com.belretec.messenger.support.Aj1;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel$CheckboxQuestion;

public final class CheckboxQuestionCallback implements Function1 {
    public final int caseIndex;
    public final Object value;

    public CheckboxQuestionCallback(Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (caseIndex) {
            case 0: {
                // Unboxing means a null index throws NullPointerException here.
                int index = (Integer) arg;
                PostShoppingSurveyUiModel$CheckboxQuestion question = (PostShoppingSurveyUiModel$CheckboxQuestion) value;
                
                return CheckboxQuestionScreenKt$CheckboxQuestionScreen$1.itemKey(question, index);
            }
            default: {
                String input = (String) arg;
                Aj1 source = (Aj1) value;
                
                return CheckboxQuestionScreenKt$CheckboxQuestionScreen$1$3$1$3.updateFreeText(source, input);
            }
        }
    }
}
