package no.norsatix.tienda.feature.survey.postshopping

import no.norsatix.tienda.api.model.survey.SurveyQuestionDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptDto
import no.norsatix.tienda.feature.survey.postshopping.model.CheckboxAnswer
import no.norsatix.tienda.feature.survey.postshopping.model.FreeTextField
import no.norsatix.tienda.feature.survey.postshopping.model.IconAnswer
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel

internal fun SurveyQuestionDto.toUiModel(
    answeredIds: List<Int?>,
    answeredTexts: Map<Int, String>,
): PostShoppingSurveyUiModel =
    answers?.firstOrNull()?.iconUrl?.let {
        PostShoppingSurveyUiModel.IconQuestion(
            questionId = questionId,
            text = text,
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
            questionId = questionId ?: 0,
            text = text,
            answers =
                answers?.map { answer ->
                    CheckboxAnswer(
                        isSelected = answeredIds.contains(answer.id),
                        text = answer.text,
                        id = answer.id,
                    )
                } ?: emptyList(),
            tip = tip,
            buttonText = buttonText,
            shouldResetOtherAnswers = answers?.firstOrNull()?.exclusive ?: false,
            freeText =
                freeTextQuestion?.let {
                    FreeTextField(
                        title = it,
                        text = questionId?.let { questionId -> answeredTexts[questionId] },
                    )
                },
        )

internal fun SurveyReceiptDto.toUiModel(): PostShoppingSurveyUiModel.Receipt =
    PostShoppingSurveyUiModel.Receipt(
        iconUrl = iconUrl,
        body = text,
        buttonText = button?.title,
        buttonTarget = button?.target?.uri,
        showInAppReview = shouldTriggerReviewRequest ?: false,
    )
