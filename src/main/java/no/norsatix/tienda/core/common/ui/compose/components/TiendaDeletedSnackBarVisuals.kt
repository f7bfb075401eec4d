/*
 * Carries snackbar content for a deletion message, adding an AnnotatedString beside the plain
 * SnackbarVisuals fields so a host can render styled text. Equality, hashing and toString cover
 * all five properties, so instances built from equal values compare equal.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.text.AnnotatedString

class TiendaDeletedSnackBarVisuals(
  override val actionLabel: String? = null,
  override val duration: SnackbarDuration = SnackbarDuration.Short,
  override val message: String = "",
  override val withDismissAction: Boolean = false,
  val formattedMessage: AnnotatedString,
)
  : SnackbarVisuals {

  /**
   * Chains fields by multiplying by 31. A null actionLabel counts as 0, and the boolean maps to
   * 1231 or 1237; for example, withDismissAction false adds 1237 before the final multiply and the
   * addition of formattedMessage.
   */
  override fun hashCode(): Int {
    val actionLabel = this.actionLabel
    return ((((((if (actionLabel != null)
      actionLabel.hashCode()
      else 0) * 31 + duration.hashCode()) * 31 + message.hashCode()) * 31) + (if (withDismissAction)
        1231
        else 1237)) * 31) + this.formattedMessage.hashCode()
  }

  override fun toString(): String {
    return "TiendaDeletedSnackBarVisuals(actionLabel=" + actionLabel + ", duration=" + this.duration + ", message=" + message + ", withDismissAction=" + withDismissAction + ", formattedMessage=" + this.formattedMessage + ')'
  }

  /**
   * Checks each field in declaration order and stops at the first mismatch, matching hashCode,
   * which uses the same five fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (!(other is TiendaDeletedSnackBarVisuals)) {
      return false
    }
    val visuals = other
    if (actionLabel != visuals.actionLabel) {
      return false
    }
    if (duration != visuals.duration) {
      return false
    }
    if (message != visuals.message) {
      return false
    }
    if (withDismissAction != visuals.withDismissAction) {
      return false
    }
    if (formattedMessage != visuals.formattedMessage) {
      return false
    }
    return true
  }
}
