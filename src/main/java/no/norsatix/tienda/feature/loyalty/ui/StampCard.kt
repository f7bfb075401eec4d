/*
 * Draws a stamp card's slots in a grid of five fixed columns that cannot be scrolled by touch,
 * with one CellStamp per slot. A null card gives an empty grid. getIconResource picks each slot's
 * icon by comparing the card's stamp count with the slot's index.
 */
package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.feature.loyalty.model.StampCardRecordUi
import no.norsatix.tienda.feature.loyalty.model.StampCardUi
import no.norsatix.tienda.feature.loyalty.ui.cell.CellStamp

@Composable
fun StampCard(stampCard: StampCardUi?, modifier: Modifier = Modifier) {
    // The current stamp is matched by comparing this slot's own index field with each cell's list
    // position.
    val lastStampWithStamp = stampCard?.stampSlots?.lastOrNull { it.hasStamp }
    val columns = 5

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = PaddingValues(SpacingTokens.medium),
        userScrollEnabled = false,
    ) {
        // orEmpty turns a null card into zero items, so the inner null check only serves the smart
        // cast of stampCard.
        itemsIndexed(stampCard?.stampSlots.orEmpty()) { index, slot ->
            if (stampCard != null) {
                CellStamp(
                    iconResource = getIconResource(stampCard.numStamps, slot),
                    isCurrentStamp = lastStampWithStamp?.index == index,
                    numStamps = stampCard.numStamps,
                    stamp = slot,
                    modifier = Modifier.padding(SpacingTokens.small),
                )
            }
        }
    }
}

/**
 * Example with numStamps 3: index 2 gets a checkmark, and index 3 gets a question mark without a
 * reward or the coupon icon with one.
 */
fun getIconResource(numStamps: Int, slot: StampCardRecordUi): Int =
    if (numStamps > slot.index) R.drawable.ic_norsatix_24_checkmark_square
    else if (slot.reward == null) R.drawable.ic_norsatix_24_question_circle
    else R.drawable.ic_norsatix_icon_coupons
