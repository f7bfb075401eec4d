/*
 * Draws a small tinted close glyph that acts as a button and shows a pressed background while it
 * is held down. The composable keeps its own interaction source and hands it to clickable, so
 * presses are reported into it. A launched effect collects those interactions into a remembered
 * boolean, and the background colour reads that boolean on each recomposition.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun TiendaCloseIcon(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  contentDescription: String = stringResource(R.string.common_close),
) {
  // Remembered so the same source survives recomposition; a new instance would restart the effect
  // keyed on it and lose the pressed state.
  val interactionSource = remember { MutableInteractionSource() }
  val isPressedState = remember { mutableStateOf(false) }
  // Tracks the press state so the background can switch while pressed
  LaunchedEffect(interactionSource) {
    // Runs while the effect stays in composition; Release and Cancel both clear the flag, so an
    // aborted gesture does not leave the pressed colour showing.
    interactionSource.interactions.collect { interaction ->
      when (interaction) {
        is PressInteraction.Press -> {
          isPressedState.value = true
        }

        is PressInteraction.Release,
        is PressInteraction.Cancel -> {
          isPressedState.value = false
        }
      }
    }
  }
  // Padding comes before size, so the glyph area is iconSmall square inside an outer iconSmall
  // ring. Background and click target cover only that inner square. ContentScale.None draws the
  // vector unscaled, and indication is null because the pressed background stands in for the
  // ripple.
  Image(
    painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_x)),
    contentDescription = contentDescription,
    colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.icon.primary),
    contentScale = ContentScale.None,
    modifier = modifier
      .padding(TiendaDimensions.iconSmall)
      .size(TiendaDimensions.iconSmall)
      .background(
        color = if (isPressedState.value) TiendaTheme.semanticColors.background.pressed
          else TiendaTheme.semanticColors.background.normal,
        shape = RoundedCornerShape(SpacingTokens.cornerRadius),
      )
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
      ),
  )
}
