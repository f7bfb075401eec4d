package no.norsatix.tienda.core.ui.model.alert

import no.norsatix.tienda.app.navigation.model.Navigation

/**
 * An action button that can be used in [AlertType].
 *
 * @param title The title of the action button.
 * @property navigation The navigation to be triggered when the action button is clicked, if any.
 * @property showCloseButton Whether to show a close button or not.
 * @property closeButtonCustomText The custom text to be displayed on the close button, if any.
 */
data class AlertActionButton(
  val title: String,
  val navigation: Navigation? = null,
  val showCloseButton: Boolean = false,
  val closeButtonCustomText: String? = null,
)
