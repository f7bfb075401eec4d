/*
 * Builds the scrolling perks screen from a PerksUiModel: an optional stamp card block, an
 * active-discounts cell, then a delivery-fee exemption, coupons, gift cards and a bonus card, in
 * that fixed order. LoyaltyPage turns each present field of the model into lazy list items. The
 * section headers for perks, gift cards and bonus are added only when a stamp card is displayed.
 * getRewardTitle picks the heading text of the stamp card. Every string comes from resourceHelper,
 * and the only user action, the discount button, is passed up through onEvent as a
 * Navigation.Direction.
 */
package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.koin.compose.koinInject

import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel
import no.norsatix.tienda.feature.loyalty.model.StampCardUi
import no.norsatix.tienda.feature.loyalty.ui.cell.CellDiscountCard
import no.norsatix.tienda.feature.loyalty.ui.cell.CellDiscountDetail
import no.norsatix.tienda.feature.loyalty.ui.cell.CellHeader
import no.norsatix.tienda.feature.loyalty.ui.cell.ImageTextRow

/**
 * Renders the perks list and adds no state of its own, so everything shown depends only on the
 * given perks. imageLoader defaults to the instance Koin resolves through koinInject and is handed
 * only to GiftCard and BonusCard. The caller's modifier is applied to the LazyColumn alone.
 */
