/*
 * Renders an order-tracker card from a BlockItemUi.OrderTrackerCardUi. The card has a header row
 * with an optional pill, an optional options menu and optional circular progress, followed by the
 * title, then either an alert callout or a divider, then a list of linked cells separated by
 * dividers. Actions from the menu, the callout and the links all leave through the single onEvent
 * callback. A saveable showTooltip flag ties the tooltip together: a delayed effect sets it when
 * the preference says the tooltip has not been shown, the KTooltip content opens the balloon while
 * the flag is true, and an outside touch clears it and notifies the preference helper.
 */
package no.norsatix.tienda.core.ui.block.compose.ordertracker

import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTooltip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.rememberKTooltipBuilder
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.feature.recurringSlotReservation.components.OptionsDropdownMenu
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens

/**
 * The image loader, resource helper and preference helper default to Koin injection, so callers
 * usually pass only the card model and onEvent.
 */
@Composable
fun OrderTrackerCard(
    cardUi: BlockItemUi.OrderTrackerCardUi,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    sharedPreferenceHelper: SharedPreferenceHelper = koinInject(),
    onEvent: ((event: AssortmentEvent) -> Unit),
) {
    // Because the flag is saveable, a tooltip that was already requested stays requested after a
    // configuration change; it starts false, so nothing shows before the effect runs.
    var showTooltip by rememberSaveable { mutableStateOf(false) }
    val menuButtonText = resourceHelper.getString(R.string.recurring_delivery_manage_reservation_card_manage_reservation_menu_tip)
    // The outside-touch listener clears the flag and calls showRecurringDeliveryTooltip, while
    // setDismissWhenTouchOutside(true) closes the balloon on that same touch.
    val builder = rememberKTooltipBuilder(
        text = menuButtonText,
        yOffset = SpacingTokens.tooltipPadding,
        configure = {
            setOnBalloonOutsideTouchListener { _: View, _: MotionEvent ->
                showTooltip = false
                sharedPreferenceHelper.showRecurringDeliveryTooltip()
            }
            setDismissWhenTouchOutside(true)
        },
    )

    // Reveal the menu tooltip after a second unless it has been dismissed before
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once each time the card enters composition; if the
        // preference reports the tooltip as shown, the flag stays false and the balloon never
        // opens.
        if (!sharedPreferenceHelper.isRecurringDeliveryTooltipShown) {
            // If the card leaves composition within this 1000 ms, the coroutine is cancelled and
            // the flag is never set.
            delay(1000L)
            showTooltip = true
        }
    }

    KCard(modifier, cardUi.cardType) {
        Column(modifier = Modifier.padding(top = SpacingTokens.cardTopPadding, bottom = SpacingTokens.cardBottomPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingTokens.contentPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without a pill, the empty Spacer still occupies the first slot, so SpaceBetween
                // keeps the menu and progress group pinned to the end.
                cardUi.pill?.let { pill ->
                    KPill(pill.label, type = KPillType(pill.variant, pill.size))
                } ?: Spacer(modifier = Modifier)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.contentPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The tooltip exists only together with the menu, so showTooltip has no
                    // visible effect when menuItems is empty.
                    if (cardUi.menuItems.isNotEmpty()) {
                        KTooltip(builder = builder) { balloonWindow ->
                            OptionsDropdownMenu(
                                items = cardUi.menuItems.toImmutableList(),
                                onEvent = onEvent,
                            )
                            // This check sits inside the tooltip content, so it is re-read when
                            // showTooltip changes, and the balloon is anchored below the menu.
                            if (showTooltip) {
                                balloonWindow.showAlignBottom()
                            }
                        }
                    }
                    cardUi.progress?.let { progress ->
                        OrderTrackerCircularProgress(progress)
                    }
                }
            }

            Text(
                text = cardUi.title,
                modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding, vertical = SpacingTokens.titleVerticalPadding),
                style = TiendaTheme.typography.m,
            )

            // The title is separated from the links by either the callout or a divider, never
            // both.
            cardUi.alert?.let { alert ->
                KCallOut(alert, resourceHelper, onEvent, Modifier.padding(horizontal = SpacingTokens.contentPadding))
            } ?: KDivider(Modifier.padding(horizontal = SpacingTokens.contentPadding))

            // Dividers go only between links: with three links, dividers are drawn before index 1
            // and index 2, so two in total.
            cardUi.links.forEachIndexed { index, link ->
                if (index > 0) {
                    KDivider(Modifier.padding(horizontal = SpacingTokens.contentPadding))
                }
                CellLinkedItem(link, imageLoader, onEvent = onEvent)
            }
            // With no links, a CellSpacer fills the bottom of the card in place of the list.
            if (cardUi.links.isEmpty()) {
                CellSpacer()
            }
        }
    }
}
