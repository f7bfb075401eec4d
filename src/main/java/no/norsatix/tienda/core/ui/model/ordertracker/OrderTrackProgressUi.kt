/*
 * Bundles what an order-tracker progress indicator shows: fill amount, status and colour variant.
 */
package no.norsatix.tienda.core.ui.model.ordertracker

data class OrderTrackProgressUi(
    val percent: Float,
    val status: ProgressStatus,
    val variant: ProgressVariant,
)
