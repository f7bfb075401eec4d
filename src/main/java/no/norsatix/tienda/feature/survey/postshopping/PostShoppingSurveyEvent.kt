/*
 * Events the survey screen sends as the user acts; AnswerAndShowNext carries one question's id,
 * the chosen answer ids and any free text.
 */
package no.norsatix.tienda.feature.survey.postshopping

import com.belretec.messenger.support.UiEvent

/**
 * What the user does in the post-delivery survey: answer a question and go on, go back, open the
 * receipt's referral link, or ask for the in-app review.
 */
sealed interface PostShoppingSurveyEvent : UiEvent {
    data object GoBack : PostShoppingSurveyEvent

    /**
     * The answers picked for one question, with the free text typed beside them (if any).
     */
    data class AnswerAndShowNext(
        val questionId: Int,
        val selectedAnswerIds: List<Int>,
        val additionalFreeText: String?,
    ) : PostShoppingSurveyEvent {
        /**
         * ids and freeText are read-only aliases, not constructor properties, so equals, hashCode
         * and copy ignore them.
         */
        val ids: List<Int> get() = selectedAnswerIds
        val freeText: String? get() = additionalFreeText
    }

    data class ReferralButtonClicked(val url: String) : PostShoppingSurveyEvent

    data object ShowInAppReview : PostShoppingSurveyEvent
}
