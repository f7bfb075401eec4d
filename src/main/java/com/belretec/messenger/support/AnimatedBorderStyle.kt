/*
 * Builds an animated border for a text field during Compose composition. createAnimation picks a
 * starting color and an alpha and keeps both in remembered state. A subclass then builds the
 * BorderInstance from them through createInstance, and an interaction effect tied to that instance
 * and the field colors is launched. equals and hashCode use the same three constructor values, so
 * styles with equal enabled flag, width and color are interchangeable as keys.
 */
package com.belretec.messenger.support

import androidx.compose.material3.TextFieldColors

abstract class AnimatedBorderStyle(
    val enabled: Boolean,
    val borderWidth: Float,
    val color: ObservableValue,
) : BorderStyle {

    /**
     * Every startReplaceGroup here has a matching endReplaceGroup on the same path, including
     * inside each color branch, so the groups stay balanced whichever branch runs. The outer group
     * opened first is closed just before returning.
     */
    final override fun createAnimation(mi: TextFieldColors, composer: ComposerHandle): BorderAnimation {
        composer.startReplaceGroup(988743187)
        composer.consume(BorderTokens.localTheme)
        val color = this.color
        val initialValue: Long
        // 16L is the unspecified color value
        if ((color.value as ColorValue).value != 16L) {
            composer.startReplaceGroup(-303571590)
            composer.endReplaceGroup(false)
            initialValue = (color.value as ColorValue).value
        } else {
            composer.startReplaceGroup(-303521246)
            composer.startReplaceGroup(2042140174)
            initialValue = ColorValue.DEFAULT
            ColorMath.luminance(initialValue)
            composer.endReplaceGroup(false)
            composer.endReplaceGroup(false)
        }
        val animatingColor = StateHelpers.rememberState(ColorValue(initialValue), composer)
        composer.startReplaceGroup(-1629816343)
        // Alpha depends only on the luminance of ColorValue.DEFAULT, not on this.color. A
        // luminance of 0.7 picks brightAlpha, while 0.5 or below picks darkAlpha.
        val alpha = if (ColorMath.luminance(ColorValue.DEFAULT) > 0.5) BorderTokens.brightAlpha else BorderTokens.darkAlpha
        composer.endReplaceGroup(false)
        val animatingAlpha = StateHelpers.rememberState(alpha, composer)
        val instance = createInstance(mi, enabled, borderWidth, animatingColor, animatingAlpha, composer, 0)
        val changed = composer.changed(mi) or composer.changedInstance(instance)
        var effect = composer.rememberedValue()
        // The effect is rebuilt when the field colors or the instance change, or when nothing has
        // been remembered yet. Otherwise the earlier effect is reused across recompositions.
        if (changed || effect === RememberSentinel.EMPTY) {
            effect = BorderInteractionEffect(mi, instance, null)
            composer.updateRememberedValue(effect)
        }
        EffectHelpers.launchedEffect(instance, mi, effect as Function2<*, *, *>, composer)
        composer.endReplaceGroup(false)
        return instance
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AnimatedBorderStyle) {
            return false
        }
        if (enabled != other.enabled) {
            return false
        }
        if (!DpMath.equalsDp(borderWidth, other.borderWidth)) {
            return false
        }
        if (color != other.color) {
            return false
        }
        return true
    }

    final override fun hashCode(): Int {
        val enabledHash = (if (enabled) 1231 else 1237) * 31
        val widthHash = MathHelpers.hashWithFloat(borderWidth, enabledHash, 31)
        return color.hashCode() + widthHash
    }

    abstract fun createInstance(
        mi: TextFieldColors,
        enabled: Boolean,
        borderWidth: Float,
        colorState: ConsentSource,
        variantState: ConsentSource,
        composer: ComposerHandle,
        changed: Int,
    ): BorderInstance
}
