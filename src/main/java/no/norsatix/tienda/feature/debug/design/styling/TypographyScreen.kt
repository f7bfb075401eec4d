/*
 * Builds a debug screen that previews the app's text styles. TypographyScreen passes
 * ComposeToolbarListBase the navigator, a fixed "Typography" title, the theme's primary background
 * colour and typographyContent as the list body. typographyContent then adds one item per style
 * under Display, Headline, Title, Body and Other headers, and each item is drawn with the matching
 * TiendaTheme.typography entry.
 */
package no.norsatix.tienda.feature.debug.design.styling

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.debug.itemWithDivider

@Composable
fun TypographyScreen(destinationsNavigator: DestinationsNavigator) {
    // The theme is read here in the composable body, and only the resolved background.primary
    // colour is handed on as backgroundColor.
    val semanticColors = TiendaTheme.semanticColors
    ComposeToolbarListBase(
        resourceHelper = previewResourceHelper(),
        listContent = { typographyContent() },
        destinationsNavigator = destinationsNavigator,
        toolbarTitle = { "Typography" },
        backgroundColor = semanticColors.background.primary,
    )
}

/**
 * As an extension on LazyListScope, this can only be called inside a lazy list builder, and the
 * order of calls is the order shown on screen. The Display header uses plain item, while every
 * later header and row goes through itemWithDivider.
 */
fun LazyListScope.typographyContent() {
    item {
        TypographyCategoryHeader("Display")
    }
    itemWithDivider {
        // Each row passes three matching values: the style name, a sample sentence that starts
        // with that name, and the style itself. When adding a style, keep all three in step, as
        // displayLarge does here.
        TypographyRow("displayLarge", "displayLarge. The quick brown fox.", TiendaTheme.typography.displayLarge)
    }
    itemWithDivider {
        TypographyRow("displayMedium", "displayMedium. The quick brown fox.", TiendaTheme.typography.displayMedium)
    }
    itemWithDivider {
        TypographyRow("displaySmall", "displaySmall. The quick brown fox.", TiendaTheme.typography.displaySmall)
    }

    itemWithDivider {
        TypographyCategoryHeader("Headline")
    }
    itemWithDivider {
        TypographyRow("headlineLarge", "headlineLarge. The quick brown fox.", TiendaTheme.typography.headlineLarge)
    }
    itemWithDivider {
        TypographyRow("headlineMedium", "headlineMedium. The quick brown fox.", TiendaTheme.typography.headlineMedium)
    }
    itemWithDivider {
        TypographyRow("headlineSmall", "headlineSmall. The quick brown fox.", TiendaTheme.typography.headlineSmall)
    }

    itemWithDivider {
        TypographyCategoryHeader("Title")
    }
    itemWithDivider {
        TypographyRow("titleLarge", "titleLarge. The quick brown fox.", TiendaTheme.typography.titleLarge)
    }
    itemWithDivider {
        TypographyRow("titleMedium", "titleMedium. The quick brown fox.", TiendaTheme.typography.titleMedium)
    }
    itemWithDivider {
        TypographyRow("titleSmall", "titleSmall. The quick brown fox.", TiendaTheme.typography.titleSmall)
    }

    itemWithDivider {
        TypographyCategoryHeader("Body")
    }
    itemWithDivider {
        // Body rows carry the full sentence, while the Display, Headline and Title rows stop after
        // "fox".
        TypographyRow("bodyLarge", "bodyLarge. The quick brown fox jumps over the lazy dog.", TiendaTheme.typography.bodyLarge)
    }
    itemWithDivider {
        TypographyRow("bodyMedium", "bodyMedium. The quick brown fox jumps over the lazy dog.", TiendaTheme.typography.bodyMedium)
    }
    itemWithDivider {
        TypographyRow("bodySmall", "bodySmall. The quick brown fox jumps over the lazy dog.", TiendaTheme.typography.bodySmall)
    }

    itemWithDivider {
        TypographyCategoryHeader("Other")
    }
    itemWithDivider {
        // Styles under Other skip TypographyRow and use a plain Text, where the style name is the
        // only text shown, padded by SpacingTokens.m on all sides.
        Text("btnDefault", modifier = Modifier.padding(SpacingTokens.m), style = TiendaTheme.typography.btnDefault)
    }
    itemWithDivider {
        Text("formLabel", modifier = Modifier.padding(SpacingTokens.m), style = TiendaTheme.typography.formLabel)
    }
    itemWithDivider {
        Text("caption", modifier = Modifier.padding(SpacingTokens.m), style = TiendaTheme.typography.caption)
    }
    itemWithDivider {
        Text("price", modifier = Modifier.padding(SpacingTokens.m), style = TiendaTheme.typography.price)
    }
}
