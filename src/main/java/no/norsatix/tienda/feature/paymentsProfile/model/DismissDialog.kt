/*
 * Stateless event emitted by the cancel and dismiss actions of both alert dialogs.
 */
package no.norsatix.tienda.feature.paymentsProfile.model

import com.belretec.messenger.support.UiEvent

internal object DismissDialog : UiEvent
