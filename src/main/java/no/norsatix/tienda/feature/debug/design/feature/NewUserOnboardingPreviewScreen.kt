/*
 * Builds a debug preview that stacks two onboarding cells in a column on the theme's primary
 * background. The first is a slot picker entry point filled with fixed sample text and a sample
 * image. The second is a linked list item. Clicking the entry point only shows a toast. Clicking
 * the linked item opens the slot picker sheet in onboarding mode, so the sheet can be seen without
 * real user or slot data.
 */
package no.norsatix.tienda.feature.debug.design.feature

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SlotPickerSheet
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconVariant
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType
import no.norsatix.tienda.feature.slotpicker.CellSlotPickerEntryPoint
import org.koin.compose.koinInject

@Composable
fun NewUserOnboardingPreviewScreen(
    navigator: DestinationsNavigator,
    isPreview: Boolean = true,
    loader: ImageLoader = koinInject()
) {
    // LocalContext is a composition local, so it is read here during composition. The click
    // lambdas below run outside composition and reuse this captured value for their toasts.
    val context = LocalContext.current
    Column(
        modifier = Modifier.background(
            color = TiendaTheme.semanticColors.background.primary
        )
    ) {
        // Every value here is hard-coded sample content. The button's navigation is
        // Navigation.Unknown, and onEvent shows a toast instead of navigating.
        CellSlotPickerEntryPoint(
            title = "Hi, Alex",
            subtitle = "Next delivery is free.",
            caption = "Next available delivery slot:",
            description = "Today 14:00 - 19:00",
            button = BlockButtonUi.ActionButton(
                title = "Browse delivery times",
                navigation = Navigation.Unknown()
            ),
            imageUri = "https://images.example/static/img/slot_picker_entry_point.8fd026a5739c.jpg",
            onEvent = {
                Toast.makeText(context, "Open Slot Picker", Toast.LENGTH_SHORT).show()
            }
        )

        // The injected loader is used for the icon image. onEvent pushes SlotPickerSheet with the
        // ONBOARDING type and isPreview fixed to true, and passes null for the navigate call's two
        // remaining arguments.
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "123",
                title = "About our delivery slots",
                icon = BlockIconUi(
                    imageUi = ImageUi.Uri("https://images.example//static//img//app//icon-delivery-truck-24@3x.67b2659fd892.png"),
                    variant = BlockIconVariant.Default
                ),
                navigation = Navigation.Unknown(),
                cardType = CardType.ELEVATED
            ),
            imageLoader = loader,
            onEvent = {
                navigator.navigate(
                    SlotPickerSheet(
                        bottomSheetType = BottomSheetType.ONBOARDING,
                        isPreview = true
                    ),
                    null,
                    null
                )
            }
        )
    }
}
