/*
 * Renders a debug catalogue screen that shows every filter chip style side by side.
 * FilterChipScreen wraps a toolbar list whose content comes from filterChipToolbarContent, which
 * lays out a Medium group and then a Small group. Each group comes from filterChipContent, which
 * adds one captioned row per chip variant. ChipPreview draws each chip from fixed sample data, so
 * only size, variant and trailing type differ between chips.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KFilterChip
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipSize
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType
import org.koin.compose.koinInject

/**
 * The injected helper is handed down only to the chip rows; the toolbar title is a fixed string
 * rather than a resource lookup.
 */
@Composable
fun FilterChipScreen(
    destinationsNavigator: DestinationsNavigator,
    helper: ResourceHelper = koinInject(),
) {
    ComposeToolbarListBase(
        destinationsNavigator = destinationsNavigator,
        backgroundColor = TiendaTheme.semanticColors.background.primary,
        modifier = Modifier.fillMaxWidth(),
        resourceHelper = previewResourceHelper(),
        toolbarTitle = { "Filter chips" },
        listContent = { filterChipToolbarContent(helper, this) },
    )
}

/**
 * Each group is preceded by an empty list item that draws nothing, so the list holds 1 + 4 + 1 + 4
 * = 10 items, with Medium chips above Small ones.
 */
private fun filterChipToolbarContent(helper: ResourceHelper, listScope: LazyListScope) {
    listScope.item {
    }
    listScope.filterChipContent(KChipSize.Medium, helper)
    listScope.item {
    }
    listScope.filterChipContent(KChipSize.Small, helper)
}

/**
 * Adds four items in the fixed order Default, Hover, Selected, Selected hover, each a caption
 * above one row. Each row holds one chip per trailing type, giving 2 chips per row, 8 per size and
 * 16 on the whole screen.
 */
fun LazyListScope.filterChipContent(size: KChipSize, resourceHelper: ResourceHelper) {
    // Every row reads this same list, so a new trailing type added here shows up once in each of
    // the eight rows.
    val trailingTypes = listOf(
        KFilterChipTrailingType.None,
        KFilterChipTrailingType.Icon(),
    )

    item {
        Text(
            modifier = Modifier.padding(SpacingTokens.medium),
            text = "Default",
            style = TiendaTheme.typography.label
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            trailingTypes.forEach { fp ->
                ChipPreview(KChipVariant.Default, size, fp, resourceHelper)
            }
        }
    }

    item {
        Text(
            modifier = Modifier.padding(SpacingTokens.medium),
            text = "Hover",
            style = TiendaTheme.typography.label
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            trailingTypes.forEach { fp ->
                ChipPreview(KChipVariant.Hover, size, fp, resourceHelper)
            }
        }
    }

    item {
        Text(
            modifier = Modifier.padding(SpacingTokens.medium),
            text = "Selected",
            style = TiendaTheme.typography.label
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            trailingTypes.forEach { fp ->
                ChipPreview(KChipVariant.Selected, size, fp, resourceHelper)
            }
        }
    }

    item {
        Text(
            modifier = Modifier.padding(SpacingTokens.medium),
            text = "Selected hover",
            style = TiendaTheme.typography.label
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            trailingTypes.forEach { fp ->
                ChipPreview(KChipVariant.SelectedHover, size, fp, resourceHelper)
            }
        }
    }
}

/**
 * Every chip shares the id "id", the label and the pill text "24", and its click handler does
 * nothing. The start padding spaces neighbouring chips within a row.
 */
@Composable
private fun ChipPreview(
    variant: KChipVariant,
    size: KChipSize,
    fp: KFilterChipTrailingType,
    helper: ResourceHelper,
) {
    KFilterChip(
        item = FilterChipUiItem(
            id = "id",
            name = "Label",
            chipSize = size,
            chipVariant = variant,
            chipTrailingType = fp,
            pillText = "24",
        ),
        onClick = { },
        resourceHelper = helper,
        modifier = Modifier.padding(start = SpacingTokens.medium),
    )
}
