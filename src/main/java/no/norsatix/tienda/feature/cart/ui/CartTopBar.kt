/*
 * Builds the cart screen's Material 3 top app bar, with a title and two action buttons that appear
 * only when the cart screen is not empty. One button opens the group bottom sheet and carries a
 * tooltip balloon. The other asks to empty the cart. Whether the tooltip shows comes from the view
 * model's showTooltipFlow, and every user action goes back through viewModel.onEvent, so the
 * composable keeps no state of its own.
 */
package no.norsatix.tienda.feature.cart.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTooltip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.rememberKTooltipBuilder
import no.norsatix.tienda.core.common.ui.compose.theme.LocalIsDarkMode
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.cart.CartViewModel
import no.norsatix.tienda.feature.cart.model.CartEmptyButtonClicked
import no.norsatix.tienda.feature.cart.model.CartTooltipShown

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartTopBar(
    isEmptyScreen: Boolean,
    resourceHelper: ResourceHelper,
    viewModel: CartViewModel,
) {
    // Starts as false until the flow first emits, so no tooltip is shown on the first frame. Each
    // new value recomposes the bar.
    val showTooltip by viewModel.showTooltipFlow.collectAsState(false)

    // Container and scrolled container use the same colour, so the bar keeps one tint even when it
    // counts as scrolled.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = TiendaTheme.semanticColors.background.primary,
        scrolledContainerColor = TiendaTheme.semanticColors.background.primary,
        navigationIconContentColor = TiendaTheme.semanticColors.content.primary,
        titleContentColor = TiendaTheme.semanticColors.content.primary,
        actionIconContentColor = TiendaTheme.semanticColors.content.primary,
    )

    // The elevation shadow is only drawn in light mode
    val modifier = Modifier.underCondition(!LocalIsDarkMode.current) {
        shadow(elevation = TiendaDimensions.defaultElevation, spotColor = Color.Black)
    }

    TopAppBar(
        title = {
            Text(
                text = resourceHelper.getString(R.string.cart),
                style = TiendaTheme.typography.title,
            )
        },
        modifier = modifier,
        actions = {
            if (!isEmptyScreen) {
                // This is read only inside the non-empty branch. The same text is also used as the
                // sort icon's content description.
                val tooltipText = resourceHelper.getString(R.string.cart_sort_option_tip)
                // KTooltip passes balloonWindow to its content lambda, so the icon button inside
                // can serve as the anchor that showAlignBottom uses below.
                KTooltip(
                    rememberKTooltipBuilder(tooltipText) {
                        // An outside touch only reports CartTooltipShown to the view model.
                        // Closing the balloon is left to setDismissWhenTouchOutside.
                        setOnBalloonOutsideTouchListener { _, _ ->
                            viewModel.onEvent(CartTooltipShown)
                        }
                        setDismissWhenTouchOutside(true)
                    },
                ) { balloonWindow ->
                    IconButton(
                        onClick = remember(viewModel) {
                            { viewModel.onEvent(OpenGroupBottomSheet) }
                        },
                    ) {
                        Icon(
                            painter = rememberVectorPainter(ImageVector.vectorResource(2131231402)),
                            contentDescription = resourceHelper.getString(R.string.cart_sort_option_tip),
                            tint = TiendaTheme.semanticColors.content.primary,
                        )
                    }
                    // This runs during composition whenever the collected flag is true. In this
                    // code only an outside touch closes the balloon again.
                    if (showTooltip) {
                        balloonWindow.showAlignBottom()
                    }
                }
                // remember(viewModel) keeps one click lambda per view model instance, as the sort
                // button above does, so recomposition does not pass IconButton a new lambda each
                // time.
                IconButton(
                    onClick = remember(viewModel) {
                        { viewModel.onEvent(CartEmptyButtonClicked) }
                    },
                ) {
                    // Tinted with the accent colour, while the sort icon uses the primary content
                    // colour.
                    Icon(
                        painter = rememberVectorPainter(ImageVector.vectorResource(2131231050)),
                        contentDescription = resourceHelper.getString(R.string.cart_empty),
                        tint = TiendaTheme.semanticColors.content.accent,
                    )
                }
            }
        },
        colors = colors,
    )
}
