/*
 * Builds the rows for each screen of the doorstep delivery wizard from a DoorstepDeliveryState,
 * with all text fetched through ResourceHelper. toList reads the current screen, starts with an
 * ImageHeader and then adds that screen's own content: numbered bullets, a yes/no radio group, a
 * multiline input, toggles or a tip. hasNextButton is checked once per call; when it is true,
 * every branch ends with a WizardSpacer and an action button that carries
 * DoorstepDeliveryNextEvent. Only the AcceptRisks screen can hide that button. Nothing here
 * changes the state, so moving to another screen depends on whoever handles the event.
 */
package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.BulletPointItem
import no.norsatix.tienda.core.ui.cell.compose.ImageHeader
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryState
import no.norsatix.tienda.feature.address.ui.WizardSpacer

/**
 * Returns true for every screen except AcceptRisks, where it mirrors isDoorstepRisksAccepted. The
 * continue button therefore stays hidden until the risk checkbox is ticked.
 */
fun DoorstepDeliveryState.hasNextButton(): Boolean {
    return when (screen) {
        DoorstepDeliveryState.Screen.AcceptRisks -> isDoorstepRisksAccepted
        else -> true
    }
}

/**
 * Only the current screen's items are produced, in display order from top to bottom. The order of
 * the when branches below has no effect on the output.
 */
