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

/**
 * Holds composable lambdas as singletons, so each is created once and reused rather than rebuilt
 * on every composition.
 */
object ComposableSingletons {
    object OrderTrackerCardV3Kt {
        /**
         * Declared as a var, so it can be reassigned; the icon has no content description and is
         * read by accessibility services as decorative.
         */
        internal var toolbarIcon: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.ic_time_captain_trouble_24),
                contentDescription = null,
                modifier = Modifier.size(TiendaDimensions.iconToolbar)
            )
        }

        /**
         * Preview sample that fills every field of the card model at once: both pills, a warning
         * alert, a loading tracker, one option and both address rows, so one render shows the
         * whole layout.
         */
        private var orderTrackerCardPreview: @Composable () -> Unit = {
            OrderTrackerCardV3(
                block = BlockItemUi.OrderTrackerCardV3Ui(
                    id = "order_tracker",
                    deliveryText = "I morgen, kl. 20:00 - 22:00",
                    orderId = "xxx",
                    orderConfirmedText = "Bestillingen er bekreftet",
                    etaPrefix = "We think we'll be with you",
                    etaText = "You booked 20:00 - 22:00",
                    timeLeftForChangesText = "You can add or remove items, choose a new delivery time, or change your delivery address until 23:59 today.",
                    pills = listOf(
                        PillUi(
                            text = "Show ID",
                            variant = KPillVariant.Info,
                            size = KPillSize.Small
                        ),
                        PillUi(
                            text = "Delayed",
                            variant = KPillVariant.Warning,
                            size = KPillSize.Small
                        ),
                    ),
                    alert = BlockItemUi.AlertBlockItemUi(
                        id = "alert",
                        alert = AlertItem(
                            text = "We were a bit delayed today. Sorry",
                            type = AlertType.Warning(),
                            isDismissible = false
                        )
                    ),
                    trackerProgress = OrderTrackProgressUi(
                        progress = 0.5f,
                        status = ProgressStatus.Loading,
                        variant = ProgressVariant.Warning
                    ),
                    options = persistentListOf(
                        OptionAction(
                            text = "Test",
                            icon = R.drawable.ic_time_captain_trouble_24,
                            action = Navigation.Unknown(),
                        )
                    ),
                    address = DeliveryDetailsUi(
                        deliveryAddress = TrackerAddressUi(
                            address = "Eksempelgata 12B",
                            icon = BlockIconUi(icon = ImageUi.VectorResource(R.drawable.ic_location_24), variant = BlockIconVariant.Default)
                        ),
                        doorstepDelivery = TrackerDoorstepDeliveryUi(
                            title = "Levering utenfor døren",
                            icon = BlockIconUi(icon = ImageUi.VectorResource(R.drawable.ic_badge_check_24), variant = BlockIconVariant.Default),
                            enableTooltip = true
                        )
                    ),
                    cardType = CardType.ELEVATED
                ),
                imageLoader = previewImageLoader(),
                resHelper = previewResourceHelper(),
                onBlockInteraction = {}
            )
        }
    }
}
