/*
 * Computes contrast ratios between pairs of colours from the light and dark semantic colour sets
 * and requires each ratio to be at least 3. contrast sorts the two relative luminances so the
 * lighter one is always the numerator, which keeps the ratio at 1 or above. Both tests loop over
 * the two themes and put the theme and pair name in the failure message.
 */
package no.norsatix.tienda.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.belretec.messenger.support.DarkSemanticColors
import com.belretec.messenger.support.LightSemanticColors
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * An icon drawn on a primary button (the buy button's plus, in iconInverse) stands out from the button's colour
 * (button.base, the PRIMARY container) in the light and the dark theme: at least the 3:1 contrast graphics need.
 */
class ButtonColoursTest {
    private fun contrast(a: Color, b: Color): Float {
        // Sorting descending puts the higher luminance first, so argument order does not matter.
        val (light, dark) = listOf(a.luminance(), b.luminance()).sortedDescending()
        // Adding 0.05 keeps the division finite for pure black. White on black is 1.05 / 0.05 =
        // 21, and two equal colours give 1.
        return (light + 0.05f) / (dark + 0.05f)
    }

    @Test fun iconsOnPrimaryButtonsShowOnTheirColour() {
        for ((theme, colors) in listOf("light" to LightSemanticColors.a, "dark" to DarkSemanticColors.a)) {
            // The icon colour is compared with the primary button's base colour.
            val ratio = contrast(colors.iconInverse.primary, colors.button.base)
            assertTrue("$theme: $ratio", ratio >= 3f)
        }
    }

    @Test fun contentOnStrongFillsShowsOnItsFill() {
        for ((theme, colors) in listOf("light" to LightSemanticColors.a, "dark" to DarkSemanticColors.a)) {
            // Each entry pairs a foreground colour with the fill it sits on; the names only label
            // failures.
            val pairs = mapOf(
                "checkout button text" to (colors.foreground.onAccentPrimary to colors.button.base),
                "success snackbar" to (colors.text.onSuccess to colors.background.success),
                "spotlight button" to (colors.accent.onSpotlight to colors.background.spotlight),
                "bonus card text" to (colors.text.onBonusCard to colors.surface.bonusCard),
            )
            for ((name, pair) in pairs) {
                val ratio = contrast(pair.first, pair.second)
                assertTrue("$theme $name: $ratio", ratio >= 3f)
            }
        }
    }
}
