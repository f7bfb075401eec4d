package no.norsatix.tienda.feature.debug.design.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.Hr1
import com.belretec.messenger.support.PZ0
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as r40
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
    destinationsNavigator: r40,
) {
    val backgroundColor = TiendaTheme.semanticColors.background.primary
    // The preview resource helper is passed to the toolbar base in place of a runtime resource
    // source.
    val context = previewResourceHelper()

    ComposeToolbarListBase(
        toolbarTitle = { "Tip" },
        content = { tipContent() },
        navigator = destinationsNavigator,
        resourceHelper = context,
        backgroundColor = backgroundColor,
    )
}

fun PZ0.tipContent() {
    // A function rather than a val, so every item block builds a fresh base tip and then overrides
    // only the fields it showcases.
    fun notificationModel(): BlockItemUi.TipItemUi =
        BlockItemUi.TipItemUi(
            name = "",
            image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_microphone)),
            title = "A trial with a very long string resource let's see what happens",
            subtitle = "Å handle dagligvarer på nett er en overgang for de fleste, så vi har laget en assistent for å hjelpe deg i gang.",
            button = BlockButtonUi.ActionButton(
                label = "Åpne telefoninnstillinger",
                action = Navigation.Action.Event(NotificationListEvents.OpenPushNotificationSettings),
            ),
            isDismissible = false,
        )

    item {
        CellSpacer()
        // Only the first tip is made dismissible; the shared base model has isDismissible = false,
        // so each variant opts in through copy().
        val tipItem = notificationModel().copy(isDismissible = true)
        val context = LocalContext.current
        // A new ImageLoader is created inside each item's composition; each item keeps its own
        // loader built from the current context.
        val imageLoader = ImageLoader(context, Hr1.m(LocalContext.current))
        KTip(
            tipItem = tipItem,
            onDismissActionReceived = { },
            imageLoader = imageLoader,
        )
    }
    item {
        CellSpacer()
        val context = LocalContext.current
        val imageLoader = ImageLoader(context, Hr1.m(LocalContext.current))
        val tipItem = notificationModel().copy(
            button = BlockButtonUi.ActionButton(
                label = "email me",
                action = Navigation.Action.Email("toMe"),
            ),
            isDismissible = true,
            type = BlockItemUi.TipItemUi.KTipType.SPOTLIGHT,
        )
        KTip(
            tipItem = tipItem,
            onDismissActionReceived = { },
            imageLoader = imageLoader,
        )
    }
    item {
        CellSpacer()
        val context = LocalContext.current
        val imageLoader = ImageLoader(context, Hr1.m(LocalContext.current))
        // An empty title with NoButton shows how KTip lays out a tip that has only an image and a
        // subtitle.
        val tipItem = notificationModel().copy(
            title = "",
            button = BlockButtonUi.NoButton,
        )
        KTip(
            tipItem = tipItem,
            onDismissActionReceived = { },
            imageLoader = imageLoader,
        )
    }
    item {
        CellSpacer()
        val context = LocalContext.current
        val imageLoader = ImageLoader(context, Hr1.m(LocalContext.current))
        // NoImage keeps the long title and the action button, so the text layout can be seen
        // without an image.
        val tipItem = notificationModel().copy(image = BlockImageUi.NoImage)
        KTip(
            tipItem = tipItem,
            onDismissActionReceived = { },
            imageLoader = imageLoader,
        )
        // The trailing spacer comes only after the last tip, so the list ends with padding below
        // it.
        CellSpacer()
    }
}
