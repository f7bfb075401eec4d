/*
 * Builds the design system button on Material3 Button. Height comes from KButtonSize via
 * setButtonSize and colours from getButtonColors, and the two secondary types also get an outline.
 * The content is a spinner, the caller's slot, or an icon-text-badge row, checked in that order.
 * ButtonText is a separate label helper for callers who build their own Button content but want
 * matching colours and type size.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * The design system's button. The look follows [type] (colours) and [size] (height; FLEXIBLE
 * wraps its content); LOADING shows a spinner in place of the content and takes no clicks.
 * [content], when given, replaces the icon/text/badge row.
 */
@Composable
fun KButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    size: KButtonSize = KButtonSize.LARGE,
    type: KButtonType = KButtonType.PRIMARY,
    state: KButtonState = KButtonState.DEFAULT,
    colors: ButtonColors = getButtonColors(type),
    textColor: Color = Color.Unspecified,
    horizontalPadding: Dp = 16.dp,
    badge: Int? = null,
    label: String? = null,
    iconRes: Int? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = horizontalPadding),
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    val loading = state == KButtonState.LOADING
    // enabled combines the caller's flag with the loading state, so a loading button is disabled
    // for Material even when enabled is true.
    Button(
        onClick = onClick,
        modifier = modifier
            .then(
                if (size == KButtonSize.FLEXIBLE) {
                    // FLEXIBLE only sets a minimum height, so tall or multi-line content can grow
                    // the button beyond 32 dp.
                    Modifier.defaultMinSize(minHeight = setButtonSize(size))
                } else {
                    // The other sizes fix the height exactly (SMALL 32, MEDIUM 40, LARGE 48 dp),
                    // and content taller than that is constrained to it.
                    Modifier.height(setButtonSize(size))
                }
            )
            .then(if (label != null) Modifier.semantics { contentDescription = label } else Modifier),
        enabled = enabled && !loading,
        colors = colors,
        border = if (type == KButtonType.SECONDARY || type == KButtonType.CRITICAL_SECONDARY) {
            // Only SECONDARY and CRITICAL_SECONDARY get an outline. It follows the enabled
            // parameter alone, so loading leaves the border as it was.
            ButtonDefaults.outlinedButtonBorder(enabled)
        } else {
            // Filled, tertiary and critical types draw no border.
            null
        },
        contentPadding = contentPadding,
    ) {
        if (loading) {
            // LocalContentColor is the colour Material supplies for the button's current state,
            // which here is disabled because loading disables the button.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
        } else if (content != null) {
            // A content slot takes over completely: text, iconRes and badge are ignored.
            content()
        } else {
            if (iconRes != null) {
                // The icon has no description of its own; when label is set, it describes the
                // whole button instead.
                Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
                // The 8 dp gap is added only when text follows the icon.
                if (text != null) Spacer(Modifier.width(8.dp))
            }
            if (text != null) {
                // textColor defaults to Unspecified, which lets Text fall back to the button's
                // content colour.
                Text(text = text, color = textColor)
            }
            if (badge != null) {
                // The badge shows the number as given; for example, 120 reads "120", with no
                // capping.
                Badge(modifier = Modifier.padding(start = 8.dp)) { Text(text = badge.toString()) }
            }
        }
    }
}

/** A button's height for [size]; FLEXIBLE gives the least height of a wrapping button. */
fun setButtonSize(size: KButtonSize): Dp = when (size) {
    KButtonSize.SMALL -> 32.dp
    KButtonSize.MEDIUM -> 40.dp
    KButtonSize.LARGE -> 48.dp
    // FLEXIBLE shares SMALL's 32 dp, but KButton applies it as a minimum rather than a fixed
    // height.
    KButtonSize.FLEXIBLE -> 32.dp
}

/**
 * A button's label for use inside a Button's content: the optional icon, then [text], in the
 * content colour [colors] give for [enabled]; SMALL buttons use the small label style.
 */
@Composable
fun ButtonText(
    text: String,
    iconRes: Int?,
    enabled: Boolean,
    size: KButtonSize,
    colors: ButtonColors,
) {
    // The colour is chosen here from enabled rather than read from LocalContentColor, so the icon
    // tint and the text colour always agree with colors.
    val color = if (enabled) colors.contentColor else colors.disabledContentColor
    if (iconRes != null) {
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp), tint = color)
        // The gap follows the icon unconditionally, since text is always present in this helper.
        Spacer(Modifier.width(8.dp))
    }
    // Only SMALL switches to the small text style; MEDIUM, LARGE and FLEXIBLE use the body style.
    Text(
        text = text,
        color = color,
        style = if (size == KButtonSize.SMALL) TiendaTheme.typography.bodySmall else TiendaTheme.typography.body,
    )
}

/** The kolibri colours of each [KButtonType], read from the theme's semantic colours. */
@Composable
fun getButtonColors(type: KButtonType): ButtonColors {
    // Each branch sets only the container and content colours, so the disabled colours keep
    // Material's defaults.
    val semantic = TiendaTheme.semanticColors
    return when (type) {
        KButtonType.PRIMARY -> ButtonDefaults.buttonColors(
            containerColor = semantic.button.base,
            contentColor = semantic.button.inverse,
        )
        // Transparent containers for the outlined and tertiary types leave only the border and the
        // text visible.
        KButtonType.SECONDARY -> ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = semantic.secondaryButton.content,
        )
        KButtonType.TERTIARY -> ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = semantic.tertiaryButton.content,
        )
        // CRITICAL fills the button with the critical colour, while CRITICAL_SECONDARY uses that
        // colour for the text on a transparent container.
        KButtonType.CRITICAL -> ButtonDefaults.buttonColors(
            containerColor = semantic.critical.critical,
            contentColor = semantic.critical.inverse,
        )
        KButtonType.CRITICAL_SECONDARY -> ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = semantic.critical.critical,
        )
    }
}
