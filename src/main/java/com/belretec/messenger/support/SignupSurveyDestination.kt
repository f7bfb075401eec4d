package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.survey.signup.SignupSurveyScreen

object SignupSurveyDestination : TypedDestinationSpec<SignupSurveyNavArgs> {
    override val baseRoute: String = "signup_survey_screen"
    /**
     * surveyId is a path segment and screenName is a query value. Both are ints and are read with
     * the same nav type.
     */
    override val route: String = "signup_survey_screen/{surveyId}?screenName={screenName}"

    @Composable
    override fun DestinationScope<SignupSurveyNavArgs>.Content() {
        // lazyComponent must hold SignupSurveyNavArgs, or the cast throws.
        val navArgs = (lazyComponent as LazyValue).value as SignupSurveyNavArgs
        val surveyId: Int = navArgs.surveyId
        val navResultHandler = destinationsNavigator
        val screenName = navArgs.screenName
        SignupSurveyScreen(surveyId, navResultHandler, screenName)
    }

    val transition: TransitionSpec = ComposableRouteRegistrar

    /**
     * Throws when surveyId or screenName is missing. Neither one has a fallback value.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SignupSurveyNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): Any? {
        val navType = SchedulerDefaults.DEFAULT
        val surveyId: Int? = navType.safeGet("surveyId", bundle) as Int?
        if (surveyId != null) {
            val screenName: Int? = navType.safeGet("screenName", bundle) as Int?
            if (screenName != null) {
                return SignupSurveyNavArgs(surveyId, screenName)
            }
            throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        }
        throw RuntimeException("'surveyId' argument is mandatory, but was not present!")
    }

    @JvmStatic
    fun buildRoute(surveyId: Int, screenName: Int): Direction {
        val navType = SchedulerDefaults.DEFAULT
        val surveyIdValue = navType.serializeValue(surveyId)
        val screenNameValue = navType.serializeValue(screenName)
        val routeBuilder = StringBuilder()
        routeBuilder.append(baseRoute)
        routeBuilder.append("/")
        routeBuilder.append(surveyIdValue)
        routeBuilder.append("?screenName=")
        return ComposerUpdater.appendAndCreateLabel(screenNameValue, routeBuilder)
    }

    /**
     * The names must match the placeholders in route.
     */
    override val arguments: List<NamedNavArgument>
        get() = CollectionHelpers.listOf(
            arrayOf(
                KoinHolder2.navArgument(
                    "surveyId",
                    NavArgumentSetup(25)
                ),
                KoinHolder2.navArgument(
                    "screenName",
                    NavArgumentSetup(26)
                )
            )
        )
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun style(): TransitionSpec = transition

    override fun toString(): String = "SignupSurveyScreenDestination"

    override fun invoke(args: Any): Direction {
        val navArgs = args as SignupSurveyNavArgs
        return buildRoute(navArgs.surveyId, navArgs.screenName)
    }
}
