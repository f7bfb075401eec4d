/*
 * Describes the signup-survey destination with the default style: surveyId is a path segment and
 * screenName a query parameter, both integers. argsFrom reads them back from a Bundle, or from a
 * SavedStateHandle converted to one, and throws if either is absent; invoke writes them into a
 * route with the same placeholders, defaulting screenName to the survey analytics string. Content
 * passes the survey id, navigator and screen name to SignupSurveyScreen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.feature.survey.signup.SignupSurveyScreen

object SignupSurveyDestination : TypedDestinationSpec<SignupSurveyNavArgs> {
    override val baseRoute: String = "signup_survey_screen"

    /**
     * These placeholder names are the keys argsFrom reads; they must match the arguments list.
     */
    override val route: String = "$baseRoute/{surveyId}?screenName={screenName}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("surveyId") {
                type = intNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<SignupSurveyNavArgs>.Content() {
        SignupSurveyScreen(navArgs.surveyId, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): SignupSurveyNavArgs {
        // Survey id has no default, so a missing one throws.
        val surveyId = intNavType.safeGet(bundle, "surveyId")
            ?: throw RuntimeException("'surveyId' argument is mandatory but was not present!")
        // Throws even though invoke gives screenName a default, since the Bundle must hold the
        // serialised value.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return SignupSurveyNavArgs(surveyId, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): SignupSurveyNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the args and reuses the operator below, so both routes come out identical.
     */
    override fun invoke(navArgs: SignupSurveyNavArgs): Direction = with(navArgs) { invoke(surveyId, screenName) }

    operator fun invoke(
        surveyId: Int,
        screenName: Int = R.string.analytics_screen_survey,
    ): Direction = Direction("$baseRoute/${intNavType.serializeValue(surveyId)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "SignupSurveyScreenDestination"
}
