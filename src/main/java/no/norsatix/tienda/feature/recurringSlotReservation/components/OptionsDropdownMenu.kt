/*
 * Renders a trigger button that opens a dropdown of OptionAction entries and forwards the event of
 * the entry the user picks. OptionsDropdownMenu owns a single saveable expanded flag. The trigger
 * only sets it to true, while dismissing or picking an item sets it back to false, and the
 * trigger's chevron flips with it. DropdownOption draws each entry and uses the error color for
 * both text and icon when the action is destructive. A selection closes the menu and then calls
 * onEvent with that action's event.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Text and icon use the same color choice, so a destructive entry is tinted entirely with the
 * error border color instead of the primary text color.
 */
@Composable
fun DropdownOption(
    option: OptionAction,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = {
            Text(
                text = option.title,
                color =
                    if (option.isDestructive) {
                        TiendaTheme.semanticColors.border.error
                    } else {
                        TiendaTheme.semanticColors.text.primary
                    },
                style = TiendaTheme.typography.bodyMedium,
            )
        },
        onClick = {
            onClick()
        },
        leadingIcon = {
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(option.icon)),
                contentDescription = null,
                tint =
                    if (option.isDestructive) {
                        TiendaTheme.semanticColors.border.error
                    } else {
                        TiendaTheme.semanticColors.text.primary
                    },
            )
        },
    )
}

/**
 * The type only changes which trigger is drawn. Both triggers share the same expanded state and
 * chevron logic.
 */
@Composable
fun OptionsDropdownMenu(
    items: ImmutableList<OptionAction>,
    type: OptionsDropdownMenuButtonType = OptionsDropdownMenuButtonType.Icon,
    onEvent: (UiEvent) -> Unit,
) {
    // rememberSaveable keeps the open state across configuration changes. The menu starts closed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // The box wraps the trigger, so the DropdownMenu declared inside it opens anchored to that
    // trigger.
    Box(modifier = Modifier.wrapContentSize(Alignment.TopEnd)) {
        when (type) {
            OptionsDropdownMenuButtonType.Icon -> {
                // The click handler only sets expanded to true and never toggles it off. Closing
                // is left to onDismissRequest or an item click.
                KIconButtonVariant(
                    iconResId =
                        if (expanded) {
                            R.drawable.chevron_up_24
                        } else {
                            R.drawable.chevron_down_24
                        },
                    buttonVariant = KIconButtonVariant.Default,
                    onEvent = {
                        expanded = true
                    },
                )
            }
            OptionsDropdownMenuButtonType.Secondary -> {
                TiendaSecondaryButton(
                    icon =
                        if (expanded) {
                            R.drawable.chevron_up_24
                        } else {
                            R.drawable.chevron_down_24
                        },
                    size = KButtonSize.SMALL,
                    onClick = {
                        expanded = true
                    },
                )
            }
        }

        // onDismissRequest runs on an outside touch or back press and resets expanded, which also
        // flips the chevron back down.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier.background(TiendaTheme.semanticColors.background.primary),
        ) {
            // Entries appear in list order. Each click closes the menu first and then forwards
            // that entry's own event. An empty list opens an empty menu.
            items.forEach { action ->
                DropdownOption(
                    option = action,
                    onClick = {
                        expanded = false
                        onEvent(action.event)
                    },
                )
            }
        }
    }
}
