/*
 * Draws two coupon rows in the cart as filled cards with the same look: a horizontally inset,
 * full-width card on a secondary background with rounded corners, holding an icon, a small gap and
 * a text. AddClaimableCoupon is the tappable entry that asks for a coupon. It puts an outlined
 * ticket icon inside a small bordered surface and takes its label from the ResourceHelper.
 * AddedClaimableCoupon shows a coupon that is already applied. It uses a filled, tinted ticket
 * icon and the description given by the caller, and it takes no taps.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.helper.ResourceHelper

import org.koin.compose.koinInject

/**
 * Both parameters have defaults: the helper comes from Koin, and onEvent does nothing, so a caller
 * that leaves it out gets a card that shows a ripple but takes no action.
 */
@Composable
fun AddClaimableCoupon(
  helper: ResourceHelper = koinInject(),
  onEvent: () -> Unit = {}
) {
  // Padding comes before background and click handling, so the horizontal inset stays outside both
  // the painted area and the tap area. The Int passed to RoundedCornerShape is a percentage of the
  // shape's size, not dp.
  KCard(
    modifier = Modifier
      .padding(horizontal = SpacingTokens.Small)
      .background(
        color = TiendaTheme.semanticColors.background.secondary,
        shape = RoundedCornerShape(8)
      )
      .clickableRipple(onClick = { onEvent() })
      .fillMaxWidth(),
    type = CardType.FILLED
  ) {
    Row(
      modifier = Modifier.padding(SpacingTokens.xSmall),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The surface has the size of a small icon, a 1dp rounded border and the primary background,
      // so the icon sits in a framed box that stands out from the secondary card colour.
      Surface(
        modifier = Modifier
          .size(TiendaDimensions.iconSmall)
          .border(
            width = 1.dp,
            color = TiendaTheme.semanticColors.border.default,
            shape = RoundedCornerShape(SpacingTokens.tiny)
          ),
        color = TiendaTheme.semanticColors.background.primary
      ) {
        // A null description marks the icon as decorative, and accessibility services skip it
        // because the label beside it carries the meaning.
        Icon(
          painter = painterResource(R.drawable.ic_ticket),
          contentDescription = null,
        )
      }
      Spacer(modifier = Modifier.width(SpacingTokens.Small))
      Text(
        text = helper.getString(R.string.cart_coupon_coupon_entry_text),
        style = TiendaTheme.typography.label,
      )
    }
  }
}

/**
 * The card has no click modifier, so it only displays the coupon it is given.
 */
@Composable
fun AddedClaimableCoupon(
  description: String
) {
  KCard(
    modifier = Modifier
      .padding(horizontal = SpacingTokens.Small)
      .background(
        color = TiendaTheme.semanticColors.background.secondary,
        shape = RoundedCornerShape(8)
      )
      .fillMaxWidth(),
    type = CardType.FILLED
  ) {
    Row(
      modifier = Modifier.padding(SpacingTokens.xSmall),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The filled ticket is loaded as a vector and tinted with the theme's text-and-icon colour,
      // while the entry row draws its icon untinted through a painter.
      Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_ticket_fill),
        contentDescription = null,
        tint = TiendaTheme.semanticColors.textAndIcon.color,
      )
      Spacer(modifier = Modifier.width(SpacingTokens.Small))
      Text(
        text = description,
        style = TiendaTheme.typography.bodyLarge
      )
    }
  }
}
