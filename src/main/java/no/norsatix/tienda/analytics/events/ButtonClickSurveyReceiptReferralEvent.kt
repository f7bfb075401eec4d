/*
 * Reports a referrals button click as a structured event whose name and action are both fixed
 * strings.
 */
package no.norsatix.tienda.analytics.events

import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.model.AnalyticsProvider

internal class ButtonClickSurveyReceiptReferralEvent(private val category: String) : StructuredEvent {
    override fun getEventName(provider: AnalyticsProvider): String = "referrals_button_clicked"

    /**
     * Only the category varies, and it is passed through unchanged from the constructor.
     */
    override fun getEventCategory(provider: AnalyticsProvider): String = category

    override fun getEventAction(provider: AnalyticsProvider): String = "referrals_button_clicked"
}
