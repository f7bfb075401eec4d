/*
 * Shows a block of grouped product rows as a horizontal pager with a header above it and a row of
 * dots below it. RowCarouselListBlock draws the header: an optional icon, a title, and a chevron
 * when there is a click event. It then draws an optional description and hands the whole item to
 * CarouselPager. CarouselPager reads the window width class to decide whether each pager page
 * shows one group or two. In two-column mode, TwoColumnCarouselLayout picks its pair of groups
 * from pages.chunked(2). Each group is drawn by Carousel inside a KCard. A tap on a dot goes from
 * Indicator through PageIndicator into a pending page index, and a LaunchedEffect reads that index
 * and scrolls the pager.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale

import kotlin.math.ceil

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.SpaceFiller
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ProductRowView
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.home.ui.cell.CellRepurchaseOrder

import org.koin.compose.koinInject

/**
 * Uses ColumnScope so the stepper can be centred with align inside the caller's Column. Events
 * from every row go up unchanged through onEvent.
 */
@Composable private fun ColumnScope.CarouselPager(item: BlockItemUi.RowCarouselUiItem, imageLoader: ImageLoader = koinInject(), resourceHelper: ResourceHelper = koinInject(), onEvent: (UiEvent) -> Unit = {}) {
    val screenSize = LocalWindowSizeClass.current.widthSizeClass
    // Any width class other than Compact switches the pager to two groups per page.
    val showTwoColumns = screenSize != WindowWidthSizeClass.Compact
    // On wider screens each pager page holds two carousels side by side
    val itemCount = if (showTwoColumns) ceil(item.pages.size / 2.0).toInt() else item.pages.size
    // -1 means no scroll is pending. A dot tap only stores the index here, because scrollToPage is
    // a suspend function and must run in the LaunchedEffect below.
    var scrollToItem by remember { mutableIntStateOf(-1) }
    // The pageCount lambda reads itemCount. For example, 5 groups on a wide screen give ceil(5 /
    // 2.0) = 3 pager pages, and the last page holds one group.
    val pagerState = rememberPagerState(pageCount = { itemCount })
    // With a single pager page, the dots are hidden and the pager's bottom padding drops from e to
    // c.
    val showStepper = itemCount > 1
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.Companion.fillMaxWidth().padding(top = SpacingScale.e, bottom = if (showStepper) SpacingScale.e else SpacingScale.c),
        contentPadding = PaddingValues(horizontal = SpacingScale.e),
        beyondViewportPageCount = 1,
        pageSpacing = SpacingScale.c,
    ) { it ->
        if (showTwoColumns) {
            // Passes the raw pager index; TwoColumnCarouselLayout turns it into the matching pair
            // of groups.
            TwoColumnCarouselLayout(item, it, imageLoader, resourceHelper, onEvent)
        } else {
            val page = item.pages.get(it)
            val isCurrentPage = it == pagerState.currentPage
            // Only the current page's card stays exposed to accessibility services. Neighbour
            // pages are still composed because of beyondViewportPageCount = 1, so they are wrapped
            // with hideFromTalkBack.
            KCard(modifier = Modifier.Companion.fillMaxWidth().underCondition(!isCurrentPage) { hideFromTalkBack() }, type = item.cardType) {
                Carousel(page.items, imageLoader, resourceHelper, onEvent)
            }
        }
    }
    if (showStepper) {
        val modifier = Modifier.Companion.align(Alignment.CenterHorizontally)
        val currentPage = pagerState.currentPage
        val helper = resourceHelper
        val pageStepper = modifier
        // The dots mirror pagerState.currentPage, and a tap records the chosen index in
        // scrollToItem.
        PageIndicator(currentPage, itemCount, helper, pageStepper) {
            scrollToItem = it
        }
    }
    // The effect is keyed on scrollToItem, so every new request restarts it. Resetting the value
    // to -1 re-arms it: tapping dot 2, scrolling, then tapping dot 2 again changes the key from -1
    // to 2 and scrolls again.
    LaunchedEffect(scrollToItem) {
        if (scrollToItem != -1) {
            pagerState.scrollToPage(scrollToItem)
            scrollToItem = -1
        }
    }
}

/**
 * Stacks one group's items vertically. Only ProductListItem and RepurchaseOrderUi are drawn; any
 * other GenericListItem is skipped.
 */
@Composable
private fun Carousel(items: List<GenericListItem>, imageLoader: ImageLoader, resourceHelper: ResourceHelper, onEvent: (UiEvent) -> Unit = {}) {
    Column {
        items.withIndex().forEach { (index, value) ->
            when (value) {
                is ProductListItem -> {
                    ProductRowView(value, Modifier.fillMaxWidth(), imageLoader = imageLoader, resourceHelper = resourceHelper, onEvent = { onEvent(it) })
                    // A divider follows every product row except the last item, so three products
                    // give two dividers.
                    if (index != items.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.background(TiendaTheme.semanticColors.a.b).padding(start = SpacingScale.e),
                            color = TiendaTheme.semanticColors.i.b
                        )
                    }
                }

                is BlockItemUi.RepurchaseOrderUi -> CellRepurchaseOrder(value, imageLoader, onEvent)
                else -> {}
            }
        }
    }
}

