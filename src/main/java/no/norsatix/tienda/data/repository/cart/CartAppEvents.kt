package no.norsatix.tienda.data.repository.cart

/** Sent on AppEventsHelper.events once the app has started; the cart then refreshes. */
object AppStartedEvent

/** Sent on AppEventsHelper.events to empty the cart and fetch it again. */
object ResetCartEvent
