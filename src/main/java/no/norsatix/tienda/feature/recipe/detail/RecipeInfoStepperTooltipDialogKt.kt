/*
 * Shows an alert dialog explaining the recipe info stepper with a single OK button, and leaves the
 * screen when it closes.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.helper.ResourceHelper

import org.koin.compose.koinInject

@Composable
fun RecipeInfoStepperTooltip(
    navigator: DestinationsNavigator,
    resourceHelper: ResourceHelper = koinInject(),
) {
    // The OK button and dismissal both emit Close, so either path ends in one navigateUp call, and
    // any other event is ignored. The same resourceHelper, injected through Koin unless a caller
    // passes one, resolves the strings and is also handed to the dialog.
    TiendaAlertDialog(
        model =
        TiendaAlertDialogModel(
            titleText = resourceHelper.getString(R.string.recipe_info_stepper_tooltip_title),
            descriptionText = resourceHelper.getString(R.string.recipe_info_stepper_tooltip_description),
            positiveButtonText = resourceHelper.getString(R.string.recipe_info_stepper_tooltip_button_ok),
            positiveEvent = Close,
            dismissEvent = Close,
        ),
        resourceHelper = resourceHelper,
        onEvent = { event ->
            if (event is Close) navigator.navigateUp()
        },
    )
}
