package no.norsatix.tienda.core.ui.model.ordertracker

import com.belretec.messenger.support.IH1

/**
 * Pairs a progress fraction with a status and a colour variant; the percent range is not checked
 * here.
 */
data class OrderTrackProgressUi(
    val percent: Float,
    val status: IH1,
    val variant: ProgressVariant,
)
