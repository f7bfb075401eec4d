/*
 * Draws a single-line filter chip as a Material 3 button whose colors come from the item's chip
 * variant and whose height, padding and text style come from its chip size. The item drives every
 * branch: the variant picks the spoken label, the size picks Small or Medium metrics, an optional
 * pill text adds a neutral pill after the name, and the trailing type adds either an icon or
 * nothing. Taps reach the caller only through onClick, and the chip keeps no state of its own.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipSize
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType

@Composable
fun KFilterChip(
    item: FilterChipUiItem,
    resourceHelper: ResourceHelper,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Screen readers get this label as the chip's content description through the semantics
    // modifier below. Only the Selected variant gets the accessibility hint string, and every
    // other variant gets the filter button title.
    val accessibilityLabel = if (item.chipVariant == KChipVariant.Selected) {
        resourceHelper.getString(R.string.filter_chip_accessibility_hint)
    } else {
        resourceHelper.getString(R.string.filter_button_title)
    }
    // Small chips get extra-small vertical and medium horizontal padding, and the other size,
    // Medium, gets small and large.
    val contentPadding = if (item.chipSize == KChipSize.Small) {
        PaddingValues(vertical = SpacingTokens.extraSmall, horizontal = SpacingTokens.medium)
    } else {
        PaddingValues(vertical = SpacingTokens.small, horizontal = SpacingTokens.large)
    }
    // Maps the chip size onto the button size scale so that setButtonSize can supply the fixed
    // height. The when has no else branch, so any new KChipSize value must be added here as well.
    val kButtonSize = when (item.chipSize) {
        KChipSize.Small -> KButtonSize.SMALL
        KChipSize.Medium -> KButtonSize.MEDIUM
    }

    // Elevation is turned off and a stroke-width border is drawn in the variant's border color, so
    // the chip looks outlined rather than raised.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(setButtonSize(kButtonSize))
            .clickableRipple { onClick() }
            .semantics { contentDescription = accessibilityLabel },
        shape = RoundedCornerShape(SpacingTokens.cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = item.chipVariant.getBackgroundColor(),
            contentColor = item.chipVariant.getContentColor(),
        ),
        elevation = null,
        border = BorderStroke(TiendaDimensions.stroke, item.chipVariant.getBorderColor()),
        contentPadding = contentPadding,
    ) {
        // Small chips use a tighter line height without font padding
        val textStyle = if (item.chipSize == KChipSize.Small) {
            // The 16sp line height is centered and left untrimmed, which keeps the single line of
            // text vertically centered inside the smaller extra-small padding.
            TiendaTheme.typography.labelSmall.copy(
                lineHeight = 16.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None,
                ),
            )
        } else {
            TiendaTheme.typography.labelMedium
        }
        // The name is cut to one line with an ellipsis, so a long name cannot push text past the
        // chip's fixed height.
        Text(
            text = item.name,
            color = LocalContentColor.current,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
        // A null pill text adds nothing. Otherwise a small spacer and then an extra-small neutral
        // pill follow the name.
        item.pillText?.let {
            Spacer(modifier = Modifier.width(SpacingTokens.small))
            KPill(text = item.pillText, KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall))
        }
        val trailingType = item.chipTrailingType
        // The trailing icon sets no content description and takes its tint from LocalContentColor,
        // which the button sets to the variant's content color, so the text and the icon share one
        // color.
        when (trailingType) {
            is KFilterChipTrailingType.Icon -> {
                Spacer(modifier = Modifier.width(SpacingTokens.small))
                Icon(
                    imageVector = ImageVector.vectorResource(id = trailingType.icon),
                    contentDescription = null,
                    modifier = Modifier.size(SpacingTokens.large),
                    tint = LocalContentColor.current,
                )
            }
            is KFilterChipTrailingType.None -> Unit
        }
    }
}
