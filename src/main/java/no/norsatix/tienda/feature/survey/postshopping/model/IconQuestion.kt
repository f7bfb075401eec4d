package no.norsatix.tienda.feature.survey.postshopping.model

import com.belretec.messenger.support.PostShoppingSurveyUiModel

/**
 * Unlike CheckboxQuestion, id here is nullable, so callers must handle a question without an id.
 */
data class IconQuestion(
    val id: Int?,
    val question: String?,
    val answers: List<IconAnswer>,
) : PostShoppingSurveyUiModel
