/*
 * Draws a Material bottom navigation bar with one item per tab destination, each showing an icon
 * with an optional badge and a one-line label. TiendaBottomBar keeps the highlighted tab in
 * remembered state and syncs it from currentDestination only when that screen is itself a tab.
 * Tapping a tab either navigates to it with saved and restored back-stack state, or, when it is
 * already selected, pops back to its root. BottomBarItem turns a Badge into a visible badge or
 * none, and TiendaBadge draws it as text or as a small spinner.
 */
package no.norsatix.tienda.feature.base

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.material.Badge as MaterialBadge

import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.RecipeInspirationScreenDestination
import com.ramcosta.composedestinations.spec.DestinationSpec
import no.norsatix.tienda.app.Badge
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Loads the tab's vector icon and uses the label as its content description, at the toolbar icon
 * size.
 */
@SuppressLint("ComposeM2Api")
@Composable
fun BottomBarIcon(destination: BottomBarDestination) {
    Icon(
        painter = rememberVectorPainter(ImageVector.vectorResource(destination.iconRes)),
        contentDescription = destination.label,
        modifier = Modifier.size(TiendaDimensions.iconToolbar)
    )
}

@SuppressLint("ComposeM2Api")
@Composable
fun BottomBarItem(destination: BottomBarDestination, badge: Badge?) {
    // A CartBadge shows only while loading or with a positive count, so a count of 0 that is not
    // loading draws nothing. A TextBadge always shows, and a null badge leaves the slot empty.
    BadgedBox(badge = {
        when (badge) {
            is Badge.CartBadge -> {
                if (badge.isLoading || badge.badgeValue > 0) {
                    TiendaBadge(badgeText = badge.badgeText, isLoading = badge.isLoading)
                }
            }
            is Badge.TextBadge -> {
                TiendaBadge(badgeText = badge.text, isLoading = false)
            }
            else -> {}
        }
    }) {
        BottomBarIcon(destination)
    }
}

@SuppressLint("ComposeM2Api")
@Composable
private fun TiendaBadge(
    badgeText: String,
    isLoading: Boolean
) {
    val containerColor = TiendaTheme.semanticColors.badge.background

    // The 20dp minimum keeps a one-character badge at least that wide.
    MaterialBadge(
        modifier = Modifier.defaultMinSize(minWidth = 20.dp),
        backgroundColor = containerColor
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(1.dp)
                .widthIn(min = 16.dp)
        ) {
            // While loading, the spinner replaces the text and badgeText is not drawn.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(8.dp),
                    color = TiendaTheme.semanticColors.foreground.inverse,
                    strokeWidth = TiendaDimensions.stroke
                )
            } else {
                Text(
                    text = badgeText,
                    style = TiendaTheme.typography.badge.copy(color = TiendaTheme.semanticColors.foreground.inverse),
                )
            }
        }
    }
}

@SuppressLint("RestrictedApi", "ComposeM2Api", "UnusedBoxWithConstraintsScope")
@Composable
fun TiendaBottomBar(
    navController: NavController,
    destinations: ImmutableList<BottomBarDestination>,
    currentDestination: DestinationSpec
) {
    // Starts as null, so the first frame shows no tab selected until the effect below finds a
    // match.
    var selectedTabDestination by remember { mutableStateOf<BottomBarDestination?>(null) }

    // Runs after composition and again each time currentDestination changes. A non-tab screen
    // leaves the value unchanged.
    LaunchedEffect(currentDestination) {
        // Keep the previous tab selected when the current screen is not a tab
        destinations.find { it.direction == currentDestination }?.let { selectedTabDestination = it }
    }

    BottomNavigation(
        windowInsets = WindowInsets.navigationBars,
        backgroundColor = TiendaTheme.semanticColors.background.navigation
    ) {
        destinations.forEach { destination ->
            var badgeState by remember { mutableStateOf(destination.badge) }
            val badge = destination.badge
            // This is keyed on the badge value, so a new badge from the destination replaces the
            // local copy, including one that was cleared on click.
            LaunchedEffect(badge) {
                badgeState = destination.badge
            }
            BottomNavigationItem(
                selected = selectedTabDestination == destination,
                onClick = {
                    if (selectedTabDestination == destination) {
                        // Reselecting a tab returns to its root screen
                        // popBackStack(route, inclusive = false) removes the entries above the
                        // tab's root; the root itself stays on the back stack.
                        navController.popBackStack(
                            route = destination.direction.route,
                            inclusive = false
                        )
                    } else {
                        // Setting this before navigating moves the highlight at once, without
                        // waiting for currentDestination to change.
                        selectedTabDestination = destination
                        navController.navigate(destination.direction.route) {
                            // Pops everything up to and including the home tab and saves that
                            // state, so the back stack holds only the chosen tab.
                            popUpTo(HomeTabScreen.route) {
                                inclusive = true
                                saveState = true
                            }
                            // launchSingleTop stops a second copy of the tab screen from being
                            // pushed. restoreState brings back any stack saved earlier for this
                            // tab.
                            launchSingleTop = true
                            restoreState = true
                        }
                        // Opening the recipe tab clears its badge
                        if (destination.direction == RecipeInspirationScreenDestination) {
                            // This clears only the local copy. If destination.badge later changes,
                            // the effect at 133 shows the badge again.
                            badgeState = null
                        }
                    }
                },
                icon = {
                    BottomBarItem(destination, badgeState)
                },
                label = {
                    BoxWithConstraints {
                        // The text is set 24dp wider than the item and is not bounded by it, so a
                        // long label can spill evenly into neighbouring space before it is cut
                        // with an ellipsis. An unspecified color lets the item's selected or
                        // unselected content color apply.
                        Text(
                            text = destination.label,
                            style = TiendaTheme.typography.tabLabel.copy(color = Color.Unspecified),
                            modifier = Modifier
                                .wrapContentWidth(align = Alignment.CenterHorizontally, unbounded = true)
                                .width(maxWidth + 24.dp),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                },
                selectedContentColor = TiendaTheme.semanticColors.foreground.active,
                unselectedContentColor = TiendaTheme.semanticColors.foreground.active.copy(alpha = 0.5f)
            )
        }
    }
}
