/*
 * Stateless callback casting each argument to OnboardingEvents and passing it to the onboarding
 * pop-up body.
 */
package no.norsatix.tienda.feature.onboarding;

import kotlin.jvm.functions.Function1;

public final class CellOnboardingPopUpHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return CellOnboardingPopUpKt$CellOnboardingPopUp$1.onEvent((OnboardingEvents) obj);
    }
}
