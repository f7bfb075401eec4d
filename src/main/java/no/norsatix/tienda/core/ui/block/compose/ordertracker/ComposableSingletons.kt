/*
 * Stores composable lambdas for the order tracker card as properties of nested singleton objects.
 * Each lambda is created once, when its object is first accessed, and is then shared by every
 * reader of that property. toolbarIcon draws a fixed toolbar-sized icon. orderTrackerCardPreview
 * builds a fully populated OrderTrackerCardV3Ui and renders it through OrderTrackerCardV3, using
 * the preview image loader and preview resource helper. Because both properties are vars,
 * assigning a new lambda changes what every later reader draws.
 */
package no.norsatix.tienda.core.ui.block.compose.ordertracker

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import kotlinx.collections.immutable.persistentListOf

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconVariant
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.DeliveryDetailsUi
import no.norsatix.tienda.core.ui.model.blocks.TrackerAddressUi
import no.norsatix.tienda.core.ui.model.blocks.TrackerDoorstepDeliveryUi
import no.norsatix.tienda.core.ui.model.ordertracker.OrderTrackProgressUi
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressStatus
import no.norsatix.tienda.core.ui.model.ordertracker.ProgressVariant
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction

object ComposableSingletons {
    /**
     * Members are reached as ComposableSingletons.OrderTrackerCardV3Kt.<name>. Kotlin initialises
     * this object on first access, and both lambdas are created at that moment.
     */
    object OrderTrackerCardV3Kt {
        /**
         * A null contentDescription makes accessibility services treat the icon as decorative. The
         * size modifier fixes the icon to TiendaDimensions.iconToolbar instead of the drawable's
         * own dimensions.
         */
        internal var toolbarIcon: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.ic_time_captain_trouble_24),
                contentDescription = null,
                modifier = Modifier.size(TiendaDimensions.iconToolbar)
            )
        }

        /**
         * Visible only inside this object. The sample card sets title, header, secondary, tertiary
         * and highlighted texts. It also has two small pills (Info and Warning), a non-closable
         * warning callout, and one menu action. Its progress is half complete (percent 0.5f) with
         * Loading status and the Warning variant. Delivery details cover an address and doorstep
         * delivery, and the card type is ELEVATED. Images and resources come from the preview
         * helpers, and onEvent is an empty lambda, so any event the card emits is dropped.
         */
        private var orderTrackerCardPreview: @Composable () -> Unit = {
            OrderTrackerCardV3(
                cardUi = BlockItemUi.OrderTrackerCardV3Ui(
                    id = "order_tracker",
                    title = "I morgen, kl. 20:00 - 22:00",
                    orderNumber = "xxx",
                    headerText = "Bestillingen er bekreftet",
                    secondaryText = "We think we'll be with you",
                    tertiaryText = "You booked 20:00 - 22:00",
                    highlightedText = "You can add or remove items, choose a new delivery time, or change your delivery address until 23:59 today.",
                    pills = listOf(
                        PillUi(
                            label = "Show ID",
                            variant = KPillVariant.Info,
                            size = KPillSize.Small
                        ),
                        PillUi(
                            label = "Delayed",
                            variant = KPillVariant.Warning,
                            size = KPillSize.Small
                        ),
                    ),
                    callout = BlockItemUi.AlertBlockItemUi(
                        id = "alert",
                        alert = AlertItem(
                            description = "We were a bit delayed today. Sorry",
                            alertType = AlertType.Warning(),
                            hasCloseIcon = false
                        )
                    ),
                    progress = OrderTrackProgressUi(
                        percent = 0.5f,
                        status = ProgressStatus.Loading,
                        variant = ProgressVariant.Warning
                    ),
                    menuItems = persistentListOf(
                        OptionAction(
                            title = "Test",
                            icon = R.drawable.ic_time_captain_trouble_24,
                            event = Navigation.Unknown(),
                        )
                    ),
                    details = DeliveryDetailsUi(
                        address = TrackerAddressUi(
                            text = "Eksempelgata 12B",
                            icon = BlockIconUi(imageUi = ImageUi.VectorResource(R.drawable.ic_location_24), variant = BlockIconVariant.Default)
                        ),
                        doorstepDelivery = TrackerDoorstepDeliveryUi(
                            text = "Levering utenfor døren",
                            icon = BlockIconUi(imageUi = ImageUi.VectorResource(R.drawable.ic_badge_check_24), variant = BlockIconVariant.Default),
                            isDoorstepDelivery = true
                        )
                    ),
                    cardType = CardType.ELEVATED
                ),
                imageLoader = previewImageLoader(),
                resourceHelper = previewResourceHelper(),
                onEvent = {}
            )
        }
    }
}
