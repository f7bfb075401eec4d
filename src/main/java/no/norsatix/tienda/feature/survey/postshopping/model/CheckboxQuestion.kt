package no.norsatix.tienda.feature.survey.postshopping.model

import com.belretec.messenger.support.PostShoppingSurveyUiModel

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
