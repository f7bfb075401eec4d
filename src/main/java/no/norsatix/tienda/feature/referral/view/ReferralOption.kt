/*
 * Renders a numbered list of referral options: the container walks the list and passes each option
 * with a one-based number to ReferralOption, which draws that number on a filled circle beside the
 * option's title and subtitle.
 */
package no.norsatix.tienda.feature.referral.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.referral.model.ReferralsOption

@Composable
fun ReferralOption(referralsOption: ReferralsOption, i: Int) {
    // Captured here so the drawBehind lambda below draws with a plain Color value.
    val backgroundColor: Color = TiendaTheme.semanticColors.b.b

    Row {
        Text(
            // The option number sits on a filled circle
            modifier = Modifier.padding(top = SpacingScale.f, start = SpacingScale.g).drawBehind {
                // The circle is centred on the Text's bounds by default and has a fixed 36-pixel
                // radius, so it does not grow with wider numbers.
                drawCircle(
                    color = backgroundColor,
                    radius = 36f
                )
            },
            text = "${i}",
            style = TiendaTheme.typography.q
        )
        Column(modifier = Modifier.padding(horizontal = SpacingScale.f, vertical = SpacingScale.e)) {
            // An empty title or subtitle is skipped, so no blank Text takes space in the column.
            if (referralsOption.title.isNotEmpty()) {
                Text(
                    text = referralsOption.title,
                    style = TiendaTheme.typography.p
                )

            }
            if (referralsOption.subtitle.isNotEmpty()) {
                Text(
                    text = referralsOption.subtitle,
                    color = TiendaTheme.semanticColors.d.b,
                    style = TiendaTheme.typography.q
                )
            }
        }
    }
}

@Composable
fun ReferralOptionsContainer(options: ImmutableList<ReferralsOption>) {
    Column {
        // forEachIndexed gives zero-based indices, so i + 1 makes the first option show 1 and the
        // second show 2.
        options.forEachIndexed { i, referralOption ->
            ReferralOption(referralOption, i + 1)
        }
    }
}
