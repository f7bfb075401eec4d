package no.norsatix.tienda.feature.survey.postshopping.model

/**
 * One step of the post-delivery survey as shown: a question answered by icons, a question with checkboxes (and free text), or the closing receipt.
 */
sealed interface PostShoppingSurveyUiModel {

    /**
     * The exclusive flag and the optional freeTextField change how answers are chosen, so they are
     * kept beside the answer list.
     */
    data class CheckboxQuestion(
        val id: Int,
        val question: String?,
        val answers: List<CheckboxAnswer>,
        val tip: String?,
        val buttonText: String?,
        val exclusive: Boolean,
        val freeTextField: FreeTextField?
    ) : PostShoppingSurveyUiModel

    /**
     * Unlike CheckboxQuestion, id here is nullable, so callers must handle a question without an id.
     */
    data class IconQuestion(
        val id: Int?,
        val question: String?,
        val answers: List<IconAnswer>,
    ) : PostShoppingSurveyUiModel

    /**
     * The secondary button text and its URL are both nullable, and shouldTriggerReviewRequest is a
     * separate required flag.
     */
    data class Receipt(
        val iconUrl: String?,
        val text: String?,
        val secondaryButtonText: String?,
        val secondaryButtonUrl: String?,
        val shouldTriggerReviewRequest: Boolean,
    ) : PostShoppingSurveyUiModel
}
