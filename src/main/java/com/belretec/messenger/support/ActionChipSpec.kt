/*
 * Keeps the chips' sizes and typography in one place so every chip composable draws from the same
 * values.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight as TextFontWeight
import androidx.compose.ui.text.style.TextAlign as TextAlignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Layout and text constants of the context-menu chips, from the Material 3 menu spec. */
object ActionChipSpec {
    /**
     * Together with ItemMaxWidth this bounds a chip between 112dp and 280dp wide.
     */
    val ItemMinWidth = 112.dp
    val ItemMaxWidth = 280.dp
    val ItemHeight = 48.dp
    val Elevation = 3.dp
    val CornerRadius = 4.dp
    val ItemVerticalAlignment = Alignment.CenterVertically
    val TextAlign = TextAlignment.Start
    val HorizontalPadding = 12.dp
    val VerticalPadding = 8.dp
    val IconSize = 24.dp

    val FontSize = 14.sp
    val FontWeight = TextFontWeight.Medium
    val LineHeight = 20.sp
    /**
     * In sp like FontSize and LineHeight, so the spacing scales with the user's font size.
     */
    val LetterSpacing = 0.1f.sp
}
