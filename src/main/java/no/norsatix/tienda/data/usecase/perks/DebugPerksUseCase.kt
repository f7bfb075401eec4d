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

/**
 * Serves fixed perks data for loyalty screen previews, picked by the preview case; nothing is
 * fetched, so retry and registration have nothing to do.
 */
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
                // Every perk field is null and both gift card lists are empty, to show the loyalty
                // screen with nothing to display.
                LoyaltyScreenDebugPreview.Empty -> {
                    val model = PerksUiModel(
                        perkDeliveryDiscount = null,
                        perkMoneyDiscount = null,
                        perkMinimum = null,
                        perkFreeDelivery = null,
                        stampCard = null,
                        bonusCard = null,
                        bonusCardGiftCards = emptyList(),
                        giftCards = emptyList(),
                        personalShopper = null
                    )
                    DataResult.Success(model)
                }
                // Same model as the stamp card case except stampCard is null, so the screen can be
                // checked without that section.
                LoyaltyScreenDebugPreview.Success -> {
                    val model = perksSuccessModel(false)
                    DataResult.Success(model)
                }
                LoyaltyScreenDebugPreview.SuccessWithStampCard -> {
                    val model = perksSuccessModel(true)
                    DataResult.Success(model)
                }
            }
        )

    /**
     * Only includeStampCard varies; all other perks, the gift card and the bonus card placeholders
     * are the same in both success cases.
     */
    private fun perksSuccessModel(includeStampCard: Boolean): PerksUiModel =
        PerksUiModel(
            perkDeliveryDiscount = listOf(
                PerkUi(
                    type = PerkType.DELIVERY_COUPON,
                    title = "kupon",
                    description = "be free",
                    isUsed = false,
                    isActive = true
                )
            ),
            perkMoneyDiscount = listOf(
                PerkUi(
                    type = PerkType.MONETARY_COUPON,
                    title = "kupon 2",
                    description = "this is the way",
                    isUsed = true,
                    isActive = true
                )
            ),
            perkMinimum = listOf(
                PerkUi(
                    type = PerkType.DELIVERY_FEE_EXEMPTION,
                    title = "kupon 3",
                    description = "you shall not pass",
                    isUsed = false,
                    isActive = true
                )
            ),
            perkFreeDelivery = PerkUi(
                type = PerkType.DELIVERY_FEE_EXEMPTION,
                title = "You have free delivery any day",
                description = "This may not apply on certain holidays",
                isUsed = false,
                isActive = true
            ),
            stampCard = if (includeStampCard) {
                StampCardUi(
                    pointsNeeded = 5,
                    points = 1,
                    howToEarn = "minimum",
                    rewardUsedDate = "now",
                    stamps = (1..10).map {
                        // Ten stamps with ids 1 to 10; ids 1 to 5 have points true and 6 to 10
                        // false, so half the card shows as filled.
                        StampCardRecordUi(
                            id = it,
                            points = it < 6, // First five stamps are checked
                            quantity = null,
                            rewardUi = if(it == 5) {
                                RewardUi("Free Shopwise searches", 20)
                            } else {
                                null
                            }
                        )
                    },
                    currentReward = null,
                    terms = "just do it",
                    rewards = 2,
                    rewardName = "no reward",
                    rewardNumberOfUsages = 1,
                    rewardImage = "https://static.displate.com/857x1200/displate/2022-06-13/4c3debe5f4dabd959c778580c9da567d_df177ee77f012e7737da7d1fe9ef71c6.jpg",
                    messageUsed = "-20% for over 500 products!",
                    rewardUsed = true,
                    messageNotUsed = "Discount active",
                    pointsReset = 1
                )
            } else {
                null
            },
            giftCards = listOf(GiftCardUi.placeholder),
            bonusCard = BonusCardUi.placeholder,
            bonusCardGiftCards = emptyList(),
            personalShopper = null,
        )

    /**
     * Left empty because the flow already holds its final value.
     */
    override suspend fun retry() { }

    override suspend fun registerUseCase() { }
}
