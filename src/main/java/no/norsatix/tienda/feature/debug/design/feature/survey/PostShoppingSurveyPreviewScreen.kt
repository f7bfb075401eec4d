/*
 * Renders the post-shopping survey screen for debug previews, backed by a view model that Koin
 * creates from the survey URL, the id and a true flag. The view model's UI state is collected and
 * drawn by PostShoppingSurveyContent. Every event the content raises goes through
 * handleSurveyEvent. An in-app review request opens the review dialog on the current activity, and
 * any other event is pushed into the view model's viewEvents.
 */
package no.norsatix.tienda.feature.debug.design.feature.survey

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.belretec.messenger.support.AssortmentEvent
import androidx.activity.compose.LocalActivity
import com.ramcosta.composedestinations.result.ResultBackNavigator
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.survey.InAppReviewUtil
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyEvent.ShowInAppReview
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyViewModel
import no.norsatix.tienda.feature.survey.postshopping.ui.PostShoppingSurveyContent
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
fun PostShoppingSurveyPreviewScreen(
    resultNavigator: ResultBackNavigator<Boolean>,
    id: Int,
    surveyUrl: String,
    showTitle: Boolean = true,
    model: PostShoppingSurveyViewModel = koinViewModel(
        parameters = {
            createSurveyKey(
                id,
                surveyUrl
            )
        }
    ),
    util: InAppReviewUtil = koinInject(),
    helper: ResourceHelper = koinInject()
) {
    val activity = LocalActivity.current

    val uiState by model.uiState.collectAsState()
    // Keyed on activity, util and model, so the same handler is reused across recompositions and
    // rebuilt only when one of them changes.
    val onEvent = remember(activity, util, model) {
        { event: AssortmentEvent ->
            handleSurveyEvent(activity, model, util, event)
        }
    }
    PostShoppingSurveyContent(uiState, helper, onEvent)
}

private fun handleSurveyEvent(
    activity: Activity?,
    model: PostShoppingSurveyViewModel,
    util: InAppReviewUtil,
    event: AssortmentEvent
) {
    // If no activity is available, ShowInAppReview does nothing; all other events go through
    // tryEmit without suspending, and its result is ignored.
    when (event) {
        is ShowInAppReview -> activity?.let { util.showInAppReviewDialog(it) }
        else -> model.viewEvents.tryEmit(event)
    }
}

/**
 * The parameters are ordered surveyUrl, then id, then true, unlike this function's arguments; this
 * order must match what the view model definition reads.
 */
private fun createSurveyKey(id: Int, surveyUrl: String): ParametersHolder =
    parametersOf(surveyUrl, id, true)