@Composable
fun Indicator(selected: Boolean, index: Int, resourceHelper: ResourceHelper, onClick: () -> Unit) {
    // The selected dot uses the full colour and the others use 30% alpha. The change between them
    // is animated over 300 ms.
    val btnBg by animateColorAsState(
        (if (selected) TiendaTheme.semanticColors.d.a else TiendaTheme.semanticColors.d.a.copy(alpha = 0.3f)),
        animationSpec = tween(durationMillis = 300),
        label = "indicatorAnim"
    )

    Box(
        modifier = Modifier
            .size(TiendaDimensions.indicator)
            .semantics {
                role = Role.RadioButton
                this.selected = selected
                // The announced position is 1-based, so the dot at index 0 is read as page 1
                // through the string argument.
                contentDescription = resourceHelper.getString(R.string.accessibility_horizontal_pager_stepper, index + 1)
            }
            .clickable(onClick = onClick)
            .clip(CircleShape)
            .background(btnBg)
    )
}

@Composable
private fun PageIndicator(
    selected: Int,
    count: Int,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
        modifier = modifier
            .background(TiendaTheme.semanticColors.d.a.copy(alpha = 0.15f), shape = RoundedCornerShape(TiendaDimensions.borderRadiusFull))
            .padding(horizontal = SpacingScale.d, vertical = SpacingScale.c)
    ) {
        // Draws one dot per pager page. The dot whose index equals selected is marked as selected,
        // and a tap reports that dot's own index.
        repeat(count) { index ->
            Indicator(selected == index, index, resourceHelper) {
                onClick(index)
            }
        }
    }
}

@Composable fun RowCarouselListBlock(item: BlockItemUi.RowCarouselUiItem, imageLoader: ImageLoader = koinInject(), resourceHelper: ResourceHelper = koinInject(), onEvent: (UiEvent) -> Unit = {}) {
    // Draws nothing, header included, when pages is empty, so the pager is never built with zero
    // pages.
    if (item.pages.isNotEmpty()) {
        val click = item.navigationWithClickEvent
        Column(modifier = Modifier.Companion.background(item.backgroundVariant.getColor()).padding(vertical = SpacingScale.e)) {
            // The header row is clickable only when navigationWithClickEvent is non-null, and a
            // tap sends that event itself through onEvent. The chevron is shown under the same
            // condition.
            Row(modifier = Modifier.Companion.fillMaxWidth().padding(horizontal = SpacingScale.e).clickableRipple(enabled = click != null, onClick = { click?.run { onEvent(this) } }), verticalAlignment = Alignment.Companion.CenterVertically) {
                item.icon?.let {
                    Box(modifier = Modifier.Companion.padding(end = SpacingScale.d)) {
                        Icon(painter = it.imageUi.getImage(imageLoader), contentDescription = null, modifier = Modifier.Companion.size(TiendaDimensions.iconSmall), tint = it.variant.getTintColor())
                    }
                }
                val title = item.title
                if (title != null && title.isNotEmpty()) {
                    // weight(1f, false) lets a long title shrink to leave room for the chevron
                    // without stretching a short one, so the chevron sits right after the text.
                    Text(modifier = Modifier.Companion.weight(1.0f, false), text = title, style = TiendaTheme.typography.i)
                }
                if (click != null) {
                    Icon(modifier = Modifier.Companion.size(TiendaDimensions.iconToolbar), painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null, tint = TiendaTheme.semanticColors.d.c)
                }
            }
            // A null or blank description adds nothing to the layout.
            item.description?.let { description ->
                if (description.isNotBlank()) {
                    Text(text = description, modifier = Modifier.Companion.fillMaxWidth().padding(start = SpacingScale.e, top = SpacingScale.b, end = SpacingScale.e), color = TiendaTheme.semanticColors.d.b, style = TiendaTheme.typography.q)
                }
            }
            CarouselPager(item, imageLoader, resourceHelper, onEvent)
        }
    }
}

@Composable
private fun TwoColumnCarouselLayout(item: BlockItemUi.RowCarouselUiItem, pageIndex: Int, imageLoader: ImageLoader = koinInject(), resourceHelper: ResourceHelper = koinInject(), onEvent: (UiEvent) -> Unit) {
    // Selects groups 2*pageIndex and 2*pageIndex+1. pageIndex stays in range because the pager's
    // page count equals the chunk count, ceil(n / 2).
    val columns = item.pages.chunked(2)[pageIndex]
    Row(modifier = Modifier.Companion.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(SpacingScale.e)) {
        columns.forEach { page ->
            KCard(modifier = Modifier.Companion.weight(1f, true), type = item.cardType) {
                Carousel(page.items, imageLoader, resourceHelper, onEvent)
            }
        }
        // On the last page of an odd group count, for example page index 2 of 5 groups, only one
        // card is drawn and SpaceFiller is added after it.
        if (columns.size == 1) {
            SpaceFiller()
        }
    }
}
