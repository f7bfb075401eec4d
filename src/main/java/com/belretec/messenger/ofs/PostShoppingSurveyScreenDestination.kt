package com.belretec.messenger.ofs
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.survey.postshopping.ui.PostShoppingSurveyScreen

object PostShoppingSurveyScreenDestination : DirectionDestinationSpec {
    const val ROUTE: String = "post_shopping_survey_screen/{screenName}/{surveyUrl}?isFullScreen={isFullScreen}"
    const val BASE_ROUTE: String = "post_shopping_survey_screen"
    @Composable
    override fun DestinationScope<Unit>.Content() {
        val postShoppingSurveyNavArgs: PostShoppingSurveyNavArgs =
            (argsLazy as LazyValue).value as PostShoppingSurveyNavArgs
        PostShoppingSurveyScreen(
            postShoppingSurveyNavArgs.screenName,
            postShoppingSurveyNavArgs.surveyUrl,
            postShoppingSurveyNavArgs.isFullScreen
        )
    }

    override fun argsFrom(bundle: Bundle?): Unit {
        // screenName is an Int, so createRoute serialises it with IntArgType and not the string
        // serializer.
        val screenName: Int = IntArgType.INSTANCE.get("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is mandatory, but was not present!")
        val surveyUrl: String = StringArgType.INSTANCE.get("surveyUrl", bundle) as String?
            ?: throw RuntimeException("'surveyUrl' argument is mandatory, but was not present!")
        // A missing isFullScreen throws even though it is a query parameter, because the field is
        // not nullable.
        val isFullScreen: Boolean = BooleanArgType.INSTANCE.get("isFullScreen", bundle) as Boolean?
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return PostShoppingSurveyNavArgs(screenName, surveyUrl, isFullScreen)
    }

    override val style: DestinationStyle get() {
        return DestinationStyle.Default
    }

    /**
     * Builds e.g. "post_shopping_survey_screen/3/<surveyUrl>?isFullScreen=false"; only surveyUrl
     * goes through the string serializer.
     */
    fun createRoute(screenName: Int, surveyUrl: String, isFullScreen: Boolean): DirectionTarget {
        val screenName2: String = IntArgType.INSTANCE.serialize(screenName)
        val surveyUrl2: String = StringArgSerializer.serialize("surveyUrl", surveyUrl)
        val isFullScreen2: String = BooleanArgType.INSTANCE.serialize(isFullScreen)
        val builder = StringBuilder()
        TextAppender.appendAll(builder, BASE_ROUTE, "/", screenName2, "/")
        return RouteStrings.toDirection(builder, surveyUrl2, "?isFullScreen=", isFullScreen2)
    }

    /**
     * The names must match ROUTE's placeholders.
     */
    override val arguments: List<NamedNavArgument> get() {
        return Lists.of(
            arrayOf(
                CommonFunctions.navArgument("screenName", SurveyArgumentSetup(22)),
                CommonFunctions.navArgument("surveyUrl", SurveyArgumentSetup(23)),
                CommonFunctions.navArgument("isFullScreen", SurveyArgumentSetup(24))
            )
        )
    }

    override val baseRoute: String get() {
        return BASE_ROUTE
    }

    override val deepLinks: List<NavDeepLink> get() {
        return emptyList()
    }

    override val route: String get() {
        return ROUTE
    }

    override fun invoke(navArgs: Any): Direction {
        val postShoppingSurveyNavArgs: PostShoppingSurveyNavArgs = navArgs as PostShoppingSurveyNavArgs
        return PostShoppingSurveyScreenDestination.createRoute(
            postShoppingSurveyNavArgs.screenName,
            postShoppingSurveyNavArgs.surveyUrl,
            postShoppingSurveyNavArgs.isFullScreen
        )
    }

    override fun toString(): String {
        return "PostShoppingSurveyScreenDestination"
    }
}
