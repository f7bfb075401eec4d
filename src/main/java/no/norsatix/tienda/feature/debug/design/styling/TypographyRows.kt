/*
 * Two building blocks of the typography catalogue: a category header in the theme's headlineSmall
 * style, and a row that labels a text style and shows a sample in it. Both use the same medium
 * spacing padding, so headers and rows line up.
 */
package no.norsatix.tienda.feature.debug.design.styling

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Group header of the typography screen (Display, Headline, Title, Body, Other).
 */
@Composable
internal fun TypographyCategoryHeader(title: String) {
    Text(title, modifier = Modifier.padding(SpacingTokens.m), style = TiendaTheme.typography.headlineSmall)
}

/**
 * One row of the typography screen: the style's name as a caption above a sample text drawn in
 * that style, with the same padding as the "Other" rows.
 */
@Composable
internal fun TypographyRow(name: String, sample: String, style: TextStyle) {
    Column(modifier = Modifier.padding(SpacingTokens.m)) {
        // The caption comes first, so the label keeps a fixed size whatever style is shown below
        // it.
        Text(name, style = TiendaTheme.typography.caption)
        Text(sample, style = style)
    }
}
