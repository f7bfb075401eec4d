/*
 * Records a click on the referrals terms-and-conditions button as a structured event whose name,
 * category, action and property are all fixed strings.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider

/**
 * It has no constructor fields, so every instance serializes and reports the same values.
 */
@Serializable
internal class ButtonClickReferralsTermsAndConditionEvent : Event, StructuredEvent {
    override fun getEventName(provider: AnalyticsProvider): String = "referrals_terms_and_condition_clicked"

    override fun getEventCategory(provider: AnalyticsProvider): String = "referrals"

    override fun getEventAction(provider: AnalyticsProvider): String = "button_click"

    override fun getEventProperty(provider: AnalyticsProvider): String = "referrals_terms_and_condition_clicked"

    override fun toString(): String = "referrals_terms_and_condition_clicked"
}
