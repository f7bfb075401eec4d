/*
 * Builds a debug screen that shows the KButton component in each of its listed types, sizes and
 * states. ButtonScreen reads the screen background colour and a resource helper, then hands them,
 * a fixed toolbar title, the navigator and the list content to ComposeToolbarListBase.
 * buttonContent supplies that list content by adding three lazy list items: a heading with a row
 * of icon-only buttons, a block of text buttons grouped by size, and a trailing spacer. Every
 * button gets an empty onClick, so nothing on the screen reacts to taps.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
public fun ButtonScreen(destinationsNavigator: DestinationsNavigator) {
    // The colour is read once in composable scope and passed down as backgroundColor.
    val background = TiendaTheme.semanticColors.background.screen
    val resolver = previewResourceHelper()
    // toolbarTitle is a lambda that always returns "Button". listContent calls buttonContent as a
    // LazyListScope extension, so the base must invoke it inside a lazy list scope.
    ComposeToolbarListBase(
        toolbarTitle = { "Button" },
        listContent = { buttonContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = resolver,
        backgroundColor = background,
    )
}

/**
 * Adds exactly three items to the list. Each of the first two items composes its whole group at
 * once, because the groups are not split into separate lazy items.
 */
public fun LazyListScope.buttonContent() {
    // Drives the text-button groups. It is walked with forEachIndexed and paired by index with
    // titles.
    val sizes = listOf(KButtonSize.SMALL, KButtonSize.MEDIUM, KButtonSize.LARGE, KButtonSize.FLEXIBLE)
    // FLEXIBLE is left out here, so the icon row has three columns while the text section has four
    // groups.
    val iconSizes = listOf(KButtonSize.SMALL, KButtonSize.MEDIUM, KButtonSize.LARGE)
    // Must stay the same length and order as sizes, because titles[index] is looked up by
    // position. For example, index 3 gives FLEXIBLE with "Flexible". A shorter list would throw
    // IndexOutOfBoundsException.
    val titles = listOf("Small", "Medium", "Large", "Flexible")

    item {
        Text(
            modifier = Modifier.padding(SpacingTokens.itemPadding),
            text = "Icon buttons",
            style = TiendaTheme.typography.heading,
        )

        // Lays the icon columns side by side across the full width, one column per icon size.
        Row(Modifier.fillMaxWidth()) {
            // Each column stacks six icon buttons: five types, then a loading primary. That makes
            // 3 × 6 = 18 icon buttons in this item.
            iconSizes.forEach { size ->
                Column {
                    KButton(
                        modifier = Modifier.padding(SpacingTokens.itemPadding),
                        type = KButtonType.PRIMARY,
                        size = size,
                        iconRes = R.drawable.tienda_main_menu_profile,
                        onClick = {},
                    )
                    KButton(
                        modifier = Modifier.padding(SpacingTokens.itemPadding),
                        type = KButtonType.SECONDARY,
                        size = size,
                        iconRes = R.drawable.tienda_main_menu_profile,
                        onClick = {},
                    )
                    KButton(
                        modifier = Modifier.padding(SpacingTokens.itemPadding),
                        type = KButtonType.TERTIARY,
                        size = size,
                        iconRes = R.drawable.tienda_main_menu_profile,
                        onClick = {},
                    )
                    KButton(
                        modifier = Modifier.padding(SpacingTokens.itemPadding),
                        type = KButtonType.CRITICAL,
                        size = size,
                        iconRes = R.drawable.tienda_main_menu_profile,
                        onClick = {},
                    )
                    KButton(
                        modifier = Modifier.padding(SpacingTokens.itemPadding),
                        type = KButtonType.CRITICAL_SECONDARY,
                        size = size,
                        iconRes = R.drawable.tienda_main_menu_profile,
                        onClick = {},
                    )
                    // Same as the first button in the column, but with state LOADING added.
                    KButton(
                        modifier = Modifier.padding(SpacingTokens.itemPadding),
                        type = KButtonType.PRIMARY,
                        size = size,
                        state = KButtonState.LOADING,
                        iconRes = R.drawable.tienda_main_menu_profile,
                        onClick = {},
                    )
                }
            }
        }
    }

    // Four groups of seven buttons each, so 4 × 7 = 28 text buttons, all composed as one lazy
    // item.
    item {
        sizes.forEachIndexed { index, size ->
            Column(Modifier.fillMaxWidth()) {
                // Heading for the group, taken from titles by the current index.
                Text(
                    modifier = Modifier.padding(SpacingTokens.itemPadding),
                    text = titles[index],
                    style = TiendaTheme.typography.heading,
                )
                // The type order matches the icon columns: primary, secondary, tertiary, critical,
                // critical secondary.
                KButton(
                    modifier = Modifier.padding(SpacingTokens.itemPadding),
                    text = "Button",
                    type = KButtonType.PRIMARY,
                    size = size,
                    onClick = {},
                )
                KButton(
                    modifier = Modifier.padding(SpacingTokens.itemPadding),
                    text = "Button",
                    type = KButtonType.SECONDARY,
                    size = size,
                    onClick = {},
                )
                KButton(
                    modifier = Modifier.padding(SpacingTokens.itemPadding),
                    text = "Button",
                    type = KButtonType.TERTIARY,
                    size = size,
                    onClick = {},
                )
                KButton(
                    modifier = Modifier.padding(SpacingTokens.itemPadding),
                    text = "Button",
                    type = KButtonType.CRITICAL,
                    size = size,
                    onClick = {},
                )
                KButton(
                    modifier = Modifier.padding(SpacingTokens.itemPadding),
                    text = "Button",
                    type = KButtonType.CRITICAL_SECONDARY,
                    size = size,
                    onClick = {},
                )
                // Loading variant of the primary text button, mirroring the icon row.
                KButton(
                    modifier = Modifier.padding(SpacingTokens.itemPadding),
                    text = "Button",
                    type = KButtonType.PRIMARY,
                    size = size,
                    state = KButtonState.LOADING,
                    onClick = {},
                )
                // Only the primary type is shown disabled, through enabled = false, and its text
                // differs so it can be told apart.
                KButton(
                    modifier = Modifier.padding(SpacingTokens.itemPadding),
                    text = "Disabled button",
                    enabled = false,
                    type = KButtonType.PRIMARY,
                    size = size,
                    onClick = {},
                )
            }
        }
    }

    // Adds itemPadding of empty height after the last group, at the end of the list.
    item {
        Spacer(Modifier.height(SpacingTokens.itemPadding))
    }
}
