/*
 * Maps the loyalty perks response into display models: individual perks, gift cards, the bonus
 * card and the displayed stamp card. toPerksUIModel is the entry point. It sends each perk list
 * through mapPerkToUi, the stamp card through toStampCardUi and gift cards through
 * mapGiftCardToUi. The stamp card's title, reward image, description and chip text are derived
 * from its slots. Its strings come partly from the ResourceHelper that is passed in and partly
 * from RequestHelper.resourceHelper.
 */
package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.WebViewScreen
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.perks.PerkDto
import no.norsatix.tienda.api.model.perks.PerksDto
import no.norsatix.tienda.api.model.perks.RewardDto
import no.norsatix.tienda.api.model.perks.StampCardDto
import no.norsatix.tienda.api.model.perks.StampCardRecordDto
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.data.usecase.giftcard.mapGiftCardToUi
import no.norsatix.tienda.feature.loyalty.model.BonusCardUi
import no.norsatix.tienda.feature.loyalty.model.PerkUi
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel
import no.norsatix.tienda.feature.loyalty.model.RewardUi
import no.norsatix.tienda.feature.loyalty.model.StampCardRecordUi
import no.norsatix.tienda.feature.loyalty.model.StampCardUi

/**
 * Copies fields one to one and is reused for top perks, coupons, delivery coupons and the delivery
 * fee exemption.
 */
fun PerkDto.mapPerkToUi() = PerkUi(
    type = type,
    conditions = conditions,
    description = description,
    applied = applied,
    claimableCode = claimableCode
)

fun PerksDto.toPerksUIModel(resourceHelper: ResourceHelper): PerksUiModel {
    val targetUrl = displayedStampCard?.targetUrl

    // A webview target is built only when a stamp card is shown and its targetUrl is neither null
    // nor empty; otherwise navigation stays null.
    val stampCardWebViewTarget = if (
        displayedStampCard != null && !targetUrl.isNullOrEmpty()
    ) {
        // The URL is passed as a postfix, together with the webview analytics screen name.
        WebViewScreen(
            WebViewParam(
                postFixUrl = targetUrl
            ),
            R.string.analytics_screen_webview
        )
    } else null

    // Only slots whose reward has daysLeft are listed. Each becomes a pair of description and days
    // left.
    val stampRewards = displayedStampCard?.stampSlots
        ?.filter { it.reward?.daysLeft != null }
        ?.mapNotNull { slot -> slot.reward?.let { it.description to it.daysLeft!! } }
        ?: emptyList()

    // Perk lists and the stamp card stay null when they are absent from the response. giftCards is
    // mapped directly, and discounts is empty rather than null.
    return PerksUiModel(
        topPerks = topPerks?.map { it.mapPerkToUi() },
        coupons = coupons?.map { it.mapPerkToUi() },
        deliveryCoupons = deliveryCoupons?.map { it.mapPerkToUi() },
        activeDeliveryFeeExemption = activeDeliveryFeeExemption?.mapPerkToUi(),
        displayedStampCard = displayedStampCard?.toStampCardUi(resourceHelper),
        navigation = stampCardWebViewTarget,
        discounts = stampRewards,
        giftCards = giftCards.map { it.mapGiftCardToUi(resourceHelper) },
        bonusCardUi = bonus?.let {
            // Built only when bonus is present; otherwise bonusCardUi is null.
            BonusCardUi(
                title = it.title,
                amount = it.amount,
                confettiUrl = it.confettiUrl
            )
        }
    )
}

fun RewardDto.toRewardUi() = RewardUi(
    description = description,
    daysLeft = daysLeft
)

/**
 * Keeps slot order and each slot's index; a missing reward stays null.
 */
fun List<StampCardRecordDto>.toStampCardRecordUi(): List<StampCardRecordUi> = map {
    StampCardRecordUi(
        index = it.index,
        hasStamp = it.hasStamp,
        imageUrl = it.imageUrl,
        reward = it.reward?.toRewardUi()
    )
}

fun StampCardDto.toStampCardUi(resourceHelper: ResourceHelper): StampCardUi {
    // freeReward is the last stamped slot in list order, so with stamps at indexes 0, 1 and 2 it
    // is slot 2. That slot may have no reward.
    val freeReward = stampSlots.lastOrNull { it.hasStamp }

    // With stampsUntilNextReward = 2 the plural title is chosen for quantity 2; when the value is
    // null, the first-order title is used instead.
    val stampCardTitle = stampsUntilNextReward?.let {
        RequestHelper.resourceHelper.getQuantityString(
            R.plurals.profile_perks_stamp_card_no_reward_title,
            it
        )
    } ?: RequestHelper.resourceHelper.getString(
        R.string.profile_perks_stamp_card_first_order_title
    )

    // Without any stamps, show the first slot that has no reward together with a placeholder text
    val (freeRewardImage, freeRewardDescription) = if (numStamps == 0) {
        // In the else branch, image and description come from freeReward and are null when nothing
        // is stamped or the slot has no reward. A null description is later replaced by the same
        // placeholder.
        stampSlots.first {
            it.reward == null
        }.imageUrl to resourceHelper.getString(
            R.string.profile_perks_stamp_card_reward_placeholder,
            BuildHelper.flavor
        )
    } else freeReward?.imageUrl to freeReward?.reward?.description

    // createdTime, targetUrl and imageUrl default to empty strings. hasStamp is true only when a
    // stamped slot exists and that slot carries a reward.
    return StampCardUi(
        numStamps = numStamps,
        numSlots = numSlots,
        minimumOrderAmountStr = minimumOrderAmountStr,
        createdTime = createdTime.orEmpty(),
        stampSlots = stampSlots.toStampCardRecordUi(),
        targetUrl = targetUrl.orEmpty(),
        conditions = conditions,
        stampsUntilNextReward = stampsUntilNextReward,
        stampsUntilNextRewardStr = stampCardTitle,
        displayedStampSlotIndex = displayedStampSlotIndex,
        imageUrl = freeRewardImage.orEmpty(),
        description = freeRewardDescription ?: resourceHelper.getString(
            R.string.profile_perks_stamp_card_reward_placeholder,
            BuildHelper.flavor
        ),
        hasStamp = freeReward != null && freeReward.hasStamp && freeReward.reward != null,
        rewardChipText = freeReward?.reward?.daysLeft?.let {
            // With daysLeft = 5 this uses the "valid for" plural for quantity 5. With no reward or
            // no daysLeft, the inactive text is used, and daysLeft stays null.
            RequestHelper.resourceHelper.getQuantityString(
                R.plurals.profile_perks_stamp_card_reward_valid_for_plural,
                it
            )
        } ?: RequestHelper.resourceHelper.getString(R.string.profile_perks_stamp_card_reward_inactive),
        daysLeft = freeReward?.reward?.daysLeft
    )
}