fun DoorstepDeliveryState.toList(resourceHelper: ResourceHelper): List<GenericListItem> {
    // The list is filled in place and handed back typed as a read-only List.
    val list: MutableList<GenericListItem> = mutableListOf()
    // The with block lets getString resolve against the helper. Where a second argument is passed,
    // such as address, it fills the string's format placeholder.
    with(resourceHelper) {
        // Read once before the when so that every branch tests the same value. On AcceptRisks this
        // is the same flag that drives the checkbox selection.
        val hasNextButton = hasNextButton()
        when (screen) {
            // Intro: header with a drawable image, three numbered bullets and a button that uses
            // the ActionButton default type. Only Intro and Instructions leave the type at its
            // default; the other screens pass SECONDARY.
            DoorstepDeliveryState.Screen.Intro -> {
                list.add(
                    ImageHeader(
                        image = ImageUi.DrawableResource(id = R.drawable.doorstep_delivery_intro),
                        title = getString(R.string.doorstep_delivery_wizard_step_1_title),
                        description = getString(R.string.doorstep_delivery_wizard_step_1_description),
                    ),
                )
                // The bullet number is a fixed string, not derived from its position, so inserting
                // a bullet means renumbering the ones after it by hand.
                list.add(
                    BulletPointItem(title = getString(R.string.doorstep_delivery_wizard_step_1_point_1), type = BulletPointItem.Type.Numeric(number = "1")),
                )
                list.add(
                    BulletPointItem(title = getString(R.string.doorstep_delivery_wizard_step_1_point_2), type = BulletPointItem.Type.Numeric(number = "2")),
                )
                list.add(
                    BulletPointItem(title = getString(R.string.doorstep_delivery_wizard_step_1_point_3), type = BulletPointItem.Type.Numeric(number = "3")),
                )
                // For Intro, hasNextButton is always true, so this block always runs. The check is
                // kept so all branches follow the same pattern.
                if (hasNextButton) {
                    // The spacer is added only together with the button, so a screen without a
                    // button ends with no trailing gap.
                    list.add(WizardSpacer)
                    list.add(
                        BlockItemUi.ButtonUi(
                            button = BlockButtonUi.ActionButton(
                                title = getString(R.string.doorstep_delivery_wizard_step_1_next_button),
                                navigation = Navigation.Action.Event(DoorstepDeliveryNextEvent),
                            ),
                        ),
                    )
                }
            }

            // IsAvailableAtHome: the description is formatted with the address, followed by a
            // two-option radio group.
            DoorstepDeliveryState.Screen.IsAvailableAtHome -> {
                list.add(
                    ImageHeader(
                        title = getString(R.string.doorstep_delivery_wizard_step_2_title),
                        description = getString(R.string.doorstep_delivery_wizard_step_2_description, address),
                    ),
                )
                // The ids "av" and "nav" are the keys selectedKey is compared with. selectedKey is
                // "av" only when isDoorstepAvailable is exactly true; false or null leaves neither
                // option selected.
                list.add(
                    RadioGroup(
                        items = listOf(
                            RadioGroup.Normal(id = "av", title = getString(R.string.doorstep_delivery_wizard_step_2_answer_yes)),
                            RadioGroup.Normal(id = "nav", title = getString(R.string.doorstep_delivery_wizard_step_2_answer_no)),
                        ),
                        selectedKey = if (isDoorstepAvailable == true) "av" else null,
                    ),
                )
                if (hasNextButton) {
                    list.add(WizardSpacer)
                    list.add(
                        BlockItemUi.ButtonUi(
                            button = BlockButtonUi.ActionButton(
                                title = getString(R.string.doorstep_delivery_wizard_next_button),
                                navigation = Navigation.Action.Event(DoorstepDeliveryNextEvent),
                                type = KButtonType.SECONDARY,
                            ),
                        ),
                    )
                }
            }

            // Instructions: the header uses the step 4 resources, while the step 3 resources
            // belong to the AcceptRisks branch further down.
            DoorstepDeliveryState.Screen.Instructions -> {
                list.add(
                    ImageHeader(
                        title = getString(R.string.doorstep_delivery_wizard_step_4_title),
                        description = getString(R.string.doorstep_delivery_wizard_step_4_description),
                    ),
                )
                // The input is prefilled with doorstepInstructions and is multiline. Changes the
                // user types are not written back by this mapper.
                list.add(
                    TiendaInput(
                        text = doorstepInstructions,
                        title = getString(R.string.doorstep_delivery_wizard_step_4_delivery_instructions_label),
                        type = TiendaInputType.Default(isMultiLine = true),
                    ),
                )
                if (hasNextButton) {
                    list.add(WizardSpacer)
                    list.add(
                        BlockItemUi.ButtonUi(
                            button = BlockButtonUi.ActionButton(
                                title = getString(R.string.doorstep_delivery_wizard_step_4_next_button),
                                navigation = Navigation.Action.Event(DoorstepDeliveryNextEvent),
                            ),
                        ),
                    )
                }
            }

            // Configured: a header that includes the address, an "act" switch, and a tip item.
            DoorstepDeliveryState.Screen.Configured -> {
                list.add(
                    ImageHeader(
                        title = getString(R.string.doorstep_delivery_wizard_step_5_title),
                        description = getString(
                            R.string.doorstep_delivery_wizard_step_5_description,
                            address,
                        ),
                    ),
                )
                // selectedIds always contains "act", so the switch is shown as on whatever the
                // state holds.
                list.add(
                    ToggleGroup(
                        items = listOf(
                            ToggleGroup.Switch(
                                id = "act",
                                title = getString(R.string.doorstep_delivery_wizard_toggle_text),
                            ),
                        ),
                        selectedIds = listOf("act"),
                    ),
                )
                // The tip has an info text, an image and BlockButtonUi.NoButton, so it offers no
                // action of its own.
                list.add(
                    BlockItemUi.TipItemUi(
                        id = "",
                        title = "",
                        description = getString(R.string.doorstep_delivery_wizard_step_5_info_text),
                        // vector drawable resource id
                        image = BlockImageUi.HasImage(ImageUi.VectorResource(2131230929)),
                        button = BlockButtonUi.NoButton,
                    ),
                )
                if (hasNextButton) {
                    list.add(WizardSpacer)
                    list.add(
                        BlockItemUi.ButtonUi(
                            button = BlockButtonUi.ActionButton(
                                title = getString(R.string.doorstep_delivery_wizard_next_button),
                                navigation = Navigation.Action.Event(DoorstepDeliveryNextEvent),
                                type = KButtonType.SECONDARY,
                            ),
                        ),
                    )
                }
            }

            // NotAvailable: a header only, with its button titled by the step 5 next-button
            // string.
            DoorstepDeliveryState.Screen.NotAvailable -> {
                list.add(
                    ImageHeader(
                        title = getString(R.string.doorstep_delivery_wizard_unavailable_delivery_title),
                        description = getString(R.string.doorstep_delivery_wizard_unavailable_delivery_description),
                    ),
                )
                if (hasNextButton) {
                    list.add(WizardSpacer)
                    list.add(
                        BlockItemUi.ButtonUi(
                            button = BlockButtonUi.ActionButton(
                                title = getString(R.string.doorstep_delivery_wizard_step_5_next_button),
                                navigation = Navigation.Action.Event(DoorstepDeliveryNextEvent),
                                type = KButtonType.SECONDARY,
                            ),
                        ),
                    )
                }
            }

            // AcceptRisks: the header, two bullets built without a type argument (so unnumbered,
            // unlike Intro's), and the "acc" agreement checkbox.
            DoorstepDeliveryState.Screen.AcceptRisks -> {
                list.add(
                    ImageHeader(
                        title = getString(R.string.doorstep_delivery_wizard_step_3_title),
                        description = getString(R.string.doorstep_delivery_wizard_step_3_description),
                    ),
                )
                list.add(
                    BulletPointItem(title = getString(R.string.doorstep_delivery_wizard_step_3_rule_1)),
                )
                list.add(
                    BulletPointItem(title = getString(R.string.doorstep_delivery_wizard_step_3_rule_2)),
                )
                // listOfNotNull turns the flag into a list. For example, isDoorstepRisksAccepted =
                // false gives an empty list and an unticked checkbox, while true gives ["acc"].
                list.add(
                    ToggleGroup(
                        items = listOf(
                            ToggleGroup.CheckBox(
                                id = "acc",
                                title = getString(R.string.doorstep_delivery_wizard_step_3_user_agreement_statement),
                            ),
                        ),
                        selectedIds = listOfNotNull(if (isDoorstepRisksAccepted) "acc" else null),
                    ),
                )
                // Here hasNextButton equals isDoorstepRisksAccepted, so the spacer and button only
                // appear once the checkbox state is accepted.
                if (hasNextButton) {
                    list.add(WizardSpacer)
                    list.add(
                        BlockItemUi.ButtonUi(
                            button = BlockButtonUi.ActionButton(
                                title = getString(R.string.doorstep_delivery_wizard_next_button),
                                navigation = Navigation.Action.Event(DoorstepDeliveryNextEvent),
                                type = KButtonType.SECONDARY,
                            ),
                        ),
                    )
                }
            }
        }
    }
    // The result is never empty, because every branch adds at least its header.
    return list
}
