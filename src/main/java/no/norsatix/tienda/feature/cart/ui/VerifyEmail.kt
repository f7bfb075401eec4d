/*
 * UI event with no data; being an object, all emissions share one instance.
 */
package no.norsatix.tienda.feature.cart.ui

import com.belretec.messenger.support.UiEvent

object VerifyEmail : UiEvent
