/*
 * Draws a footer as a column: a divider across the top, a small vertical gap, then the item's
 * title. The title spans the full width with horizontal padding, uses the label style in the
 * primary text colour, and takes its alignment from the item.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun DividedFooter(
  item: DividedFooter,
  modifier: Modifier = Modifier,
) = Column(
  modifier = modifier,
  horizontalAlignment = Alignment.Start,
) {
  KDivider()
  // The spacer's height sets the gap between the divider and the title.
  Spacer(Modifier.fillMaxWidth().height(SpacingTokens.Small))
  // The column aligns its children to the start, but this text fills the width, so only
  // item.textAlign decides where the title lines sit.
  Text(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = SpacingTokens.Small),
    text = item.title,
    textAlign = item.textAlign,
    style = TiendaTheme.typography.label.copy(
      color = TiendaTheme.semanticColors.text.primary,
    ),
  )
}
