/*
 * Shows two dropdowns side by side for picking a notification day and hour from the given choices,
 * and reports the pair as a NotificationSlot. Labels and values sit in parallel lists, so a
 * label's index in its option list finds its value. The chosen labels live in remembered state,
 * and each change to either dropdown sends both current values together.
 */
package no.norsatix.tienda.feature.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.Spacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.api.model.notifications.DayChoiceDto
import no.norsatix.tienda.api.model.notifications.HourChoiceDto
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSelect
import no.norsatix.tienda.core.common.ui.extensions.capitalize
import no.norsatix.tienda.feature.notifications.model.NotificationSlot

@Composable
fun PickUpNotificationSlot(
    notifyDays: ImmutableList<DayChoiceDto>,
    notifyHours: ImmutableList<HourChoiceDto>,
    selectedDay: Int?,
    selectedHour: String?,
    onSlotSelection: (NotificationSlot) -> Unit,
) {
    val dayOptions = notifyDays.map { it.label.capitalize() }.toImmutableList()
    val hourOptions = notifyHours.map { it.label }.toImmutableList()
    // Day values are turned into Int here, so the day half of a NotificationSlot is numeric and
    // the hour half stays a String.
    val daysValue = notifyDays.map { it.value.toInt() }
    val hoursValue = notifyHours.map { it.value }

    // Without a given selection the first option is preselected
    var selectedDayLabel by remember {
        // The given value is mapped to its label by position: if daysValue is [1, 3] and
        // selectedDay is 3, index 1 picks dayOptions[1]. Since remember has no keys, this runs
        // only once, and later changes to selectedDay don't reset the shown label.
        mutableStateOf(selectedDay?.let { dayOptions[daysValue.indexOf(it)] } ?: dayOptions.first())
    }
    var selectedHourLabel by remember {
        mutableStateOf(selectedHour?.let { hourOptions[hoursValue.indexOf(it)] } ?: hourOptions.first())
    }

    fun onDaySelected(selected: String) {
        selectedDayLabel = selected
        // The label goes back to its value by indexOf, so if two labels are the same, the value of
        // the first one is sent.
        onSlotSelection(NotificationSlot(daysValue[dayOptions.indexOf(selectedDayLabel)], hoursValue[hourOptions.indexOf(selectedHourLabel)]))
    }

    fun onHourSelected(selected: String) {
        selectedHourLabel = selected
        onSlotSelection(NotificationSlot(daysValue[dayOptions.indexOf(selectedDayLabel)], hoursValue[hourOptions.indexOf(selectedHourLabel)]))
    }

    Row(
        Modifier.fillMaxWidth().padding(start = Spacing.horizontalInset, end = Spacing.horizontalInset, bottom = Spacing.bottomInset),
    ) {
        // Both columns take weight 1f and split the row evenly; the itemGap padding on the sides
        // facing each other makes the gap between them.
        Column(Modifier.padding(end = Spacing.itemGap).weight(1f)) {
            KSelect(
                null,
                options = dayOptions,
                selected = selectedDayLabel,
                onItemSelected = ::onDaySelected,
            )
        }

        Column(Modifier.padding(start = Spacing.itemGap).weight(1f)) {
            KSelect(
                null,
                options = hourOptions,
                selected = selectedHourLabel,
                onItemSelected = ::onHourSelected,
            )
        }
    }
}
