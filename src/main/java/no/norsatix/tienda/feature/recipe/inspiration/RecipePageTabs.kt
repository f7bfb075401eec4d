/*
 * Builds a two-page recipe screen: a fixed tab bar sits above a horizontal pager, and one pager
 * state both drives the selected tab and is moved by tab taps. A tab tap scrolls the pager from a
 * coroutine and logs a full-screen screen-view analytics event for the chosen page. The tab bar's
 * measured bounds are sent to the caller through onEvent as an inspiration event. Page 0 shows
 * content supplied by the caller, and page 1 shows the dinner bank tab.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import androidx.compose.foundation.layout.ColumnScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTab
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankTab
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankViewModel

@Composable
fun ColumnScope.RecipePageWithTabs(
    destinationsNavigator: DestinationsNavigator,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    dinnerBankViewModel: DinnerBankViewModel,
    analyticsHelper: AnalyticsHelper,
    recipeMainContent: @Composable PagerScope.() -> Unit,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // The page count is fixed at two and has to match the tabs list and the pager's when branches;
    // a third page would have no branch and would render nothing.
    val pagerState = rememberPagerState(
        pageCount = { 2 },
    )
    // This is remembered without keys, so the tab titles are resolved once and kept for as long as
    // this composable stays in the composition.
    val tabs = remember {
        listOf(
            TiendaTab(
                id = "inspiration",
                title = resourceHelper.getString(R.string.common_label_recipes),
            ),
            TiendaTab(
                id = "dinner_bank",
                title = resourceHelper.getString(R.string.dinners_your_dinners_section_heading),
            ),
        )
    }
    val coroutineScope = rememberCoroutineScope()

    // The TabUiModel and selectedIndex both read pagerState.currentPage, so swiping the pager also
    // moves the tab highlight. Only taps go through trackTabScreenView, so only taps log
    // analytics.
    KTab(
        tabUiModel = TabUiModel(
            pagerState.currentPage,
            tabs,
        ),
        imageLoader = imageLoader,
        selectedIndex = pagerState.currentPage,
        scrollable = false,
        onTabChange = { index ->
            trackTabScreenView(
                coroutineScope,
                analyticsHelper,
                resourceHelper,
                pagerState,
                index
            )
        },
        modifier = Modifier.onGloballyPositioned {
            onTabBarCoordsChanged(onEvent, it)
        }.fillMaxWidth()
    )

    HorizontalPager(
        state = pagerState,
    ) { page ->
        when (page) {
            0 -> recipeMainContent()
            1 -> DinnerBankTab(
                destinationsNavigator = destinationsNavigator,
                resourceHelper = resourceHelper,
                imageLoader = imageLoader,
                viewModel = dinnerBankViewModel,
            )
        }
    }
}

/**
 * The scroll is launched asynchronously, so the analytics event is tracked right away, before the
 * animation finishes. An index other than 0 or 1 still triggers a scroll but tracks no event.
 */
private fun trackTabScreenView(
    coroutineScope: CoroutineScope,
    analyticsHelper: AnalyticsHelper,
    resourceHelper: ResourceHelper,
    pagerState: PagerState,
    index: Int
) {
    coroutineScope.launch {
        pagerState.animateScrollToPage(index)
    }
    when (index) {
        0 -> analyticsHelper.track(
            ScreenViewEvent(
                screenName = resourceHelper.getString(R.string.analytics_screen_recipes),
                navigationStyle = ScreenViewNavigationStyle.FULL_SCREEN,
            )
        )

        1 -> analyticsHelper.track(
            ScreenViewEvent(
                screenName = resourceHelper.getString(R.string.analytics_screen_recipes_dinner_bank),
                navigationStyle = ScreenViewNavigationStyle.FULL_SCREEN,
            )
        )
    }
}

/**
 * Sets the top of the bounds to zero and keeps left, right and bottom. For example, bounds (0, 40,
 * 1080, 160) become (0, 0, 1080, 160), which runs from the parent's top edge to the tab bar's
 * bottom. This runs on every global position change, so a new event is sent each time.
 */
private fun onTabBarCoordsChanged(onEvent: (AssortmentEvent) -> Unit, it: LayoutCoordinates) {
    val original = it.boundsInParent()
    val adjustedForTabBarMovement = Rect(
        left = original.left,
        top = 0f,
        right = original.right,
        bottom = original.bottom,
    )
    onEvent(InspirationEvent.TabBarCoordsSet(adjustedForTabBarMovement))
}
