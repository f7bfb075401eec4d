package no.norsatix.tienda.feature.campaign

import com.belretec.messenger.support.fE0

/**
 * Screen content: a title and its list of items.
 */
data class SanityCampaignUiModel(
    val title: String,
    val items: fE0,
)
