/*
 * Singleton UI event without payload; every reference shares one instance.
 */
package no.norsatix.tienda.core.ui.model

import com.belretec.messenger.support.UiEvent

object Nope : UiEvent
