/*
 * Renders a call-to-action block as one centered column: a title, a centered line per raw text
 * block, and an optional large primary button. Tapping the button hands the link's target to the
 * caller through onEvent instead of acting on it here.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.sanity.CtaBlockUi
import no.norsatix.tienda.feature.campaign.SanityEvent

@Composable
@Suppress("MagicNumber")
fun CellCtaBlock(item: CtaBlockUi, onEvent: (UiEvent) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = SpacingScale.e, vertical = SpacingScale.f)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SpacingScale.d),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null title still emits an empty Text, keeping its slot and the spacing after it.
        Text(text = item.title ?: "", textAlign = TextAlign.Center, style = TiendaTheme.typography.b)
        // Each block joins its children's text with no separator, so children "Hello, " and
        // "world" give "Hello, world"; a null textRaw adds nothing.
        item.textRaw?.map {
            Text(
                text = it.children.joinToString("") { it.text },
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.q,
            )
        }
        // With no link, neither the button nor its gap is emitted.
        item.link?.let { link ->
            KButton(
                onClick = { onEvent(SanityEvent.EditorialLinkClicked(link.link)) },
                text = link.displayText,
                size = KButtonSize.LARGE,
                type = KButtonType.PRIMARY,
            )
        }
    }
}
