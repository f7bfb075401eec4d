/*
 * Shows a focusable popup menu of action rows in Compose. ThemedChip reads background and text
 * colors from the platform popup-menu theme and passes them to ChipWithColors. ChipWithColors
 * opens a Popup, wraps the items in a shadowed, scrollable column, and rebuilds a remembered
 * ActionChipScope from the caller's lambda on each composition before drawing it. ActionChip draws
 * one fixed-height row with an optional tinted icon and single-line text, using the disabled
 * colors when it is not enabled.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

object ActionChipDefaults {

    /**
     * Focusable so the popup gets key input such as the back press, which leads to
     * onDismissRequest.
     */
    val defaultParams = PopupProperties(focusable = true)

    /**
     * Fallback palette; the disabled colors are black at 38% alpha.
     */
    val defaultColors = ContextMenuColors(
        backgroundColor = Color.White,
        textColor = Color.Black,
        iconColor = Color.Black,
        disabledTextColor = Color.Black.copy(alpha = 0.38f),
        disabledIconColor = Color.Black.copy(alpha = 0.38f)
    )

    @Composable
    fun ChipContainer(
        colors: ContextMenuColors,
        modifier: Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // IntrinsicSize.Max makes the column as wide as its widest row, so every row's
        // fillMaxWidth ends at the same edge; verticalScroll lets a long menu scroll inside the
        // popup.
        Column(
            modifier = modifier
                .shadow(ActionChipSpec.Elevation, RoundedCornerShape(ActionChipSpec.CornerRadius))
                .background(colors.backgroundColor)
                .width(IntrinsicSize.Max)
                .padding(vertical = ActionChipSpec.VerticalPadding)
                .verticalScroll(rememberScrollState()),
            content = content
        )
    }

    @Composable
    fun ActionChip(
        text: String,
        enabled: Boolean,
        colors: ContextMenuColors,
        modifier: Modifier,
        icon: (@Composable (Color) -> Unit)?,
        onClick: () -> Unit
    ) {
        // Remembered so the click lambda keeps its identity across recompositions until enabled or
        // onClick changes.
        val click = remember(enabled, onClick) { { if (enabled) onClick() } }
        // Min and max height are both ItemHeight, so each row has a fixed height while its width
        // stays between ItemMinWidth and ItemMaxWidth; the padding comes after sizing, so it falls
        // inside those bounds.
        val clickableModifier = modifier
            .clickable(enabled = enabled, onClickLabel = text, onClick = click)
            .fillMaxWidth()
            .sizeIn(
                minWidth = ActionChipSpec.ItemMinWidth,
                minHeight = ActionChipSpec.ItemHeight,
                maxWidth = ActionChipSpec.ItemMaxWidth,
                maxHeight = ActionChipSpec.ItemHeight
            )
            .padding(horizontal = ActionChipSpec.HorizontalPadding)
        Row(
            modifier = clickableModifier,
            horizontalArrangement = Arrangement.spacedBy(ActionChipSpec.HorizontalPadding),
            verticalAlignment = ActionChipSpec.ItemVerticalAlignment
        ) {
            if (icon != null) {
                // Width is pinned to IconSize (min equals max) even if the icon draws smaller, so
                // text in rows with icons starts at the same x.
                Box(
                    modifier = Modifier
                        .requiredSizeIn(
                            minWidth = ActionChipSpec.IconSize,
                            maxWidth = ActionChipSpec.IconSize,
                            maxHeight = ActionChipSpec.IconSize
                        )
                ) {
                    // The icon lambda gets the tint to use rather than reading colors itself.
                    icon.invoke(if (enabled) colors.iconColor else colors.disabledIconColor)
                }
            }
            val textColor = if (enabled) colors.textColor else colors.disabledTextColor
            val textStyle = TextStyle(
                color = textColor,
                fontSize = ActionChipSpec.FontSize,
                fontWeight = ActionChipSpec.FontWeight,
                letterSpacing = ActionChipSpec.LetterSpacing,
                textAlign = ActionChipSpec.TextAlign,
                lineHeight = ActionChipSpec.LineHeight
            )
            // Weight 1f with fill takes the width left after the icon and spacing; one line keeps
            // the text within the fixed row height.
            BasicText(
                text = text,
                modifier = Modifier.weight(weight = 1f, fill = true),
                style = textStyle,
                maxLines = 1
            )
        }
    }

    @Composable
    fun ChipWithColors(
        params: PopupPositionProvider,
        onClick: () -> Unit,
        modifier: Modifier,
        colors: ContextMenuColors,
        contentWithColors: ActionChipScope.() -> Unit
    ) {
        // Outside taps and back presses call onClick, so the caller closes the menu there.
        Popup(
            popupPositionProvider = params,
            onDismissRequest = onClick,
            properties = defaultParams
        ) {
            ChipContainer(colors, modifier) {
                // The scope outlives recomposition; clear runs before the caller's lambda refills
                // it, and Content then draws what the lambda added, using the given colors.
                val scope = remember { ActionChipScope() }
                scope.clear()
                scope.contentWithColors()
                scope.Content(colors)
            }
        }
    }

    @Composable
    fun ThemedChip(
        params: PopupPositionProvider,
        onClick: () -> Unit,
        modifier: Modifier,
        contentWithColors: ActionChipScope.() -> Unit
    ) {
        val context = LocalContext.current
        val configuration = LocalConfiguration.current
        // Resolved once per context and configuration, so a theme change through a configuration
        // change produces new colors.
        val colors = remember(context, configuration) {
            // Colors of the platform popup menu theme, falling back to the defaults
            val resolvedBg = defaultColors.backgroundColor.let { bg ->
                val defaultBg = bg.toArgb()
                // The TypedArray holds the colorBackground value of the Widget_PopupMenu style;
                // getColor returns the default ARGB when the attribute is absent, and the array
                // must be recycled after reading.
                val popupMenu = context.obtainStyledAttributes(
                    android.R.style.Widget_PopupMenu, intArrayOf(android.R.attr.colorBackground)
                )
                val bgColor = popupMenu.getColor(0, defaultBg)
                popupMenu.recycle()
                // An equal ARGB value keeps the original Color object instead of building a new
                // one.
                if (bgColor == defaultBg) {
                    bg
                } else {
                    Color(bgColor)
                }
            }
            val popupMenu2 = context.obtainStyledAttributes(
                android.R.style.TextAppearance_Widget_PopupMenu_Large, intArrayOf(android.R.attr.textColor)
            )
            // One color state list is read and used for both the enabled and the disabled text
            // colors; it is null when the style sets no textColor.
            val textColorStateList = popupMenu2.getColorStateList(0)
            popupMenu2.recycle()
            val resolvedText = defaultColors.textColor.let { textColor ->
                val resolvedTextColor = textColor.toArgb()
                val textColorInt = textColorStateList?.getColorForState(
                    intArrayOf(android.R.attr.state_enabled),
                    resolvedTextColor
                )
                if (textColorInt == null || textColorInt == resolvedTextColor) {
                    textColor
                } else {
                    Color(textColorInt)
                }
            }
            val resolvedDisabledTextColor = defaultColors.disabledTextColor.let { disabledText ->
                val intArray1 = intArrayOf(-android.R.attr.state_enabled)
                val disabledColor = disabledText.toArgb()
                val textColorInt = textColorStateList?.getColorForState(intArray1, disabledColor)
                if (textColorInt == null || textColorInt == disabledColor) {
                    disabledText
                } else {
                    Color(textColorInt)
                }
            }
            // Icons use the same colors as text, both for enabled and for disabled rows.
            ContextMenuColors(
                backgroundColor = resolvedBg,
                textColor = resolvedText,
                iconColor = resolvedText,
                disabledTextColor = resolvedDisabledTextColor,
                disabledIconColor = resolvedDisabledTextColor
            )
        }
        ChipWithColors(
            params = params,
            onClick = onClick,
            modifier = modifier,
            colors = colors,
            contentWithColors = contentWithColors
        )
    }
}
