/*
 * Shows a debug screen listing four variants of a tip card inside a toolbar list. TipScreen passes
 * tipContent to ComposeToolbarListBase as its list content, with the theme's primary background
 * colour. tipContent builds one base TipItemUi, and each list item copies it with a few fields
 * changed. Each item then renders its variant with KTip, using a Coil-backed ImageLoader and an
 * events handler that does nothing.
 */
package no.norsatix.tienda.feature.debug.design.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.lazy.LazyListScope
import coil.Coil
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.notifications.NotificationListEvents

@Composable
fun TipScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    val backgroundColor = TiendaTheme.semanticColors.background.primary
    val context = previewResourceHelper()

    ComposeToolbarListBase(
        toolbarTitle = { "Tip" },
        listContent = { tipContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = context,
        backgroundColor = backgroundColor,
    )
}

/**
 * As a LazyListScope extension, each item block below adds one row to the list, in the order
 * written.
 */
fun LazyListScope.tipContent() {
    // Returns a new base model on each call, with an empty id and no close button. Every variant
    // is a copy of this model, so it differs from the base only in the fields named at its copy
    // call.
    fun notificationModel(): BlockItemUi.TipItemUi =
        BlockItemUi.TipItemUi(
            id = "",
            image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_microphone)),
            title = "A trial with a very long string resource let's see what happens",
            description = "Å handle dagligvarer på nett er en overgang for de fleste, så vi har laget en assistent for å hjelpe deg i gang.",
            button = BlockButtonUi.ActionButton(
                title = "Åpne telefoninnstillinger",
                navigation = Navigation.Action.Event(NotificationListEvents.OpenPushNotificationSettings),
            ),
            hasCloseButton = false,
        )

    item {
        CellSpacer()
        // First variant: the base card with the close button turned on.
        val tipItem = notificationModel().copy(hasCloseButton = true)
        val context = LocalContext.current
        // LocalContext can only be read during composition, so each item builds its own
        // ImageLoader inside its block. The loader wraps the context and Coil's loader for that
        // context.
        val imageLoader = ImageLoader(context, Coil.imageLoader(LocalContext.current))
        // The events lambda ignores every event, so tapping the button or the close icon has no
        // effect on this screen.
        KTip(
            item = tipItem,
            events = { },
            imageLoader = imageLoader,
        )
    }
    item {
        CellSpacer()
        val context = LocalContext.current
        val imageLoader = ImageLoader(context, Coil.imageLoader(LocalContext.current))
        // Second variant: the spotlight type, with an email action button and a close button.
        val tipItem = notificationModel().copy(
            button = BlockButtonUi.ActionButton(
                title = "email me",
                navigation = Navigation.Action.Email("toMe"),
            ),
            hasCloseButton = true,
            tipType = BlockItemUi.TipItemUi.KTipType.SPOTLIGHT,
        )
        KTip(
            item = tipItem,
            events = { },
            imageLoader = imageLoader,
        )
    }
    item {
        CellSpacer()
        val context = LocalContext.current
        val imageLoader = ImageLoader(context, Coil.imageLoader(LocalContext.current))
        // Third variant: an empty title and no button, keeping the base image and description.
        val tipItem = notificationModel().copy(
            title = "",
            button = BlockButtonUi.NoButton,
        )
        KTip(
            item = tipItem,
            events = { },
            imageLoader = imageLoader,
        )
    }
    item {
        CellSpacer()
        val context = LocalContext.current
        val imageLoader = ImageLoader(context, Coil.imageLoader(LocalContext.current))
        // Fourth variant: no image, keeping the base title, description and button.
        val tipItem = notificationModel().copy(image = BlockImageUi.NoImage)
        KTip(
            item = tipItem,
            events = { },
            imageLoader = imageLoader,
        )
        // A spacer after the last card, besides the one before it, leaves a gap below the final
        // variant.
        CellSpacer()
    }
}
