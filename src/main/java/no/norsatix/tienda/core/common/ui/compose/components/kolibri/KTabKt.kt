/*
 * Draws a row of tabs from a TabUiModel and keeps its own selected index, which starts from
 * selectedIndex and is reset whenever the caller passes a different value. KTab picks a fixed
 * TabRow or a ScrollableTabRow. Tabs turns each TiendaTab into a Material tab, and the private Tab
 * fills it with an optional icon, a title and an optional badge. A click goes through tabChange,
 * which updates the local index first and then reports the position to onTabChange, so the
 * indicator moves even if the caller ignores the callback.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader

import com.belretec.messenger.support.SpacingTokens

@Composable
fun KTab(
    tabUiModel: TabUiModel,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    selectedIndex: Int = tabUiModel.selectedIndex,
    containerColor: Color = TiendaTheme.semanticColors.background.primary,
    scrollable: Boolean = true,
    content: @Composable () -> Unit = {},
    onTabChange: (position: Int) -> Unit = {},
) {
    // Keying remember on selectedIndex rebuilds the state only when that argument changes, so taps
    // survive recomposition. For example, the caller passes 0 and the user taps 2, so the index is
    // 2. If the caller later passes 1, the index resets to 1.
    var activeTabIndex by remember(selectedIndex) { mutableIntStateOf(selectedIndex) }

    // Updates the local selection before notifying the caller
    fun tabChange(position: Int) {
        activeTabIndex = position
        onTabChange(position)
    }

    // tabPositions is indexed directly with activeTabIndex, so the index must lie within
    // model.tabs. With 3 tabs, only 0 to 2 are valid.
    val indicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[activeTabIndex]),
        )
    }

    // In the fixed row, content fills the divider slot and is drawn by TabRow itself. In the
    // scrollable branch, the divider is left empty and content is placed below the row instead.
    if (!scrollable) {
        TabRow(
            selectedTabIndex = activeTabIndex,
            modifier = modifier,
            containerColor = containerColor,
            indicator = indicator,
            divider = content,
            tabs = {
                Tabs(
                    model = tabUiModel,
                    selectedIndex = activeTabIndex,
                    imageLoader = imageLoader,
                ) {
                    tabChange(it)
                }
            },
        )
    } else {
        Column {
            // The Column stacks the scrollable row above content, and the row keeps
            // SpacingTokens.extraLarge of edge padding before the first tab and after the last.
            ScrollableTabRow(
                selectedTabIndex = activeTabIndex,
                modifier = modifier,
                containerColor = containerColor,
                edgePadding = SpacingTokens.extraLarge,
                indicator = indicator,
                divider = {},
                tabs = {
                    Tabs(
                        model = tabUiModel,
                        selectedIndex = activeTabIndex,
                        imageLoader = imageLoader,
                    ) {
                        tabChange(it)
                    }
                },
            )
            content()
        }
    }
}

/**
 * Draws the selection bar as a full-width Surface of the given height, SpacingTokens.small by
 * default. Only the top corners are rounded, so the bar sits flat against the bottom edge of the
 * tab it is offset under.
 */
@Composable
private fun Indicator(
    modifier: Modifier = Modifier,
    height: Dp = SpacingTokens.small,
    color: Color = TiendaTheme.semanticColors.accent.primary,
) {
    Surface(
        modifier = modifier.fillMaxWidth().height(height),
        shape = RoundedCornerShape(
            topStart = SpacingTokens.medium,
            topEnd = SpacingTokens.medium,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        ),
        color = color,
        content = {},
    )
}

/**
 * Shares its name with the Material3 Tab but takes different parameters, so each call is resolved
 * by its argument names.
 */
@Composable
private fun Tab(tab: TiendaTab, loader: ImageLoader) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn only when leadingIcon is non-null. Both icon and text use
        // LocalContentColor, which the enclosing Material tab sets from its selected or unselected
        // color, so they change with selection.
        tab.leadingIcon?.let { icon ->
            Icon(
                painter = icon.getImage(loader),
                contentDescription = null,
                modifier = Modifier.padding(end = SpacingTokens.small)
                    .size(TiendaDimensions.iconExtraSmall),
                tint = LocalContentColor.current,
            )
        }

        Text(
            text = tab.title,
            color = LocalContentColor.current,
            style = TiendaTheme.typography.titleSmall,
        )

        // Badge text that is empty or only whitespace shows neither the spacer nor the pill.
        if (tab.badgeText.isNotBlank()) {
            Spacer(Modifier.width(SpacingTokens.small))
            KPill(
                type = KPillType(
                    variant = KPillVariant.SpotlightSubdued,
                    size = KPillSize.ExtraSmall,
                ),
                text = tab.badgeText,
            )
        }
    }
}

/**
 * Emits one Material tab per entry in model.tabs, in list order, and passes the clicked entry's
 * index to onTabChange.
 */
@Composable
private fun Tabs(
    model: TabUiModel,
    selectedIndex: Int,
    imageLoader: ImageLoader,
    onTabChange: (Int) -> Unit,
) {
    model.tabs.forEachIndexed { index, tiendaTab ->
        val selected = selectedIndex == index
        val selectedColor = TiendaTheme.semanticColors.text.primary
        val unselectedColor = TiendaTheme.semanticColors.text.secondary

        // The selected and onClick arguments resolve this call to the Material3 Tab, while the
        // inner call with tab and loader resolves to the private Tab above.
        Tab(
            selected = selected,
            onClick = { onTabChange.invoke(index) },
            text = {
                Tab(
                    tab = tiendaTab,
                    loader = imageLoader,
                )
            },
            selectedContentColor = selectedColor,
            unselectedContentColor = unselectedColor,
        )
    }
}
