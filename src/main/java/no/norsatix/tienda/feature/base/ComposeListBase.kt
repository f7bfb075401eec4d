/*
 * Builds the shared scaffolding for list and toolbar screens, plus the default handler that turns
 * their UI events into navigation, analytics and app-wide events. Every screen variant ends in
 * ComposeViewBase, which places a top bar, a bottom bar, a content column and optional error and
 * loading overlays in a Scaffold. ComposeToolbarListBase and ComposeToolbarViewBase first add a
 * BaseToolbar and the system bar colour, and ComposeListBase puts a LazyColumn inside the content.
 * Scaffold padding is split: the content box applies top, start and end padding, while bottom
 * padding is passed on so a list can pad its own end. listEventHandler returns a function that
 * screens call for each event, falling back to the caller's onEvent for anything it does not
 * route.
 */
package no.norsatix.tienda.feature.base

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.LayoutDirection
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.app.navigation.model.ChangeProductMode
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.toImageNavigation
import no.norsatix.tienda.core.common.ui.screen.TiendaScreenToolbar
import no.norsatix.tienda.core.deeplink.handleAppEventNavigation
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.CartEvent
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.feature.products.events.ProductAmountChanged
import no.norsatix.tienda.feature.products.events.ProductLongClicked
import com.belretec.messenger.support.ChangeProductComposableDestination
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.compose.koinInject

/**
 * Screen body whose main area is a lazy list below optional fixed content. A non-null title is
 * passed on as the error message, so it shows the retry overlay rather than a heading.
 */
@Composable
internal fun ComposeListBase(
    listContent: LazyListScope.() -> Unit,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TiendaTheme.semanticColors.a.a,
    toolbarContent: @Composable () -> Unit = { },
    preListContent: @Composable ColumnScope.() -> Unit = { },
    bottomBar: @Composable () -> Unit = { },
    title: String? = null,
    isLoading: Boolean = false,
    onErrorRetry: () -> Unit = { },
) {
    // The Scaffold's bottom padding arrives as it and becomes the list's content padding, so the
    // last item can scroll clear of the bottom bar. For example, an 80 dp bottom bar gives 80 dp
    // of trailing list padding. The weight makes the list fill the height left after
    // preListContent.
    ComposeViewBase(
        resourceHelper = resourceHelper,
        modifier = modifier,
        backgroundColor = backgroundColor,
        toolbar = toolbarContent,
        content = {
            preListContent()

            LazyColumn(
                contentPadding = PaddingValues(bottom = it.calculateBottomPadding()),
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .weight(1f, fill = true),
            ) {
                // listContent runs as the LazyColumn's item builder and is not composable, so it
                // can only add items and cannot call composables directly.
                listContent()
            }
        },
        bottomBar = bottomBar,
        errorMessage = title,
        isLoading = isLoading,
        onErrorRetry = onErrorRetry,
    )
}

/**
 * The same list screen with a BaseToolbar as its top bar. The error message is title when given
 * and errorState otherwise, so title wins when both are set.
 */
@Composable
internal fun ComposeToolbarListBase(
    toolbarTitle: () -> String,
    listContent: LazyListScope.() -> Unit,
    destinationsNavigator: DestinationsNavigator,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TiendaTheme.semanticColors.a.a,
    toolbar: TiendaScreenToolbar = TiendaScreenToolbar.Back,
    toolbarColor: Color = TiendaTheme.semanticColors.a.a,
    toolbarContent: @Composable ColumnScope.() -> Unit = { },
    preListContent: @Composable ColumnScope.() -> Unit = { },
    bottomBar: @Composable () -> Unit = { },
    title: String? = null,
    isLoading: Boolean = false,
    onErrorRetry: () -> Unit = { },
    errorState: String? = null,
) {
    // One toolbarColor value drives both SystemUiColors and the toolbar background.
    SystemUiColors(toolbarColor)

    // The caller's toolbarContent is placed under the toolbar inside BaseToolbar; it is not passed
    // straight into ComposeListBase's toolbar slot.
    ComposeListBase(
        listContent = listContent,
        resourceHelper = resourceHelper,
        modifier = modifier,
        backgroundColor = backgroundColor,
        toolbarContent = {
            BaseToolbar(
                toolbarTitle = toolbarTitle,
                destinationsNavigator = destinationsNavigator,
                toolbar = toolbar,
                toolbarColor = toolbarColor,
                toolbarContent = toolbarContent,
            )
        },
        preListContent = preListContent,
        bottomBar = bottomBar,
        // errorState is the error message under the name some screens pass it by
        title = title ?: errorState,
        isLoading = isLoading,
        onErrorRetry = onErrorRetry,
    )
}

