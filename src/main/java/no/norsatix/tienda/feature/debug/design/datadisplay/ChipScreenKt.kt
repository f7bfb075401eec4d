/*
 * Shows every choice chip styling in a debug list. ChipScreen passes ComposeToolbarListBase a
 * lambda that yields the toolbar text, a content lambda that calls chipContent on the list scope,
 * the navigator and a preview resource helper. chipContent then emits one lazy item per variant.
 * Each item is a heading over a single row holding every pairing of size and trailing type, all
 * built from the same fixed placeholder ChoiceChipUiItem values and a no-op event handler.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KChip
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipSize
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KChoiceChipTrailingType

@Composable
fun ChipScreen(destinationsNavigator: DestinationsNavigator) {
    ComposeToolbarListBase(
        { "Choice chips" },
        { chipContent() },
        destinationsNavigator,
        previewResourceHelper(),
        backgroundColor = TiendaTheme.semanticColors.a.b
    )
}

/**
 * Variants and titles are parallel lists read by index, so this gives four items with six chips
 * each (two sizes times three trailing types), twenty-four chips in all.
 */
fun LazyListScope.chipContent() {
    val variants = listOf(
        KChipVariant.Default,
        KChipVariant.Hover,
        KChipVariant.Selected,
        KChipVariant.SelectedHover,
    )
    // Must keep the same order and length as variants; a variant added without a title makes
    // titles[i] throw IndexOutOfBoundsException.
    val titles = listOf("Default", "Hover", "Selected", "Selected hover")
    val kChipSizes = listOf(KChipSize.Small, KChipSize.Medium)
    val kChipTypes = listOf<KChoiceChipTrailingType>(
        KChoiceChipTrailingType.Icon(),
        KChoiceChipTrailingType.Pill(text = "123"),
        KChoiceChipTrailingType.None,
    )

    // The index i from itemsIndexed is what ties each variant to its heading text, since the two
    // lists are not zipped.
    itemsIndexed(variants) { i, variant ->
        val title = titles[i]
        Text(
            text = title,
            modifier = Modifier.padding(SpacingScale.e),
            style = TiendaTheme.typography.q
        )
        Row(
            modifier = Modifier.padding(horizontal = SpacingScale.c),
            horizontalArrangement = Arrangement.spacedBy(SpacingScale.b),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sizes form the outer loop, so a row reads Small with icon, pill and no trailing
            // part, then Medium in the same three forms.
            kChipSizes.forEach { size ->
                kChipTypes.forEach { trailingType ->
                    KChip(
                        item = ChoiceChipUiItem(
                            id = "id",
                            name = "K",
                            chipTrailingType = trailingType,
                            chipSize = size,
                            chipVariant = variant,
                            navigation = Navigation.Unknown()
                        ),
                        imageLoader = previewImageLoader(),
                        onEvent = {}
                    )
                }
            }
        }
    }
}
