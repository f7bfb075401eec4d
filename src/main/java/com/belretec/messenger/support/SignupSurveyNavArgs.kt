/*
 * Carries a survey id and an analytics screen-name resource id, printed by toString as
 * SignupSurveyScreenDestinationNavArgs.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

data class SignupSurveyNavArgs(
    val surveyId: Int,
    val screenName: Int = R.string.analytics_screen_survey,
) {
    override fun toString(): String {
        return "SignupSurveyScreenDestinationNavArgs(surveyId=$surveyId, screenName=$screenName)"
    }
}