/**
 * Non-list counterpart of ComposeToolbarListBase. Here content receives the Scaffold padding and
 * must handle its own bottom padding, and only title can set the error message.
 */
@Composable
internal fun ComposeToolbarViewBase(
    toolbarTitle: () -> String,
    destinationsNavigator: DestinationsNavigator,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TiendaTheme.semanticColors.a.a,
    toolbar: TiendaScreenToolbar = TiendaScreenToolbar.Back,
    toolbarColor: Color = TiendaTheme.semanticColors.a.a,
    toolbarContent: @Composable ColumnScope.() -> Unit = { },
    content: @Composable ColumnScope.(PaddingValues) -> Unit = { },
    bottomBar: @Composable () -> Unit = { },
    title: String? = null,
    isLoading: Boolean = false,
    onErrorRetry: () -> Unit = { },
) {
    SystemUiColors(toolbarColor)

    ComposeViewBase(
        resourceHelper = resourceHelper,
        modifier = modifier,
        backgroundColor = backgroundColor,
        toolbar = {
            BaseToolbar(
                toolbarTitle = toolbarTitle,
                destinationsNavigator = destinationsNavigator,
                toolbar = toolbar,
                toolbarColor = toolbarColor,
                toolbarContent = toolbarContent,
            )
        },
        content = content,
        bottomBar = bottomBar,
        errorMessage = title,
        isLoading = isLoading,
        onErrorRetry = onErrorRetry,
    )
}

/**
 * Top bar for the toolbar variants. With TiendaScreenToolbar.None nothing is emitted, not even
 * toolbarContent, so extra toolbar content appears only when a back or close icon is shown.
 */
@Composable
internal fun BaseToolbar(
    toolbarTitle: () -> String,
    destinationsNavigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    toolbar: TiendaScreenToolbar = TiendaScreenToolbar.Back,
    toolbarColor: Color = TiendaTheme.semanticColors.a.a,
    toolbarContent: @Composable ColumnScope.() -> Unit = { },
) {
    // This when is used as a value with no else branch, so adding a toolbar kind will not compile
    // until the new kind gets an icon or null here.
    val icon = when (toolbar) {
        TiendaScreenToolbar.None -> null
        TiendaScreenToolbar.Close -> R.drawable.ic_x_mark
        TiendaScreenToolbar.Back -> R.drawable.ic_arrow_back
    }

    if (icon != null) {
        Column(
            modifier = modifier,
        ) {
            // toolbarTitle is called while the toolbar composes, so the title is read again on
            // each recomposition.
            TiendaToolBarWithBackButton(
                title = toolbarTitle(),
                backgroundColor = toolbarColor,
                icon = icon,
                iconTint = TiendaTheme.semanticColors.d.a,
                onBackPress = {
                    if (toolbar == TiendaScreenToolbar.Close) {
                        // Close removes the top entry with popBackStack, while Back uses
                        // navigateUp, which follows the navigation hierarchy instead.
                        destinationsNavigator.popBackStack()
                    } else {
                        destinationsNavigator.navigateUp()
                    }
                }
            )

            // The extra content sits in the same Column under the toolbar, so it is part of the
            // Scaffold top bar and adds to the top padding the content receives.
            toolbarContent()
        }
    }
}

/**
 * Base of every screen variant here. The error and loading overlays are independent flags, so both
 * can show at once, and neither removes the content beneath them.
 */
@Composable
internal fun ComposeViewBase(
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TiendaTheme.semanticColors.a.a,
    toolbar: @Composable () -> Unit = { },
    content: @Composable ColumnScope.(PaddingValues) -> Unit = { },
    bottomBar: @Composable () -> Unit = { },
    errorMessage: String? = null,
    isLoading: Boolean = false,
    onErrorRetry: () -> Unit = { },
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            toolbar()
        },
        bottomBar = {
            bottomBar()
        },
        containerColor = backgroundColor,
        content = { paddingValues ->
            // The bottom padding is left to the content itself
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                        end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                    ),
            ) {
                Column {
                    // content still receives the full padding values so it can apply the bottom
                    // padding the Box leaves out. If it also applied the top padding, that inset
                    // would be doubled.
                    content(paddingValues)
                }
            }

            if (errorMessage != null) {
                // This is placed after the Box in the Scaffold content, so it layers over the
                // screen. Its retry only forwards to onErrorRetry.
                ErrorRetry(
                    errorMessage,
                    resourceHelper,
                    onRetry = { onErrorRetry() },
                )
            }

            if (isLoading) {
                // The loading indicator also layers over the content, whether or not an error is
                // showing.
                CellLoading()
            }
        }
    )
}

