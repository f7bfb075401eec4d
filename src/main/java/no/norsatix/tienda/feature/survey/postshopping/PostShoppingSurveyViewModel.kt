/*
 * Runs a multi-step post-shopping survey. It loads the survey from its URL when created, then
 * picks each question with `survey.nextQuestion` based on the answer ids gathered so far, and
 * keeps every shown question on a stack so the user can go back. Each forward answer first shows
 * the next question, then sends all answers collected so far, flagged complete when no question is
 * left. A non-null receipt replaces the screen with a completion message and tracks a screen view.
 * Going back from the first question, or finishing without a receipt, emits `PopBack`.
 */
package no.norsatix.tienda.feature.survey.postshopping

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ButtonClickSurveyReceiptReferralEvent
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.api.model.survey.AnswerText
import no.norsatix.tienda.api.model.survey.SurveyQuestionDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Retry
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.survey.PostShoppingSurveyRepository
import no.norsatix.tienda.feature.survey.SurveyIdException
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel
import timber.log.Timber
import java.util.Stack

class PostShoppingSurveyViewModel(
	private val surveyUrl: String,
	private val analyticsScreenNameId: Int,
	private val surveyRepository: PostShoppingSurveyRepository,
	private val analyticsHelper: AnalyticsHelper,
	private val deepLinker: DeepLinker,
	private val appEvents: MutableSharedFlow<Any>,
	private val resourceHelper: ResourceHelper,
) : BaseViewModel<PostShoppingSurveyUiModel>() {
	/**
	 * Set only by `loadSurvey`; if it is read before a load succeeds it throws, and the send path
	 * catches that exception.
	 */
	private lateinit var survey: SurveyQuestionDto

	/**
	 * The top of the stack is the question on screen, so a size of one means the user is on the
	 * first question.
	 */
	private val navigationStack = Stack<SurveyQuestionDto>()
	/**
	 * Answers pile up across questions, and the whole set is sent each time; going back removes
	 * the ids of the questions left behind.
	 */
	private val selectedAnswerIds = mutableSetOf<Int>()
	private val selectedAnswerTexts = mutableMapOf<Int, String>() // <QID, Text>

	init {
		loadSurvey()
	}

	override fun onEvent(event: UiEvent) {
		when (event) {
			is PostShoppingSurveyEvent -> when (event) {
				PostShoppingSurveyEvent.GoBack -> showPreviousQuestion()
				is PostShoppingSurveyEvent.AnswerAndShowNext -> {
					selectedAnswerIds += event.ids
					// A null `freeText` keeps any stored text for that question, while blank text
					// clears it.
					event.freeText?.let {
						if (it.isNotBlank()) selectedAnswerTexts[event.questionId] = it
						else selectedAnswerTexts.remove(event.questionId)
					}
					sendAnswerAndShowNext()
				}
				is PostShoppingSurveyEvent.ReferralButtonClicked -> {
					viewModelScope.launch {
						val url = event.url
						referralButtonClicked(url)
					}
				}

				PostShoppingSurveyEvent.ShowInAppReview -> {}
			}
			is Retry -> {
				loadSurvey()
			}
		}
	}

	private fun loadSurvey() {
		viewModelScope.launch {
			try {
				// `!!` turns a null survey into an exception, which the catch below shows as the
				// failed state.
				survey = surveyRepository.getSurveyByUrl(surveyUrl)!!
				showNextQuestion()
			} catch (e: Exception) {
				failedToShowSurvey(e)
			}
		}
	}

	private fun sendAnswerAndShowNext() {
		// The next question is pushed before sending, so `complete` is true only when no further
		// question exists, for example after the last answer.
		val complete = showNextQuestion()
		sendSurveyQuestion(complete)
	}

	private fun sendSurveyQuestion(complete: Boolean) {
		viewModelScope.launch {
			try {
				val qid = survey.id?.toInt()
					?: throw SurveyIdException("Survey id is null for url: $surveyUrl")

				val receipt = surveyRepository.sendReceipt(
					surveyId = qid,
					surveyType = survey.surveyType,
					selectedIds = selectedAnswerIds.toList(),
					selectedAnswerTexts = selectedAnswerTexts.map { AnswerText(it.key, it.value) },
					complete = complete,
				)

				receiptReceived(receipt, complete)
			} catch (e: Exception) {
				// A failed final send still closes the screen, but a failed intermediate send is
				// only logged.
				if (complete) {
					Timber.w(e, "No more question. No receipt.")
					appEvents.tryEmit(AppEvent.PopBack)
				} else {
					Timber.d(e, "Failed to send survey question")
				}
			}
		}
	}

	private fun receiptReceived(receipt: SurveyReceiptDto?, complete: Boolean) {
		if (receipt != null) {
			showCompleteMessage(receipt)
		} else {
			if (complete) {
				Timber.d("No receipt. Finish")
				appEvents.tryEmit(AppEvent.PopBack)
			} else {
				Timber.d("No receipt")
			}
		}
	}

	private fun showCompleteMessage(receipt: SurveyReceiptDto) {
		Timber.d("Receipt: ${receipt.text}")
		trackReceiptScreenView()
		state.value = UiModel.Success(receipt.toUiModel())

		// The stored free texts are not cleared here.
		navigationStack.clear()
		selectedAnswerIds.clear()
	}

	/**
	 * Returns true when no next question exists, and then leaves the stack and screen unchanged.
	 */
	private fun showNextQuestion(): Boolean {
		// Marks the question being left as answered before the next one is chosen.
		getCurrentQuestion()?.run { answered = true }

		val nextQuestion = survey.nextQuestion(selectedAnswerIds.toList())
		if (nextQuestion != null) {
			Timber.d("Show: %s", nextQuestion.text)
			navigationStack.add(nextQuestion)
			showQuestion()
		} else {
			return true
		}

		return false
	}

	private fun showPreviousQuestion() {
		if (oneScreenInStack()) {
			appEvents.tryEmit(AppEvent.PopBack)
		} else {
			// The popped question is the one on screen, so its answer ids and free text are
			// dropped.
			val stackQuestion = navigationStack.pop()
			Timber.d("Pop: %s", stackQuestion.text)
			stackQuestion.answered = false
			stackQuestion.answers?.forEach { selectedAnswerIds.remove(it.id) }
			stackQuestion.questionId?.let { selectedAnswerTexts.remove(it) }
			// The question below is rendered with its earlier answers still selected, and only
			// then are its ids removed, so answering it again does not add to them.
			showQuestion()
			// When going back, remove previously answered question
			getCurrentQuestion()?.also { question ->
				question.answers?.forEach { selectedAnswerIds.remove(it.id) }
			}
		}
	}

	/**
	 * `<= 1` also covers an empty stack, for example when the survey never loaded.
	 */
	private fun oneScreenInStack() = navigationStack.size <= 1

	private fun getCurrentQuestion(): SurveyQuestionDto? =
		if (navigationStack.isEmpty()) null else navigationStack.peek()

	private fun showQuestion() {
		getCurrentQuestion()?.let {
			state.value = UiModel.Success(
				it.toUiModel(
					answeredIds = selectedAnswerIds.toList(),
					answeredTexts = selectedAnswerTexts
				)
			)
		}
	}

	private suspend fun referralButtonClicked(url: String) {
		val navigation = deepLinker.generateNavigation(
			url = url,
			isInclusive = true
		)

		// Any navigation result other than `Direction` is ignored, with no tracking and no event.
		if (navigation is Navigation.Direction) {
			analyticsHelper.track(
				ButtonClickSurveyReceiptReferralEvent(category = getReceiptScreenName())
			)
			appEvents.tryEmit(AppEvent.Navigate(navigation))
		}
	}

	private fun failedToShowSurvey(e: Throwable) {
		Timber.d(e, "Failed to download survey")
		state.value = UiModel.Failed(resourceHelper.getString(R.string.survey_failed))
	}

	private fun trackReceiptScreenView() {
		analyticsHelper.track(
			ScreenViewEvent(
				screenName = getReceiptScreenName(),
				navigationStyle = ScreenViewNavigationStyle.POPUP
			)
		)
	}

	private fun getReceiptScreenName(): String {
		// The receipt screen name is the suffix string formatted with the base screen name.
		val baseScreenName = resourceHelper.getString(analyticsScreenNameId)
		return resourceHelper.getString(
			R.string.analytics_screen_survey_receipt_suffix,
			baseScreenName
		)
	}
}
