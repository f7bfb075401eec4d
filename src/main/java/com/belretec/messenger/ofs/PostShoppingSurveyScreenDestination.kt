/*
 * Defines a default-style navigation destination for a survey screen that takes an integer screen
 * name, a survey URL and a full-screen flag. The screen name and the URL are path segments and the
 * flag is a query parameter. invoke serializes the values into a Direction that matches the route.
 * argsFrom rebuilds the argument holder from a Bundle or a SavedStateHandle. Content hands the
 * three values to PostShoppingSurveyScreen.
 */
package com.belretec.messenger.ofs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.belretec.messenger.support.toArgsBundle
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.survey.postshopping.ui.PostShoppingSurveyScreen

/**
 * isFullScreen defaults to true for callers, but argsFrom still requires it in the bundle.
 */
data class PostShoppingSurveyNavArgs(
    val screenName: Int,
    val surveyUrl: String,
    val isFullScreen: Boolean = true,
)

object PostShoppingSurveyScreenDestination : TypedDestinationSpec<PostShoppingSurveyNavArgs> {
    override val baseRoute: String = "post_shopping_survey_screen"

    /**
     * The placeholder names must match the names declared in arguments and the keys read by
     * argsFrom.
     */
    override val route: String = "$baseRoute/{screenName}/{surveyUrl}?isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * Rebuilt on every access. Each entry ties a placeholder to its nav type so the navigation
     * library can parse it.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
            },
            navArgument("surveyUrl") {
                type = stringNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<PostShoppingSurveyNavArgs>.Content() {
        PostShoppingSurveyScreen(navArgs.screenName, navArgs.surveyUrl, navArgs.isFullScreen)
    }

    /**
     * Each key must be present. A missing screenName, surveyUrl or isFullScreen throws
     * RuntimeException instead of using a default.
     */
    override fun argsFrom(bundle: Bundle?): PostShoppingSurveyNavArgs {
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is mandatory but was not present!")
        val surveyUrl = stringNavType.safeGet(bundle, "surveyUrl")
            ?: throw RuntimeException("'surveyUrl' argument is mandatory but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return PostShoppingSurveyNavArgs(screenName, surveyUrl, isFullScreen)
    }

    /**
     * Goes through a Bundle so that the saved-state path uses the same checks as the bundle path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): PostShoppingSurveyNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the three-argument overload so both entry points build identical routes.
     */
    override fun invoke(navArgs: PostShoppingSurveyNavArgs): Direction = with(navArgs) { invoke(screenName, surveyUrl, isFullScreen) }

    /**
     * Each value goes through its nav type's serializer before insertion. invoke(3, url) gives the
     * serialized 3, then the serialized url, then isFullScreen set to the serialized true.
     */
    operator fun invoke(
        screenName: Int,
        surveyUrl: String,
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute/${intNavType.serializeValue(screenName)}/${stringNavType.serializeValue(surveyUrl)}?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "PostShoppingSurveyScreenDestination"
}
