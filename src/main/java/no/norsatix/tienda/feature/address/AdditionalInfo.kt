/*
 * Renders the building-details part of an address form without holding any state of its own. Every
 * edit copies the incoming AdditionalInfoDetail with one field changed and sends it up as an
 * UpdateAdditionalInfo event, so the screen only changes when the caller passes the new value back
 * in. Validation messages are built first, and only while showErrors is true. They are then
 * attached to the building-type group, the door-code input and the entry-phone input. The floor
 * stepper and the gate options are shown only while the building type is APARTMENT.
 */
package no.norsatix.tienda.feature.address

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.AssortmentEvent as AddressEvent
import com.belretec.messenger.support.Spacing

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.delivery.AccessMethod
import no.norsatix.tienda.api.model.delivery.BuildingType
import no.norsatix.tienda.core.common.ui.compose.components.Stepper
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.feature.address.model.AdditionalInfoDetail
import no.norsatix.tienda.feature.address.viewmodel.UpdateAdditionalInfo

/**
 * Radio item ids are passed to BuildingType.valueOf and AccessMethod.valueOf, and selectedKey is
 * the enum constant's name. Each id must therefore spell an enum constant exactly, or valueOf
 * throws IllegalArgumentException when that item is picked.
 */
@Composable
fun AdditionalInfo(
    additionalInfo: AdditionalInfoDetail,
    showErrors: Boolean,
    resourceHelper: ResourceHelper,
    onEvent: (AddressEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // UNKNOWN counts as no building type chosen. No radio item has that id, so nothing appears
    // selected until the user picks one.
    val buildingTypeError = if (showErrors && additionalInfo.buildingType == BuildingType.UNKNOWN) {
        resourceHelper.getString(id = R.string.profile_address_details_building_type_missing_error)
    } else {
        null
    }
    // The door code must be 4 to 20 characters inclusive. For example, "123" (length 3) gives the
    // minimum error with 4 as its argument, and a 21-character code gives the maximum error with
    // 20. This is checked whichever access method is selected.
    val doorCodeError = when {
        !showErrors -> null
        // Only the character count is checked, not whether the characters are digits, so "ab12"
        // passes.
        additionalInfo.doorCode.length < 4 -> resourceHelper.getString(
            id = R.string.profile_address_details_gate_code_min_digits_error,
            4,
        )

        additionalInfo.doorCode.length > 20 -> resourceHelper.getString(
            id = R.string.profile_address_details_gate_code_max_digits_error,
            20,
        )

        else -> null
    }
    // The entry-phone name must be 1 to 30 characters, so an empty string gives the missing-name
    // message.
    val doorBellError = when {
        !showErrors -> null
        additionalInfo.entryPhoneName.length < 1 ->
            resourceHelper.getString(id = R.string.profile_address_details_doorbell_name_missing_error)

        additionalInfo.entryPhoneName.length > 30 ->
            resourceHelper.getString(id = R.string.profile_address_details_gate_code_max_digits_error, 30)

        else -> null
    }

    Column(modifier = modifier) {
        Label(text = resourceHelper.getString(id = R.string.profile_address_details_address_description_label))
        // Each callback is remembered with onEvent and additionalInfo as keys, so it is rebuilt
        // whenever any field changes. The lambda copies the additionalInfo it captured. If it kept
        // an older one, a new edit would undo earlier edits to other fields.
        RadioGroup(
            model = RadioGroup(
                items = listOf(
                    RadioGroup.Normal(
                        id = "HOUSE",
                        title = resourceHelper.getString(id = R.string.profile_address_details_house_label),
                    ),
                    RadioGroup.Normal(
                        id = "APARTMENT",
                        title = resourceHelper.getString(
                            id = R.string.profile_address_details_property_type_apartment_option,
                        ),
                    ),
                ),
                selectedKey = additionalInfo.buildingType.name,
            ),
            onSelected = remember(onEvent, additionalInfo) {
                { item: RadioGroup.Item ->
                    onEvent(
                        UpdateAdditionalInfo(
                            additionalInfo = additionalInfo.copy(
                                buildingType = BuildingType.valueOf(item.id),
                            ),
                        ),
                    )
                }
            },
        )
        // The building-type error has no input field to attach to, so it is drawn as a separate
        // error-colored line under the group.
        if (buildingTypeError != null) {
            Text(
                text = buildingTypeError,
                style = TiendaTheme.typography.bodyMedium.copy(color = TiendaTheme.semanticColors.content.error),
            )
        }
        // While the type is HOUSE or UNKNOWN, this section is hidden. The floor, door code,
        // entry-phone name and access method stay in additionalInfo unchanged, and their error
        // messages are not displayed.
        AnimatedVisibility(visible = additionalInfo.buildingType == BuildingType.APARTMENT) {
            Column {
                // FLOOR
                Spacer(Spacing.G)
                Label(text = resourceHelper.getString(id = R.string.profile_address_details_choose_floor_label))
                // The stepper keeps the floor within -10 to 99. Each step sends a copy with only
                // the floor replaced.
                Stepper(
                    value = additionalInfo.floor,
                    minValue = -10,
                    maxValue = 99,
                    valueChanged = remember(onEvent, additionalInfo) {
                        { value: Int ->
                            onEvent(
                                UpdateAdditionalInfo(
                                    additionalInfo = additionalInfo.copy(
                                        floor = value,
                                    ),
                                ),
                            )
                        }
                    },
                )
                // GATE INFO
                Spacer(Spacing.G)
                Label(text = resourceHelper.getString(id = R.string.profile_address_details_gate_information_label))
                // The selected option follows accessMethod.name. The two text-input items carry
                // their own text, hint and error, and typing in either one updates only its own
                // field. It does not change accessMethod; only onSelected does that.
                RadioGroup(
                    model = RadioGroup(
                        items = listOf(
                            RadioGroup.TextInput(
                                id = "DOOR_CODE",
                                title = resourceHelper.getString(id = R.string.profile_address_details_gate_code_label),
                                input = TiendaInput(
                                    text = additionalInfo.doorCode,
                                    inputHint = resourceHelper.getString(
                                        id = R.string.profile_address_details_gate_code_helper_text,
                                    ),
                                    error = doorCodeError,
                                ),
                                onInputChanged = remember(onEvent, additionalInfo) {
                                    { newValue: String ->
                                        onEvent(
                                            UpdateAdditionalInfo(
                                                additionalInfo = additionalInfo.copy(doorCode = newValue),
                                            ),
                                        )
                                    }
                                },
                            ),
                            RadioGroup.TextInput(
                                id = "ENTRY_PHONE",
                                title = resourceHelper.getString(id = R.string.profile_address_details_intercom_label),
                                input = TiendaInput(
                                    text = additionalInfo.entryPhoneName,
                                    inputHint = resourceHelper.getString(
                                        id = R.string.profile_address_details_intercom_name_helper_text,
                                    ),
                                    error = doorBellError,
                                ),
                                onInputChanged = remember(onEvent, additionalInfo) {
                                    { newValue: String ->
                                        onEvent(
                                            UpdateAdditionalInfo(
                                                additionalInfo = additionalInfo.copy(
                                                    entryPhoneName = newValue,
                                                ),
                                            ),
                                        )
                                    }
                                },
                            ),
                            RadioGroup.Normal(
                                id = "OPEN_GATE",
                                title = resourceHelper.getString(id = R.string.profile_address_details_gate_open_label),
                            ),
                        ),
                        selectedKey = additionalInfo.accessMethod.name,
                    ),
                    onSelected = remember(onEvent, additionalInfo) {
                        { item: RadioGroup.Item ->
                            onEvent(
                                UpdateAdditionalInfo(
                                    additionalInfo = additionalInfo.copy(
                                        accessMethod = AccessMethod.valueOf(
                                            item.id,
                                        ),
                                    ),
                                ),
                            )
                        }
                    },
                )
            }
        }
    }
}

/**
 * Declared on ColumnScope, so it can only be called inside a Column, as in both uses above. It
 * draws full-width text in the theme's normal text color.
 */
@Composable
private fun ColumnScope.Label(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = TiendaTheme.typography.bodyMedium.copy(color = TiendaTheme.semanticColors.content.text),
    )
    // Leaves a Spacing.C gap between the label and the control placed after it.
    Spacer(Spacing.C)
}
