/*
 * Groups home screen flags and data in one immutable value, whose defaults describe a first load
 * with no splash, survey or onboarding.
 */
package no.norsatix.tienda.feature.home.model

import no.norsatix.tienda.api.model.blocks.OnboardingDto

data class HomeComponentUiModel(
    val scrollToTop: Boolean = false,
    private val isFirstLoad: Boolean = true,
    val showSplashScreen: Boolean = false,
    val surveyId: Int? = null,
    val onboarding: OnboardingDto? = null,
    val showPushNotificationDialogAgain: Boolean = false
)
