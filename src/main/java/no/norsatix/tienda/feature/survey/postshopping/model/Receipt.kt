package no.norsatix.tienda.feature.survey.postshopping.model

import com.belretec.messenger.support.PostShoppingSurveyUiModel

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
