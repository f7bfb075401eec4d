/*
 * Shows a post-shopping survey and sends user actions back to its view model.
 * PostShoppingSurveyScreen gets a view model built from the survey URL and id, collects its
 * uiState and passes it to PostShoppingSurveyContent. That function picks a screen for each
 * question type, or wraps a retry prompt or spinner in SurveyBaseScreen. Every event returns
 * through one callback: ShowInAppReview is handled here, and all others go to the view model's
 * viewEvents.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.survey.InAppReviewUtil
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyEvent.ShowInAppReview
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyViewModel
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel.CheckboxQuestion
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel.IconQuestion
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel.Receipt
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun PostShoppingSurveyContent(
    state: UiModel<PostShoppingSurveyUiModel>,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit
) {
    // Any state that is neither Success nor Failed falls to the spinner branch.
    when(state) {
        is UiModel.Success -> {
            // The screen depends on the concrete type of the data, and each screen gets the same
            // resourceHelper and onEvent.
            when (state.data) {
                is CheckboxQuestion -> CheckboxQuestionScreen(state.data, resourceHelper, onEvent)
                is IconQuestion -> IconQuestionScreen(state.data, resourceHelper, onEvent)
                is Receipt -> ReceiptScreen(state.data, resourceHelper, onEvent)
            }
        }
        is UiModel.Failed -> {
            SurveyBaseScreen(onEvent, true) {
                // A null message falls back to the generic failure string, and retry sends Retry
                // through onEvent like any other event.
                ErrorRetry(state.message ?: resourceHelper.getString(R.string.data_status_generic_fail),
                    resourceHelper, onRetry = { onEvent(Retry) })
            }
        }
        else -> {
            SurveyBaseScreen(onEvent, true) {
                CircularProgressIndicator()
            }
        }
    }
}

@SuppressLint("ComposeViewModelForwarding")
@Composable
fun PostShoppingSurveyScreen(
    surveyId: Int,
    surveyUrl: String,
    isClosable: Boolean = true,
    model: PostShoppingSurveyViewModel = koinViewModel(parameters = { parametersOf(surveyUrl, surveyId, false) }),
    util: InAppReviewUtil = koinInject(),
    helper: ResourceHelper = koinInject()
) {
    // The as? cast gives null when the context is not an Activity, and the review dialog is then
    // skipped.
    val activity = LocalContext.current as? Activity
    // Reading value during composition makes each new state recompose the content.
    val state = model.uiState.collectAsState().value

    PostShoppingSurveyContent(state, helper) {
        // tryEmit does not suspend, and its result is ignored.
        when (it) {
            is ShowInAppReview -> if (activity != null) util.showInAppReviewDialog(activity)
            else -> model.viewEvents.tryEmit(it)
        }
    }

}
