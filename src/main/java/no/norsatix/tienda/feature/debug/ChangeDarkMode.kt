/*
 * Data-class UiEvent holding the DarkMode value a dark-mode change carries.
 */
package no.norsatix.tienda.feature.debug

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode

data class ChangeDarkMode(val darkMode: DarkMode) : UiEvent
