/*
 * An event value holding the reward card it concerns; as a data class, two events with equal items
 * compare equal.
 */
package no.norsatix.tienda.core.ui.block.compose

import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.core.ui.model.RewardCardItem

data class CloseRewardBanner(
    val item: RewardCardItem,
) : UiEvent
