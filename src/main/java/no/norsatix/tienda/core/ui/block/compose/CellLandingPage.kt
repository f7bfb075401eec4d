/*
 * Renders a landing-page block as a vertical column of centered texts followed by an optional
 * action button. The title is always shown, while the subtitle and description appear only when
 * they hold visible text. The button appears only for an ActionButton, and its clicks reach the
 * caller as Navigation values through click.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.belretec.messenger.support.SpacingScale

import kotlin.text.isNotBlank

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

/**
 * Passing any modifier replaces the default, so its horizontal and vertical padding are lost
 * unless the caller adds padding again.
 */
@Composable
fun LandingPage(
    item: BlockItemUi.LandingPageUi,
    modifier: Modifier = Modifier.padding(horizontal = SpacingScale.e, vertical = SpacingScale.c),
    click: (Navigation) -> Unit
) {
    // Each child fills the width and centers its own text, so Alignment.Start has no visible
    // effect here.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingScale.c),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.e
        )
        // Blank means empty or whitespace only, so a subtitle of two spaces is skipped and adds no
        // extra spacedBy gap.
        if (item.subtitle.isNotBlank()) {
            Text(
                text = item.subtitle,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.p
            )
        }
        if (item.description.isNotBlank()) {
            Text(
                text = item.description,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.p
            )
        }
        // Any other kind of button shows nothing; the button's top padding adds to the column's
        // spacedBy gap rather than replacing it.
        if (item.button is BlockButtonUi.ActionButton) {
            TiendaButton(
                item.button,
                click,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingScale.f)
            )
        }
    }
}
