/*
 * Records a click on the referrals share-link button as a structured event and passes the screen
 * it came from as the label.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider

@Serializable
internal class ButtonClickReferralsShareLinkEvent(private val fromScreen: String?) : Event, StructuredEvent {
    override fun getEventName(provider: AnalyticsProvider): String = "referrals_share_link_clicked"

    override fun getEventCategory(provider: AnalyticsProvider): String = "referrals"

    override fun getEventAction(provider: AnalyticsProvider): String = "button_click"

    /**
     * The label is null when the caller gives no source screen.
     */
    override fun getEventLabel(provider: AnalyticsProvider): String? = fromScreen

    override fun getEventProperty(provider: AnalyticsProvider): String = "referrals_share_link_clicked"

    /**
     * Returns the fixed event name without the screen, so two instances from different screens
     * print the same.
     */
    override fun toString(): String = "referrals_share_link_clicked"
}
