/*
 * Runs a create-or-edit form from the view model's listState: Loading and Close show a spinner,
 * Failed shows an error view, and Modify shows the form filled with the list's title and
 * description. The form keeps the typed name and description locally and, on save, emits a Create
 * or Modify action to listActions. Deleting goes through showDeleteDialog, the dialogFlow and a
 * confirmed DeleteShopList event that emits ListActions.Delete. When listState turns to Close, the
 * effect below leaves the screen. isCreateNew chooses the toolbar title, which action save emits
 * and whether delete is offered.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.feature.shoplist.model.DeleteShopList
import no.norsatix.tienda.feature.shoplist.model.ShopListDeleteDialog
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopModifyViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopModifyViewModel.ListActions
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopModifyViewModel.ListData
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Creates a shopping list (a param without list id) or edits the name and description of an
 * existing one, which can also be deleted after a confirmation dialog. The screen closes once the
 * view model reports the change as done.
 */
@Composable
fun ShoplistModifyScreen(
    param: ShopListParam,
    navigator: DestinationsNavigator,
    @StringRes screenName: Int = R.string.analytics_screen_shop_new_list,
    resourceHelper: ResourceHelper = koinInject(),
    viewModel: ShopModifyViewModel = koinViewModel { parametersOf(param) },
) {
    // listState drives both the screen's body and the exit effect below.
    val listState by viewModel.listState.collectAsState()
    // dialogFlow is read with NoDialog as its starting value; only a ShopListDelete value draws
    // the dialog below.
    val dialog by viewModel.dialogFlow.collectAsState(ShopListDeleteDialog.NoDialog)

    SystemUiColors(TiendaTheme.semanticColors.background.primary)

    // A finished create, edit or delete leaves the screen (once) and lets the product screens refresh.
    LaunchedEffect(listState is ListData.Close) {
        // The effect is keyed on the boolean, so it restarts only when Close is entered or left;
        // the check is needed because the effect also runs on first composition, with false.
        if (listState is ListData.Close) {
            viewModel.close()
            navigator.popBackStack()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TiendaTheme.semanticColors.background.primary),
    ) {
        // The toolbar's back pops without calling close, unlike the Close path above.
        TiendaToolBarWithBackButton(
            onBackPress = { navigator.popBackStack() },
            title = resourceHelper.getString(
                if (viewModel.isCreateNew) R.string.shopping_new_list else R.string.shopping_edit,
            ),
            backgroundColor = TiendaTheme.semanticColors.background.primary,
        )

        when (val state = listState) {
            // Close keeps the spinner up until the effect has popped the screen, so the form is
            // not drawn again in between.
            ListData.Loading, ListData.Close -> CellLoading()
            // The view model has no retry of its own: leaving the screen lets the user start over.
            ListData.Failed -> ErrorRetry(
                message = resourceHelper.getString(R.string.data_status_generic_fail),
                resourceHelper = resourceHelper,
                onRetry = { navigator.popBackStack() },
            )
            is ListData.Modify -> ShopListModifyForm(state, viewModel, resourceHelper)
        }
    }

    (dialog as? ShopListDeleteDialog.ShopListDelete)?.let { deleteDialog ->
        TiendaAlertDialog(
            model = deleteDialog.model,
            resourceHelper = resourceHelper,
            onEvent = { event ->
                viewModel.dismissDialog()
                // Any other event (DismissShopListDelete) only closes the dialog.
                if (event == DeleteShopList) viewModel.listActions.tryEmit(ListActions.Delete)
            },
        )
    }
}

@Composable
private fun ShopListModifyForm(
    state: ListData.Modify,
    viewModel: ShopModifyViewModel,
    resourceHelper: ResourceHelper,
) {
    // Keyed on state: a new Modify from the view model replaces the typed text with its title and
    // description, while typing survives recomposition as long as the same state object stays.
    var name by remember(state) { mutableStateOf(state.title) }
    var description by remember(state) { mutableStateOf(state.description) }

    Column(modifier = Modifier.padding(SpacingTokens.medium)) {
        // Seeded with state.title. Each change is copied into name here, which is how typed text
        // reaches the save button, and a name of only spaces keeps save disabled.
        KTextInput(
            input = TiendaInput(
                id = "shop_list_name",
                text = state.title,
                inputHint = resourceHelper.getString(R.string.shopping_new_list),
                hasNextField = true,
            ),
            modifier = Modifier.fillMaxWidth(),
            onNextKeyAndInputChange = { value, _ -> name = value },
        )
        CellSpacer(SpacingTokens.medium)
        // The description is optional: only the name decides whether save is enabled.
        KTextInput(
            input = TiendaInput(
                id = "shop_list_description",
                text = state.description,
                title = resourceHelper.getString(R.string.dinners_manage_dinner_create_description_label),
                type = TiendaInputType.Default(isMultiLine = true),
                showKeyboard = false,
            ),
            modifier = Modifier.fillMaxWidth(),
            onNextKeyAndInputChange = { value, _ -> description = value },
        )
        CellSpacer(SpacingTokens.large)
        // A new list is created with the product from the param (if any); an existing one is
        // renamed and described again.
        TiendaPrimaryButton(
            text = resourceHelper.getString(R.string.shopping_save),
            onClick = {
                viewModel.listActions.tryEmit(
                    if (viewModel.isCreateNew) {
                        // A blank description is sent as null (for example "  " becomes null),
                        // while Modify below sends the description as typed, blank included.
                        ListActions.Create(name, description.ifBlank { null })
                    } else {
                        ListActions.Modify(name, description)
                    },
                )
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = name.isNotBlank(),
        )
        // Only an existing list can be deleted.
        if (!viewModel.isCreateNew) {
            CellSpacer(SpacingTokens.medium)
            // Only opens the dialog; nothing is deleted until its confirm event emits
            // ListActions.Delete.
            TiendaSecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = resourceHelper.getString(R.string.shopping_delete),
                onClick = { viewModel.showDeleteDialog() },
            )
        }
    }
}
