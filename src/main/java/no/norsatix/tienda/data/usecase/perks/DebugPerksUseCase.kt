/*
 * Supplies fixed perks data for loyalty screen previews, without any repository or network call.
 * The preview value passed in at construction picks one of three canned results whenever
 * outputFlow is read: an all-empty model, or a filled model with or without a stamp card. Both
 * filled variants are built by perksSuccessModel and differ only in the stamp card. Because
 * registerUseCase and retry do nothing, the emitted data depends only on that preview value.
 */
package no.norsatix.tienda.data.usecase.perks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.norsatix.tienda.api.model.perks.PerkType
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.loyalty.model.BonusCardUi
import no.norsatix.tienda.feature.loyalty.model.GiftCardUi
import no.norsatix.tienda.feature.loyalty.model.PerkUi
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel
import no.norsatix.tienda.feature.loyalty.model.RewardUi
import no.norsatix.tienda.feature.loyalty.model.StampCardRecordUi
import no.norsatix.tienda.feature.loyalty.model.StampCardUi
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyScreenDebugPreview

class DebugPerksUseCase(
    private val preview: LoyaltyScreenDebugPreview
) : PerksUseCase {
    /**
     * Each read builds a new flow and a new model, so collectors never share one instance and
     * the output never changes after it is read.
     */
    override val outputFlow: Flow<DataResult<PerksUiModel>>
        get() = flowOf(
            when (preview) {
                // Every perk field is null and the discount and gift card lists are empty, to show the loyalty
                // screen with nothing to display.
                LoyaltyScreenDebugPreview.Empty -> {
                    val model = PerksUiModel(
                        topPerks = null,
                        coupons = null,
                        deliveryCoupons = null,
                        activeDeliveryFeeExemption = null,
                        displayedStampCard = null,
                        navigation = null,
                        discounts = emptyList(),
                        giftCards = emptyList(),
                        bonusCardUi = null
                    )
                    // Even the empty variant is wrapped in Success rather than a loading or error
                    // state, so the preview exercises how the screen handles a successful result
                    // with nothing in it.
                    DataResult.Success(model)
                }
                // Same model as the stamp card case except displayedStampCard is null, so the
                // screen can be checked without that section.
                LoyaltyScreenDebugPreview.Success -> {
                    val model = perksSuccessModel(false)
                    DataResult.Success(model)
                }
                // This when has no else branch, so adding a value to LoyaltyScreenDebugPreview
                // stops this from compiling until a matching branch is added here.
                LoyaltyScreenDebugPreview.SuccessWithStampCard -> {
                    val model = perksSuccessModel(true)
                    DataResult.Success(model)
                }
            }
        )

    /**
     * Fills the coupons, delivery coupons and top perks lists with one entry each, each using a
     * different PerkType. The flag changes only displayedStampCard; discounts stay empty and
     * navigation stays null in both variants.
     */
    private fun perksSuccessModel(includeStampCard: Boolean): PerksUiModel =
        PerksUiModel(
            deliveryCoupons = listOf(
                PerkUi(
                    type = PerkType.DELIVERY_COUPON,
                    description = "kupon",
                    conditions = "be free",
                    applied = false,
                    claimableCode = null
                )
            ),
            coupons = listOf(
                PerkUi(
                    type = PerkType.MONETARY_COUPON,
                    description = "kupon 2",
                    conditions = "this is the way",
                    applied = true,
                    claimableCode = null
                )
            ),
            topPerks = listOf(
                PerkUi(
                    type = PerkType.DELIVERY_FEE_EXEMPTION,
                    description = "kupon 3",
                    conditions = "you shall not pass",
                    applied = false,
                    claimableCode = null
                )
            ),
            activeDeliveryFeeExemption = PerkUi(
                type = PerkType.DELIVERY_FEE_EXEMPTION,
                description = "You have free delivery any day",
                conditions = "This may not apply on certain holidays",
                applied = false,
                claimableCode = null
            ),
            displayedStampCard = if (includeStampCard) {
                // The counts agree with the slot list built below: numStamps is 5, matching the
                // five filled slots, and numSlots is 10, matching the 1..10 range.
                StampCardUi(
                    numStamps = 5,
                    numSlots = 10,
                    minimumOrderAmountStr = "minimum",
                    createdTime = "now",
                    stampSlots = (1..10).map {
                        // Ten stamps with indexes 1 to 10; 1 to 5 have a stamp and 6 to 10 don't,
                        // so half the card shows as filled.
                        StampCardRecordUi(
                            index = it,
                            hasStamp = it < 6, // First five stamps are checked
                            imageUrl = null,
                            reward = if(it == 5) {
                                // Slot 5 is the only slot with a reward, and it is also the last
                                // filled slot, so the preview shows a reward on a stamped slot.
                                // Every other slot gets a null reward.
                                RewardUi("Free Shopwise searches", 20)
                            } else {
                                null
                            }
                        )
                    },
                    targetUrl = null,
                    conditions = "just do it",
                    stampsUntilNextReward = 5,
                    stampsUntilNextRewardStr = "no reward",
                    displayedStampSlotIndex = 4,
                    imageUrl = "https://static.displate.com/857x1200/displate/2022-06-13/4c3debe5f4dabd959c778580c9da567d_df177ee77f012e7737da7d1fe9ef71c6.jpg",
                    description = "-20% for over 500 products!",
                    hasStamp = true,
                    rewardChipText = "Discount active",
                    daysLeft = null
                )
            } else {
                // This is the case perksSuccessModel(false) takes for the Success preview, so the
                // screen renders without a stamp card section.
                null
            },
            navigation = null,
            discounts = emptyList(),
            giftCards = listOf(GiftCardUi.placeholder),
            bonusCardUi = BonusCardUi.placeholder,
        )

    /**
     * Both overrides are empty because the output is fixed by the preview value, so there is
     * nothing to load or reload.
     */
    override suspend fun retry() { }

    override suspend fun registerUseCase() { }
}
