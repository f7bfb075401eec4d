/*
 * Renders an order tracker card from a prepared OrderTrackerCardV3Ui model and sends every user
 * action and lifecycle signal out through one onEvent callback; it changes no state itself. The
 * main composable starts tracker updates for the order while the screen is resumed and stops them
 * on pause or disposal. Tapping the card opens the order details. Its column stacks a header
 * (progress, header text, pills and tracker icon), optional texts, the address row, an optional
 * doorstep delivery row and an optional callout, and each optional part is drawn only when its
 * field is non-null. Private helpers draw the sections, and the doorstep row reports toggles
 * tagged with the order number.
 */
package no.norsatix.tienda.core.ui.block.compose.ordertracker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.belretec.messenger.support.DoorstepDeliveryInfoDestination
import com.belretec.messenger.support.OrderDetailsScreen
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.Spacing
import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.TrackerDoorstepDeliveryUi
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionAction
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionsDropdownMenu
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionsDropdownMenuButtonType

@Composable
fun OrderTrackerCardV3(
    cardUi: BlockItemUi.OrderTrackerCardV3Ui,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onEvent: (UiEvent) -> Unit
) {
    // Tracker updates run only while the screen is resumed
    LifecycleResumeEffect(cardUi.orderNumber) {
        // The effect is keyed on orderNumber, so a new order number stops the old updates and
        // starts updates for the new order. It also runs again on every resume.
        onEvent(BlockEvent.StartOrderTrackerUpdates(cardUi.orderNumber))
        // Each Start sent on resume is paired with this Stop on pause or when the card leaves
        // composition, so updates do not keep running for a screen that is not shown.
        onPauseOrDispose {
            onEvent(BlockEvent.StopOrderTrackerUpdates)
        }
    }

    // The click handler is appended to the caller's modifier, so a tap anywhere on the card emits
    // a Navigate event to OrderDetailsScreen with the order number and an analytics string
    // resource.
    KCard(
        modifier.clickable {
            onEvent(
                Navigate(
                    Navigation.Direction(
                        OrderDetailsScreen(cardUi.orderNumber, R.string.analytics_screen_order_details)
                    )
                )
            )
        },
        cardUi.cardType
    ) {
        Column(
            modifier = Modifier
                .padding(Spacing.spacingMedium)
        ) {
            TrackerHeader(cardUi)

            CellSpacer(Spacing.spacingTiny)
            // The trailing spacer sits inside the let, so when secondaryText is null neither the
            // text nor its gap is drawn.
            cardUi.secondaryText?.let {
                Text(
                    text = it,
                    style = TiendaTheme.typography.body3
                )
                CellSpacer(Spacing.spacingXSmall)
            }

            Text(
                text = cardUi.title,
                style = TiendaTheme.typography.heading2
            )

            // Here the spacer comes before the text, which keeps the gap below the title only when
            // a tertiary text follows it.
            cardUi.tertiaryText?.let {
                CellSpacer(Spacing.spacingXSmall)
                Text(
                    text = it,
                    style = TiendaTheme.typography.body3
                )
            }

            // The menu items are passed along with the text, and HighlightedText shows its
            // dropdown only when that list is not empty.
            cardUi.highlightedText?.let { highlightedText ->
                CellSpacer(Spacing.spacingSmall)
                HighlightedText(
                    text = highlightedText,
                    items = cardUi.menuItems,
                    onEvent = onEvent
                )
            }

            CellSpacer(Spacing.spacingMedium)

            // The address row is always drawn, because details.address is read directly without a
            // null check.
            IconListItem(
                text = cardUi.details.address.text,
                icon = cardUi.details.address.icon,
                imageLoader = imageLoader
            )

            // The whole cardUi is passed in only so the toggle event can carry the order number.
            cardUi.details.doorstepDelivery?.let { doorstepDeliveryUi ->
                DoorstepDeliverySection(
                    ui = doorstepDeliveryUi,
                    cardUi = cardUi,
                    imageLoader = imageLoader,
                    onEvent = onEvent
                )
            }

            // The spacer sits inside the let, so a null callout leaves no extra gap at the bottom.
            cardUi.callout?.let {
                CellSpacer(Spacing.spacingMedium)
                KCallOut(
                    it.alert,
                    resourceHelper,
                    onEvent
                )
            }
        }
    }
}

