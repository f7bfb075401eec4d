/*
 * Draws one stamp slot of a loyalty card as a rounded Surface with a centred icon. slotStyle turns
 * the record's index and stamp flag into an optional StampStatus. getColor then maps that status
 * to a background and tint pair. When no status applies, the theme's default background, tint and
 * a visible border colour are used instead.
 */
package no.norsatix.tienda.feature.loyalty.ui.cell

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.loyalty.model.StampCardRecordUi
import no.norsatix.tienda.feature.loyalty.model.StampStatus

@Composable
fun CellStamp(
    @DrawableRes iconResource: Int,
    isCurrentStamp: Boolean,
    numStamps: Int,
    stamp: StampCardRecordUi,
    modifier: Modifier = Modifier,
) {
    // A null slot means "neither active nor inactive", and every colour below then falls back to a
    // theme default.
    val slot = slotStyle(stamp, isCurrentStamp, numStamps)
    val (background, iconTint) = if (slot != null) {
        getColor(slot)
    } else {
        null to null
    }
    val borderWidth = TiendaDimensions.stroke
    // Styled slots pass Color.Unspecified as the border colour. Only unstyled slots get the theme
    // border colour.
    val borderColor =
        if (slot != null) Color.Unspecified else TiendaTheme.semanticColors.h.a
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(SpacingScale.c),
        color = background ?: TiendaTheme.semanticColors.a.b,
        border = BorderStroke(borderWidth, borderColor),
    ) {
        // The icon box is made square and fills the surface, and the glyph is centred at 45% of
        // that square. For a 40dp cell this gives an 18dp glyph.
        Icon(
            imageVector = ImageVector.vectorResource(iconResource),
            contentDescription = "",
            modifier = Modifier
                .aspectRatio(1f)
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
                .fillMaxSize(0.45f),
            tint = iconTint ?: TiendaTheme.semanticColors.d.a,
        )
    }
}

private fun slotStyle(
    ui: StampCardRecordUi,
    isCurrentStamp: Boolean,
    numStamps: Int,
): StampStatus? =
    when {
        // This check runs first, so the slot at index numStamps is ACTIVE even if hasStamp is
        // true. With numStamps 3, index 3 gives ACTIVE, index 1 with a stamp gives INACTIVE, and
        // the current stamp gives null.
        ui.index == numStamps -> StampStatus.ACTIVE
        ui.hasStamp && !isCurrentStamp -> StampStatus.INACTIVE
        else -> null
    }

/**
 * Returns background first and tint second, in the order CellStamp destructures them. The when has
 * no else branch, so it must cover every StampStatus value.
 */
@Composable
fun getColor(stampStatus: StampStatus): Pair<Color, Color> =
    when (stampStatus) {
        StampStatus.ACTIVE -> Pair(
            TiendaTheme.semanticColors.d.n,
            TiendaTheme.semanticColors.e.y,
        )
        StampStatus.INACTIVE -> Pair(
            TiendaTheme.semanticColors.b.b,
            TiendaTheme.semanticColors.d.b,
        )
    }
