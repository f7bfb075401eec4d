/*
 * Draws the bottom action area of the shop list. A full-width primary button asks to open the new
 * shop list screen, passing an empty ShopListParam and an analytics screen string resource. A
 * secondary button appears only when showImportButton is set, and it asks to open the
 * list-to-dinner importer with PRODUCT as its origin. The composable never navigates by itself:
 * each click wraps its destination in Navigation.Direction and passes it to onEvent, so the caller
 * decides how to handle it.
 */
@file:JvmName("ShopListBottomButtonsKt")

package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.ListToDinnerImporterScreenDestination
import com.belretec.messenger.support.NewShopListScreen
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.shoplist.model.ShopListBottomButtonsUi

/**
 * The caller's modifier reaches only the outer Column, while each button builds its own Modifier,
 * so button width and padding are fixed here.
 */
@Composable
public fun ShopListBottomButtons(
    bottomButtonsUi: ShopListBottomButtonsUi,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onEvent: (Navigation.Direction) -> Unit,
) {
    Column(modifier = modifier) {
        // The medium gap above the primary button is part of this composable, so callers add no
        // top spacing of their own.
        Spacer(modifier = Modifier.height(SpacingTokens.medium))

        TiendaPrimaryButton(
            text = resourceHelper.getString(R.string.shopping_new_list),
            onClick = {
                onEvent.invoke(
                    Navigation.Direction(
                        NewShopListScreen(
                            ShopListParam(),
                            R.string.analytics_screen_shop_new_list
                        )
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(SpacingTokens.medium))

        // When the flag is false, neither the secondary button nor its small bottom padding is
        // emitted, so the column ends with the medium spacer.
        if (bottomButtonsUi.showImportButton) {
            TiendaSecondaryButton(
                text = resourceHelper.getString(R.string.dinners_convert_lists_export_to_dinners_cta),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = SpacingTokens.small),
                onClick = {
                    onEvent.invoke(
                        Navigation.Direction(ListToDinnerImporterScreenDestination(openedFrom = ListMode.PRODUCT))
                    )
                },
            )
        }
    }
}
