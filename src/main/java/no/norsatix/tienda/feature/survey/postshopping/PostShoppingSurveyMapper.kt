/*
 * Maps survey API models to post-shopping survey UI models. A question becomes an icon question or
 * a checkbox question. A checkbox question's selections and free text are filled from the answers
 * already given. A receipt maps to a Receipt model with null-safe defaults.
 */
package no.norsatix.tienda.feature.survey.postshopping

import no.norsatix.tienda.api.model.survey.SurveyQuestionDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptDto
import no.norsatix.tienda.feature.survey.postshopping.model.CheckboxAnswer
import no.norsatix.tienda.feature.survey.postshopping.model.FreeTextField
import no.norsatix.tienda.feature.survey.postshopping.model.IconAnswer
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel

/**
 * answeredIds lists chosen answer ids that mark checkboxes as selected. answeredTexts maps
 * question ids to entered free text.
 */
internal fun SurveyQuestionDto.toUiModel(
    answeredIds: List<Int?>,
    answeredTexts: Map<Int, String>,
): PostShoppingSurveyUiModel =
    answers?.firstOrNull()?.iconUrl?.let {
        // Only the first answer's iconUrl decides the type. For example, icon URLs [a, null] give
        // an IconQuestion, while [null, b] give a CheckboxQuestion. This branch passes questionId
        // through as it is, while the checkbox branch falls back to 0.
        PostShoppingSurveyUiModel.IconQuestion(
            id = questionId,
            question = text,
            answers =
                answers?.map { answer ->
                    IconAnswer(
                        answer.iconUrl,
                        answer.text,
                        answer.id,
                    )
                }?.toList() ?: emptyList(),
        )
    } ?: PostShoppingSurveyUiModel.CheckboxQuestion(
            id = questionId ?: 0,
            question = text,
            answers =
                answers?.map { answer ->
                    CheckboxAnswer(
                        selected = answeredIds.contains(answer.id),
                        text = answer.text,
                        id = answer.id,
                    )
                } ?: emptyList(),
            tip = tip,
            buttonText = buttonText,
            exclusive = answers?.firstOrNull()?.exclusive ?: false,
            freeTextField =
                freeTextQuestion?.let {
                    // The text is looked up by question id, so it stays null when questionId is
                    // null or no text was stored for it.
                    FreeTextField(
                        freeTextQuestion = it,
                        enteredText = questionId?.let { questionId -> answeredTexts[questionId] },
                    )
                },
        )

/**
 * A missing button leaves both button fields null, and a missing review flag becomes false.
 */
internal fun SurveyReceiptDto.toUiModel(): PostShoppingSurveyUiModel.Receipt =
    PostShoppingSurveyUiModel.Receipt(
        iconUrl = iconUrl,
        text = text,
        secondaryButtonText = button?.title,
        secondaryButtonUrl = button?.target?.uri,
        shouldTriggerReviewRequest = shouldTriggerReviewRequest ?: false,
    )
