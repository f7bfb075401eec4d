/*
 * Draws one notification group as a bordered card: a tinted title row with an icon, then one row
 * per setting with its label, optional description and a toggle. Every user change flows back
 * through a single callback as a NotificationStatusChange carrying the setting's name. Flipping a
 * toggle reports the new state with a null slot. Picking a slot reports true with that slot.
 * Dividers separate the settings, with none after the last one.
 */
package no.norsatix.tienda.feature.notifications.cell

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.belretec.messenger.support.Spacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.drawable
import no.norsatix.tienda.api.model.notifications.DayChoiceDto
import no.norsatix.tienda.api.model.notifications.HourChoiceDto
import no.norsatix.tienda.feature.notifications.NotificationListEvents
import no.norsatix.tienda.feature.notifications.PickUpNotificationSlot
import no.norsatix.tienda.feature.notifications.model.NotificationIcon
import no.norsatix.tienda.feature.notifications.model.NotificationListItem
import no.norsatix.tienda.feature.notifications.model.NotificationSlot

/**
 * Settings are laid out in list order. When onUpdateNotification is null, toggles and slot picks
 * still render, but their changes are dropped by the safe call.
 */
@Composable
fun CellNotificationItem(
    notification: NotificationListItem.NotificationFormItem,
    onUpdateNotification: ((NotificationListEvents.NotificationStatusChange) -> Unit)? = null
) {
    // The empty semantics block with mergeDescendants = false does not merge the card's children,
    // so each toggle keeps its own accessibility node and label.
    KCard(
        type = CardType.FILL_WITH_BORDER,
        modifier = Modifier
            .padding(horizontal = Spacing.large)
            .semantics(mergeDescendants = false) {}
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = Spacing.large)
        ) {
            NotificationTitleContent(
                modifier = Modifier.padding(horizontal = Spacing.large),
                title = notification.title,
                icon = notification.icon
            )
            notification.settings.forEachIndexed { index, settings ->
                val divider = index == notification.settings.lastIndex
                // The onChange lambda captures settings.name, so the emitted event identifies
                // which setting changed. The choice lists are converted to immutable lists to
                // match the parameter types.
                NotificationSettingsContent(
                    label = settings.label,
                    toggled = settings.toggled,
                    selectedDay = settings.selectedDay,
                    selectedHour = settings.selectedTime,
                    onChange = { newState, slot ->
                        onUpdateNotification?.invoke(
                            NotificationListEvents.NotificationStatusChange(
                                settings.name,
                                newState,
                                slot
                            )
                        )
                    },
                    description = settings.description,
                    showDivider = !divider,
                    dayChoices = settings.dayChoices.toImmutableList(),
                    hourChoices = settings.hourChoices.toImmutableList()
                )
            }
        }
    }
}

/**
 * Draws one setting row and forwards both toggle flips and slot picks through onChange as a
 * (state, slot) pair. onChange may be null, in which case input is ignored.
 */
@Composable
private fun NotificationSettingsContent(
    label: String,
    toggled: Boolean,
    selectedDay: Int?,
    selectedHour: String?,
    onChange: ((Boolean, NotificationSlot?) -> Unit)?,
    description: String? = null,
    showDivider: Boolean = true,
    dayChoices: ImmutableList<DayChoiceDto> = persistentListOf(),
    hourChoices: ImmutableList<HourChoiceDto> = persistentListOf()
) {
    Column(modifier = Modifier) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text column all width left after the toggle, so the toggle
            // stays pinned to the end and long labels wrap instead of pushing it out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.large, top = Spacing.medium, bottom = Spacing.medium)
            ) {
                Text(
                    text = label,
                    style = TiendaTheme.typography.bodyMedium,
                    color = TiendaTheme.semanticColors.text.primary
                )
                // A null description omits the second line entirely. It also decides the bottom
                // spacing below.
                if (description != null) {
                    Text(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Spacing.extraSmall),
                        style = TiendaTheme.typography.bodySmall,
                        color = TiendaTheme.semanticColors.text.secondary
                    )
                }
            }
            // A flip carries no slot. The caller receives only the new checked state, with null
            // for the slot.
            KToggle(
                checked = toggled,
                onCheckedChange = {
                    onChange?.invoke(it, null)
                },
                modifier = Modifier
                    .padding(top = Spacing.medium, end = Spacing.small)
                    .semantics(mergeDescendants = false) {
                        // The toggle is announced with the setting's label, since the label text
                        // sits in a separate column.
                        contentDescription = label
                    })
        }
        // The slot picker appears only while the setting is on and both choice lists are
        // non-empty. If either list is empty, nothing is shown even when toggled.
        if (toggled && dayChoices.isNotEmpty() && hourChoices.isNotEmpty()) {
            PickUpNotificationSlot(
                notifyDays = dayChoices,
                notifyHours = hourChoices,
                onSlotSelection = { slot ->
                    onChange?.invoke(true, slot)
                },
                selectedDay = selectedDay,
                selectedHour = selectedHour
            )
        }
        // For the last setting no divider is drawn. If it also has no description, a small spacer
        // adds bottom room instead. With a description, the row ends with no extra space.
        if (showDivider) {
            KDivider(
                modifier = Modifier
                    .padding(horizontal = Spacing.large)
            )
        } else if (description == null) {
            Spacer(modifier = Modifier.height(Spacing.extraSmall))
        }
    }
}

/**
 * Draws the group header as a full-width row with a rounded secondary background, holding a tinted
 * icon followed by the title.
 */
@Composable
private fun NotificationTitleContent(
    title: String,
    icon: NotificationIcon,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = TiendaTheme.semanticColors.background.secondary,
                shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall)
            )
            .padding(Spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null content description, so screen readers skip it and read only the
        // title. It is tinted with the secondary text color to match the title.
        Image(
            painter = painterResource(icon.drawable),
            contentDescription = null,
            modifier = Modifier
                .padding(end = Spacing.small)
                .size(Spacing.large),
            colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.text.secondary)
        )
        Text(
            text = title,
            style = TiendaTheme.typography.bodySmall,
            color = TiendaTheme.semanticColors.text.secondary,
        )
    }
}
