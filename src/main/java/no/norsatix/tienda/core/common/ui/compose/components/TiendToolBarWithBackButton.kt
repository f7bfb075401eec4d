/*
 * A Material 3 top app bar with an optional title that fades in and out, an optional navigation
 * icon button and caller-supplied actions, which draws a shadow only outside dark mode. A
 * LazyListState extension turns the list's scroll position into a Boolean State that suits the
 * titleVisible parameter.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.LocalIsDarkMode
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition

/**
 * Passing null for icon removes the navigation button, so onBackPress can then never fire from
 * this bar. The theme-based defaults are read each time the function composes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TiendaToolBarWithBackButton(
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    titleVisible: Boolean = true,
    backgroundColor: Color = TiendaTheme.semanticColors.background.surface,
    // Default navigation icon drawable
    @DrawableRes icon: Int? = R.drawable.ic_close,
    @StringRes iconContentDescription: Int? = R.string.common_close,
    iconTint: Color = TiendaTheme.semanticColors.content.primary,
    elevation: Dp = TiendaDimensions.defaultElevation,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = {
            if (title.isNotBlank()) {
                // A blank title skips this block, so nothing animates. Otherwise
                // AnimatedVisibility fades the text as titleVisible changes, without removing the
                // title slot itself.
                AnimatedVisibility(
                    visible = titleVisible,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Long titles end in an ellipsis instead of wrapping at word breaks.
                    Text(
                        text = title,
                        style = TiendaTheme.typography.toolbarTitle,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                    )
                }
            }
        },
        actions = { actions() },
        modifier = modifier.underCondition(!LocalIsDarkMode.current) {
            // The shadow is applied only when LocalIsDarkMode is false, so elevation has no effect
            // in dark mode.
            shadow(elevation)
        }, navigationIcon = {
            icon?.let {
                IconButton(
                    onClick = onBackPress,
                ) {
                    // A null iconContentDescription gives a null contentDescription, so screen
                    // readers get no label for the button. The iconTint set here takes the place
                    // of navigationIconContentColor.
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = iconContentDescription?.let { stringResource(it) },
                        tint = iconTint,
                    )
                }
            }
        },
        colors = TopAppBarColors(
            containerColor = backgroundColor,
            scrolledContainerColor = backgroundColor,
            navigationIconContentColor = TiendaTheme.semanticColors.content.primary,
            titleContentColor = TiendaTheme.semanticColors.content.primary,
            actionIconContentColor = TiendaTheme.semanticColors.content.primary,
        ),
    )
}

@Composable
fun LazyListState.isTitleVisible(offset: Int = 0): State<Boolean> = remember {
    // derivedStateOf makes readers recompose only when the Boolean flips, not on every scroll
    // frame.
    derivedStateOf {
        // The comparison is strict: with offset 2, indices 0 to 2 give false and index 3 gives
        // true.
        firstVisibleItemIndex > offset
    }
}
