/*
 * Shows a horizontal, scrollable row of filter chips and reports chip clicks to the caller through
 * onEvent as DinnerBankEvent values. A reset button is placed before the chips only while at least
 * one chip is selected. Neither composable keeps any state of its own. The selection shown comes
 * entirely from the filters list passed in, so chips change only when the caller supplies a new
 * list.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.setButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KFilterChip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.setButtonSize
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipVariant

@Composable
fun DinnerBankFilters(
    filters: ImmutableList<FilterChipUiItem>,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // An empty list emits nothing at all, so the row and its top padding vanish instead of leaving
    // an empty padded strip.
    if (filters.isEmpty()) return

    LazyRow(
        modifier = Modifier
            .animateContentSize()
            .padding(top = SpacingTokens.topPadding),
        contentPadding = PaddingValues(horizontal = SpacingTokens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.chipSpacing),
    ) {
        // For example, [A Selected, B Unselected] renders reset, A, B, while all-unselected
        // renders just A, B. The fixed key lets the row track the button as it appears and
        // disappears.
        if (filters.any { it.chipVariant == KChipVariant.Selected }) {
            item(key = "reset-button") {
                ResetFiltersButton(
                    resourceHelper = resourceHelper,
                    onEvent = onEvent,
                )
            }
        }
        // Keys come from filter ids, so ids must be unique within the list; LazyRow rejects
        // duplicate keys. The key also lets animateItem fade chips in over 300 ms when they are
        // added or reordered.
        items(
            items = filters,
            key = { it.id },
            contentType = { null },
        ) { filter ->
            KFilterChip(
                item = filter,
                resourceHelper = resourceHelper,
                onClick = {
                    if (filter.chipVariant == KChipVariant.Selected) {
                        // The chip toggles on its current variant: a Selected chip asks for
                        // removal, and any other variant asks to be added.
                        onEvent(DinnerBankEvent.RemoveFilter(filter.id))
                    } else {
                        onEvent(DinnerBankEvent.AddFilter(filter.id))
                    }
                },
                modifier = Modifier.animateItem(
                    fadeInSpec = tween(300),
                ),
            )
        }
    }
}

/**
 * Sends ResetFilter with no id, so the event's handler decides which filters to clear.
 */
@Composable
internal fun ResetFiltersButton(
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The same small size is used for the Box and the Icon, so the icon's circular background
    // fills the box's footprint.
    val buttonSize = setButtonSize(KButtonSize.SMALL)
    Box(
        modifier = Modifier.size(buttonSize),
        contentAlignment = Alignment.Center,
    ) {
        IconButton(
            onClick = { onEvent(DinnerBankEvent.ResetFilter) },
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_menu_24),
                contentDescription = resourceHelper.getString(R.string.section_listing_empty_state_clear_filter_button_title),
                modifier = Modifier
                    .size(buttonSize)
                    .background(color = TiendaTheme.semanticColors.background.primary, CircleShape)
                    .padding(SpacingTokens.iconPadding),
                tint = TiendaTheme.semanticColors.icon.primary,
            )
        }
    }
}
