/*
 * Lays out a full-width padded column with a title cut to one line and an optional subtitle below
 * it, which wraps freely. Called without arguments, it shows the placeholder texts Title and
 * Subtitle.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * The plain section header of the design system: a one-line title with an optional subtitle
 * below it. A null subtitle draws the title alone.
 */
@Composable
fun KSectionHeaderDefaults(
    title: String = "Title",
    subtitle: String? = "Subtitle",
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth comes after the caller's modifier and before the padding, so the padding lies
    // inside the full width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingScale.e, vertical = SpacingScale.c),
    ) {
        // maxLines 1 with Ellipsis truncates a long title on a single line; the subtitle has no
        // such limit.
        Text(
            text = title,
            style = TiendaTheme.typography.r.copy(color = TiendaTheme.semanticColors.d.b),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Only null hides the subtitle; an empty string still adds an empty Text below the title.
        subtitle?.let {
            Text(
                text = it,
                style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.secondary),
            )
        }
    }
}
