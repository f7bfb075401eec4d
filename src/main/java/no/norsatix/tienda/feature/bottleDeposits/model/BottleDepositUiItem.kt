/*
 * Display row for one deposit: identifier, created time, status and optional refund record.
 */
package no.norsatix.tienda.feature.bottleDeposits.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class BottleDepositUiItem(
    val identifier: String,
    val createdTimeText: String,
    val createdTime: String,
    val status: StatusType,
    val statusText: String,
    val refundRecord: RefundRecordUiItem? = null,
) : GenericListItem {
    /**
     * Fixed values: no title, and never requests accessibility focus.
     */
    override val title: String? = null
    override val requestAccessibilityFocus: Boolean = false
}
