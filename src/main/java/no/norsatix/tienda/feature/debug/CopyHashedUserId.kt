/*
 * Data-class UiEvent holding the hashed user id string to be copied.
 */
package no.norsatix.tienda.feature.debug

import com.belretec.messenger.support.UiEvent

data class CopyHashedUserId(val hashedUserId: String) : UiEvent
