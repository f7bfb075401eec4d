package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.CollectionFactory
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.DeliveryDetailsUi
import no.norsatix.tienda.core.ui.model.blocks.TrackerAddressUi
import no.norsatix.tienda.core.ui.model.blocks.TrackerDoorstepDeliveryUi

/**
 * Maps an assortment block to its UI model. The target navigation gets the block's id and title
 * along with the deep linker. The image is always mapped, while the icon is mapped only when it is
 * present and stays null otherwise.
 */
suspend fun BlockItemDto.ShowAssortmentDto.map(deepLinker: DeepLinker) =
    BlockItemUi.ShowAssortmentUi(
        id = id,
        title = title,
        description = description,
        target = target.mapNavigation(id, title, deepLinker),
        image = image.mapImage(),
        icon = icon?.mapIcon(),
    )

/**
 * Builds the order tracker card from the tracked order. Callout, progress and doorstep delivery
 * stay null when absent, and pills keep their order. The delivery address and its icon are
 * required, and the card variant comes from the block's card.
 */
private suspend fun BlockItemDto.OrderTrackerDto.map(resourceHelper: ResourceHelper, deepLinker: DeepLinker) =
    BlockItemUi.OrderTrackerCardV3Ui(
        id,
        trackedOrder.primaryText,
        trackedOrder.orderNumber,
        trackedOrder.headerText,
        trackedOrder.secondaryText,
        trackedOrder.tertiaryText,
        trackedOrder.highlightedText,
        trackedOrder.pills.map { pill -> pill.mapPill() },
        trackedOrder.callout?.mapAlert(deepLinker),
        trackedOrder.progress?.mapProgress(),
        // Falls back to an empty collection when the order has no options
        trackedOrder.options?.mapOptions(
            orderNumber = trackedOrder.orderNumber,
            resourceHelper = resourceHelper
        ) ?: CollectionFactory.empty(),
        DeliveryDetailsUi(
            TrackerAddressUi(
                text = trackedOrder.deliveryDetails.address.text,
                icon = trackedOrder.deliveryDetails.address.icon.mapIcon()
            ),
            trackedOrder.deliveryDetails.doorstepDelivery?.let { doorstep ->
                TrackerDoorstepDeliveryUi(
                    text = doorstep.text,
                    icon = doorstep.icon.mapIcon(),
                    isDoorstepDelivery = doorstep.isDoorstepDelivery
                )
            }
        ),
        card.getCardVariant()
    )