// Routes list events to navigation, analytics, app events or the given fallback
@Composable
internal fun listEventHandler(
    navigator: DestinationsNavigator,
    appEvents: MutableSharedFlow<Any> = koinInject(),
    analytics: AnalyticsHelper = koinInject(),
    configurationRepository: ConfigurationRepository = koinInject(),
    onEvent: (UiEvent) -> Unit = { },
): (UiEvent) -> Unit {
    // The activity and haptic feedback are read once during composition, before the handler
    // object is built, so events handled later use those captured values.
    val activity = LocalActivity.current
    val haptic = LocalHapticFeedback.current

    // A new handler object is built on each composition, capturing the navigator, flows, helpers
    // and onEvent given to that composition.
    return object : (UiEvent) -> Unit {

    // For a tab destination the back stack is popped up to the home tab, saving state, and single-top
    // with restoreState brings back the tab's saved state. Other destinations are pushed with no
    // options.
    private fun navigate(direction: Direction, tab: Navigation.Direction.Tab?) {
        navigator.navigate(direction) {
            if (tab != null) {
                popUpTo(HomeTabScreen) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        }
    }

    /**
     * Only Navigation.Direction values are navigated directly. Every other Navigation is wrapped
     * in AppEvent.Navigate and left to collectors of appEvents.
     */
    fun handleNavigation(event: Navigation) {
        if (event is Navigation.Direction) {
            navigate(
                direction = event.direction,
                tab = event.tab
            )
        } else {
            // tryEmit does not suspend and its Boolean result is ignored, so an event the flow
            // cannot accept at that moment is dropped without notice.
            appEvents.tryEmit(AppEvent.Navigate(event))
        }
    }

    override fun invoke(event: UiEvent) {
        // Branches are tested in order and the first match wins, so an event that is a Navigate is
        // handled there and never reaches the Navigation branch below.
        when (event) {
            is Navigate -> {
                // The click is tracked before navigating, and only when the event carries click
                // data.
                event.clickEventData?.let { analytics.track(ClickEvent(it)) }
                handleNavigation(event.navigation)
            }

            is BlockEvent.AlertEvent.AlertButtonClicked -> {
                // An alert button with no navigation is not handled here; the whole event goes to
                // the caller's onEvent.
                if (event.navigation != null) {
                    handleNavigation(event.navigation)
                } else {
                    onEvent(event)
                }
            }

            is Navigation -> {
                // The first callback ignores its second argument. The tab is kept only when the
                // event is itself a Navigation.Direction, so other kinds navigate without the tab
                // options.
                event.handleAppEventNavigation(
                    activity,
                    { direction, _ ->
                        navigate(direction, (event as? Navigation.Direction)?.tab)
                    },
                    {
                        // Action.Event wraps another UI event and feeds it back into this handler,
                        // so the inner event goes through the same routing. LoadMore, Refresh and
                        // Unknown go to onEvent, and any other Navigation is ignored in this
                        // callback.
                        when (event) {
                            is Navigation.Action.Event -> invoke(event.event)
                            is Navigation.Action.LoadMore -> onEvent(event)
                            is Navigation.Action.Refresh -> onEvent(event)
                            is Navigation.Unknown -> onEvent(event)
                            else -> Unit
                        }
                    },
                )
            }

            is ProductAmountChanged -> {
                // The quantity change is not applied here. It is wrapped as a cart event for
                // collectors of appEvents and has the same tryEmit behaviour as above.
                appEvents.tryEmit(CartEvent.AmountChange(event))
            }

            is ProductLongClicked -> {
                // The experiment flag is read on each long click, so a change to it applies to the
                // next press without rebuilding the handler.
                if (configurationRepository.isFeatureEnabled(FeatureIdentifier.Experiment.LongPressAlternatives)) {
                    // Haptic feedback is given only on the alternatives path; opening the image
                    // gives none.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)

                    // Only the product and the mode are set; the three middle arguments are null.
                    val uri = ProductToBeChanged(
                        event.productItem,
                        null,
                        null,
                        null,
                        ChangeProductMode.LongPressAlternatives,
                    )

                    // The destination also carries the analytics screen name resource. The two
                    // null arguments leave navigation options and navigator extras unset.
                    navigator.navigate(
                        ChangeProductComposableDestination(uri, R.string.analytics_screen_change_product),
                        null,
                        null,
                    )
                } else {
                    // Without the experiment, a long press opens the product's large image.
                    navigator.navigate(
                        event.productItem.image.largeImageUrl.toImageNavigation().direction,
                        null,
                        null,
                    )
                }
            }

            else -> {
                // Any event not matched above goes unchanged to onEvent, which does nothing by
                // default.
                onEvent(event)
            }
        }
    }
}
}