/**
 * The opt-in is required because FlowRow is marked as experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TrackerHeader(cardUi: BlockItemUi.OrderTrackerCardV3Ui) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the flow row all the width the trailing tracker icon does not use. Items
        // that do not fit wrap onto a new line with small spacing. For example, a progress
        // indicator, a header and three pills wider than the row push the last pills onto a second
        // line.
        FlowRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(Spacing.spacingSmall),
            verticalArrangement = Arrangement.spacedBy(Spacing.spacingSmall)
        ) {
            // Each child is centred vertically within its own flow line, so the progress circle,
            // text and pills line up even when their heights differ.
            cardUi.progress?.let {
                OrderTrackerCircularProgressV3(
                    it,
                    Modifier.align(Alignment.CenterVertically)
                )
            }

            cardUi.headerText?.let {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = TiendaTheme.typography.informative1
                )
            }

            // One KPill is drawn per pill, in list order, and its type is built from the pill's
            // variant and size.
            cardUi.pills.forEach {
                KPill(
                    it.label,
                    KPillType(
                        it.variant,
                        it.size
                    ),
                    Modifier.align(Alignment.CenterVertically)
                )
            }
        }

        // The icon is decorative, so its content description is null.
        val trackerIconPainter = painterResource(id = R.drawable.ic_order_tracker)

        Icon(
            painter = trackerIconPainter,
            contentDescription = null,
            modifier = Modifier.size(TiendaDimensions.iconToolbar),
            tint = TiendaTheme.semanticColors.icon.primary
        )
    }
}

@Composable
private fun IconListItem(
    text: String,
    icon: BlockIconUi,
    imageLoader: ImageLoader
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The painter comes from the model's image via the image loader, and the tint from the
        // icon's variant, so both are decided by the data.
        val image = icon.imageUi.getImage(imageLoader)
        val tintColor = icon.variant.getTintColor()
        Icon(
            painter = image,
            contentDescription = null,
            modifier = Modifier.size(TiendaDimensions.iconToolbar),
            tint = tintColor
        )
        Text(text = text, style = TiendaTheme.typography.informative1)
    }
}

@Composable
private fun DoorstepDeliverySection(
    ui: TrackerDoorstepDeliveryUi,
    cardUi: BlockItemUi.OrderTrackerCardV3Ui,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit
) {
    // SpaceBetween pushes the info group to the start and the toggle to the end edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconListItem(
                text = ui.text,
                icon = ui.icon,
                imageLoader = imageLoader
            )

            // remember(onEvent) keeps the same click lambda across recompositions until onEvent
            // changes. The tap opens the doorstep delivery info screen.
            IconButton(
                onClick = remember(onEvent) {
                    {
                        onEvent(
                            Navigate(
                                Navigation.Direction(
                                    DoorstepDeliveryInfoDestination
                                )
                            )
                        )
                    }
                },
                colors = IconButtonColors(
                    Color.Transparent,
                    TiendaTheme.semanticColors.icon.interactive,
                    TiendaTheme.semanticColors.icon.disabled,
                    Color.Transparent
                )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null
                )
            }
        }

        // The checked value is read from the model, and the handler only emits an event. The
        // switch therefore shows whatever the model holds after the event is handled. The lambda
        // is rebuilt when onEvent or cardUi changes, so it always sends the current order number.
        KToggle(
            checked = ui.isDoorstepDelivery,
            onCheckedChange = remember(onEvent, cardUi) {
                { checked: Boolean ->
                    onEvent(
                        BlockEvent.DoorstepDeliveryToggled(
                            checked,
                            cardUi.orderNumber
                        )
                    )
                }
            }
        )
    }
}

@Composable
private fun HighlightedText(
    text: String,
    items: ImmutableList<OptionAction>,
    onEvent: (UiEvent) -> Unit
) {
    // The small rounded surface sets the highlighted text apart from the rest of the card.
    Surface(
        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
        color = TiendaTheme.semanticColors.surface.primary
    ) {
        Row(
            modifier = Modifier.padding(Spacing.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(Spacing.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets long text wrap inside the remaining width, so the dropdown button at
            // the end keeps its size.
            Text(
                modifier = Modifier.weight(1f),
                text = text,
                style = TiendaTheme.typography.informative2
            )

            // With an empty list no dropdown is drawn, and the text fills the whole row.
            if (!items.isEmpty()) {
                OptionsDropdownMenu(
                    items,
                    OptionsDropdownMenuButtonType.Secondary,
                    onEvent
                )
            }
        }
    }
}