@Composable
fun LoyaltyPage(
    perks: PerksUiModel,
    onEvent: (UiEvent) -> Unit,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader = koinInject(),
) {
                // Each item or items call below becomes one or more lazy entries, and their order
                // here is the on-screen order.
                LazyColumn(
                    modifier = modifier,
                ) {
                    // The whole stamp card block, with its header, is one lazy item, so it scrolls
                    // as a unit and is omitted entirely when displayedStampCard is null.
                    perks.displayedStampCard?.let { stampCard ->
                        item {
                            CellHeader(
                                text = resourceHelper.getString(R.string.profile_perks_stamp_card_header),
                                modifier = Modifier
                                    .padding(top = SpacingScale.e)
                                    .padding(horizontal = SpacingScale.d),
                            )
                            Surface(
                                shape = RoundedCornerShape(SpacingScale.c),
                                color = TiendaTheme.semanticColors.a.b,
                                modifier = Modifier.padding(SpacingScale.d)
                            ) {
                                Column(
                                    modifier = Modifier.padding(SpacingScale.e),
                                    verticalArrangement = Arrangement.spacedBy(SpacingScale.d),
                                ) {
                                    // The title switches between a reward title and the
                                    // stamps-until-next-reward text, depending on the stamp slots.
                                    Text(
                                        text = getRewardTitle(stampCard, resourceHelper),
                                        style = TiendaTheme.typography.v,
                                    )
                                    Surface(
                                        shape = RoundedCornerShape(SpacingScale.c),
                                        color = TiendaTheme.semanticColors.a.b,
                                        modifier = Modifier.fillMaxWidth(),
                                        border = BorderStroke(
                                            width = TiendaDimensions.stroke,
                                            color = TiendaTheme.semanticColors.b.f,
                                        )
                                    ) {
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = SpacingScale.c)
                                        ) {
                                            ImageTextRow(
                                                stampCard.imageUrl,
                                                stampCard.description
                                            )
                                            KDivider()
                                            Spacer(modifier = Modifier.height(SpacingScale.b))
                                            // The aspect ratio fixes the height from the width: at
                                            // 345 dp wide the stamp grid area is about 345 / 2.3 =
                                            // 150 dp tall.
                                            StampCard(
                                                stampCard = stampCard,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .aspectRatio(2.3f)
                                            )
                                            // The reward pill and its trailing spacer appear only
                                            // when the card has a stamp. The pill uses the Warning
                                            // variant whenever daysLeft is set and Neutral when
                                            // daysLeft is null.
                                            if (stampCard.hasStamp) {
                                                KPill(
                                                    text = stampCard.rewardChipText,
                                                    type = KPillType(
                                                        variant =
                                                            if (stampCard.daysLeft == null) KPillVariant.Neutral
                                                            else KPillVariant.Warning,
                                                        size = KPillSize.Small
                                                    ),
                                                    modifier = Modifier.padding(start = SpacingScale.e)
                                                )
                                                Spacer(modifier = Modifier.height(SpacingScale.c))
                                            }
                                        }
                                    }
                                    // Because it sits inside the stamp card item, the discount
                                    // button needs both a displayed stamp card and a non-null
                                    // navigation. Its click sends that navigation wrapped in
                                    // Navigation.Direction.
                                    perks.navigation?.let {
                                        TiendaPrimaryButton(
                                            text = resourceHelper.getString(R.string.profile_perks_stamp_card_discount_button_title),
                                            onClick = { onEvent(Navigation.Direction(it)) },
                                            modifier = Modifier.fillMaxWidth(),
                                        )
                                    }
                                    Text(
                                        text = stampCard.conditions,
                                        color = TiendaTheme.semanticColors.d.b,
                                        style = TiendaTheme.typography.r,
                                    )
                                }
                            }
                        }
                    }

                    // The active-discounts cell is emitted on every composition, whether or not a
                    // stamp card, coupons or any other perk is present.
                    item {
                        CellDiscountDetail(
                            iconResource = R.drawable.img_perks,
                            title = resourceHelper.getString(R.string.profile_perks_stamp_card_active_discounts_header),
                            discountList = perks.discounts.toImmutableList(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = SpacingScale.d)
                                .padding(bottom = SpacingScale.d),
                        )
                    }

                    // The generic perks header only separates these cells from a stamp card above
                    // them, so it is skipped when no stamp card is shown.
                    if (perks.displayedStampCard != null) {
                        item {
                            CellHeader(
                                text = resourceHelper.getString(R.string.profile_perks_header),
                                modifier = Modifier.padding(horizontal = SpacingScale.d),
                            )
                        }
                    }

                    // The free-delivery card is a single item and is present only when
                    // activeDeliveryFeeExemption is non-null.
                    perks.activeDeliveryFeeExemption?.let { freeDelivery ->
                        item {
                            CellDiscountCard(
                                description = freeDelivery.description,
                                conditions = freeDelivery.conditions,
                                modifier = Modifier.padding(top = SpacingScale.d),
                            )
                        }
                    }

                    // A null or empty coupon list adds nothing. Otherwise each coupon becomes its
                    // own lazy item, with a card followed by a spacer.
                    perks.coupons?.takeIf { it.isNotEmpty() }?.let { coupons ->
                        items(coupons) { coupon ->
                            CellDiscountCard(
                                description = coupon.description,
                                conditions = coupon.conditions,
                                modifier = Modifier.padding(top = SpacingScale.d),
                            )
                            Spacer(modifier = Modifier.height(SpacingScale.d))
                        }
                    }

                    // This header needs both at least one gift card and a displayed stamp card.
                    // Without a stamp card the gift cards below still render, just without a
                    // header.
                    if (perks.giftCards.isNotEmpty() && perks.displayedStampCard != null) {
                        item {
                            CellHeader(
                                text = resourceHelper.getString(R.string.profile_perks_giftcard),
                                modifier = Modifier.padding(horizontal = SpacingScale.d),
                            )
                        }
                    }

                    // One lazy item per gift card. An empty list adds no items.
                    items(perks.giftCards) { giftCard ->
                        GiftCard(giftCard, imageLoader, resourceHelper)
                    }

                    // Like the gift-card header, the bonus header is shown only when a stamp card
                    // is displayed as well.
                    if (perks.bonusCardUi != null && perks.displayedStampCard != null) {
                        item {
                            CellHeader(
                                text = resourceHelper.getString(R.string.profile_perks_bonus_header),
                                modifier = Modifier.padding(horizontal = SpacingScale.d),
                            )
                        }
                    }

                    perks.bonusCardUi?.let { bonusCard ->
                        item {
                            BonusCard(bonusCard, imageLoader)
                        }
                    }
                }
}

/**
 * Returns the reward title when the last stamped slot carries a reward, and otherwise returns
 * stampsUntilNextRewardStr. Only whether a reward exists matters; its value is never put into the
 * string.
 */
@Composable
fun getRewardTitle(stampCard: StampCardUi, resourceHelper: ResourceHelper): String {
    // lastOrNull scans for the final stamped slot. For slots [stamped, stamped with reward, empty]
    // it finds the second slot, so the reward title is returned. For [stamped with reward,
    // stamped] the last stamped slot has a null reward and the fallback text is used, which also
    // happens when no slot is stamped.
    return stampCard.stampSlots.lastOrNull { it.hasStamp }?.let { lastStampSlot ->
        lastStampSlot.reward?.let { reward ->
            resourceHelper.getString(R.string.profile_perks_stamp_card_reward_title)
        }
    } ?: stampCard.stampsUntilNextRewardStr
}
