/*
 * Turns a boolean checkbox change into a helper call that carries a fixed Ca2 and CheckboxAnswer.
 * The argument is unboxed before the switch, so null throws NullPointerException before any case
 * runs. caseIndex 0 forwards to selectExclusive and any other index to toggleSelection, with
 * identical arguments.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui;

import com.belretec.messenger.support.Ca2;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.survey.postshopping.model.CheckboxAnswer;

public final class CheckboxAnswerChangeCallback implements Function1 {
    public final int caseIndex;
    public final Ca2 callback;
    public final CheckboxAnswer answer;

    public CheckboxAnswerChangeCallback(Ca2 callback, CheckboxAnswer answer, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.answer = answer;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean isSelected = (Boolean) arg;
        switch (caseIndex) {
            case 0: {
                Ca2 targetCallback = callback;
                CheckboxAnswer targetAnswer = answer;
                return CheckboxQuestionScreenKt$CheckboxQuestionScreen$1$3$1$2.selectExclusive(targetCallback, targetAnswer, isSelected);
            }
            default: {
                Ca2 targetCallback = callback;
                CheckboxAnswer targetAnswer = answer;
                return CheckboxQuestionScreenKt$CheckboxQuestionScreen$1$3$1$2.toggleSelection(targetCallback, targetAnswer, isSelected);
            }
        }
    }
}
