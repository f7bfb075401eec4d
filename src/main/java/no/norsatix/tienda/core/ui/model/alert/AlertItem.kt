package no.norsatix.tienda.core.ui.model.alert

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * Represents an item that contains information about a specific alert.
 *
 * @param title The title of the alert.
 * @param requestAccessibilityFocus Indicates whether accessibility focus should be requested for
 *   the alert.
 * @property id The id of the alert.
 * @property description The description of the alert.
 * @property alertType The type of the alert. See the [AlertType] documentation for more
 *   information.
 * @property hasCloseIcon Indicates whether the alert has a close icon.
 * @property dismissUrl The url to use when dismissing the alert.
 * @property hideIcon Indicates whether the alert icon should be hidden.
 */
data class AlertItem(
  override val title: String? = null,
  override val requestAccessibilityFocus: Boolean = false,
  val id: String? = null,
  val description: String = "",
  val alertType: AlertType,
  val hasCloseIcon: Boolean = true,
  val dismissUrl: String? = null,
  val hideIcon: Boolean = false,
) : GenericListItem
