/*
 * Compose helper that animates a packed color toward a target value. It caches a vector converter
 * for the target's color space in the composition and rebuilds it when that space changes.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public abstract class ColorAnimationKt {
    /**
     * Spring spec used when defaultMask bit 2 marks animationSpec as defaulted.
     */
    public static final SpringAnimSpec defaultSpec = AnimSpecFactory.spring(0.0f, 0.0f, null, 7);

    public static final ConsentStateFlow colorState(long targetValue, AnimSpec animationSpec, String label, Composer composer, int changed, int defaultMask) {
        // defaultMask uses Compose default-argument bits: 2 selects defaultSpec and 4 selects the
        // label ColorAnimation.
        AnimSpec spec = (defaultMask & 2) != 0 ? ColorAnimationKt.defaultSpec : animationSpec;
        String value = (defaultMask & 4) != 0 ? "ColorAnimation" : label;
        KeyValue current = LocalKey.current;
        ColorSpaceInfo colorSpace = ColorValue.colorSpaceOf(targetValue);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean spaceChanged = composerImpl.changed(colorSpace);
        Object remembered = composerImpl.rememberedValue();
        // The converter is rebuilt only on first composition, when nothing is remembered yet, or
        // when the target's color space differs from the last one seen.
        if (spaceChanged || remembered == ComposerEmpty.INSTANCE) {
            remembered = (VectorConverter) ColorConverters.converterForSpace.invoke(ColorValue.colorSpaceOf(targetValue));
            composerImpl.updateRememberedValue(remembered);
        }
        VectorConverter converter = (VectorConverter) remembered;
        // The caller's changed flags are shifted into the bit positions animateValueAsState uses
        // for its own parameters; for example, bits under mask 0x380 come from changed shifted
        // left by 3.
        return ValueAnimations.animateValueAsState(new ColorValue(targetValue), converter, spec, null, value, null, composerImpl, changed << 3 & 0x380 | changed << 6 & 0xe000, 8);
    }
}
