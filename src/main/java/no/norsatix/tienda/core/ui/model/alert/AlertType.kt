package no.norsatix.tienda.core.ui.model.alert

/**
 * Represents the type of an alert: critical, warning, information, success or spotlight.
 *
 * @property action An optional action button for the alert.
 */
sealed class AlertType(open val action: AlertActionButton? = null) {
  /**
   * Each subclass overrides action and also passes it to the base constructor, so reading action
   * through AlertType or the subclass returns the same value.
   */
  data class Warning(override val action: AlertActionButton? = null) : AlertType(action)

  data class Information(override val action: AlertActionButton? = null) : AlertType(action)

  data class Critical(override val action: AlertActionButton? = null) : AlertType(action)

  data class Success(override val action: AlertActionButton? = null) : AlertType(action)

  /**
   * Spotlight has its own icon and colours in every mapping.
   */
  data class Spotlight(override val action: AlertActionButton? = null) : AlertType(action)
}
