/*
 * Marks the user closing the need-login dialog without choosing an option.
 */
package no.norsatix.tienda.feature.base.dialogs

import com.belretec.messenger.support.UiEvent

object DismissNeedLogin : UiEvent
