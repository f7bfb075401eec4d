/*
 * Answers every colour name a screen may ask of a group with either one of the group's three tones
 * (base, muted, inverse) or one of the palette's shared colours. SemanticColorScheme builds one
 * instance per named group and chooses the three tones. So a name such as text or subdued varies
 * by group, while status names such as critical give the same colour in every group. Every
 * property is a getter evaluated on each read; nothing is stored but the four constructor values.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/**
 * The colours a semantic colour group can hand out, by the names the screens read them by. A group
 * is made for one role (backgrounds, surfaces, text and icons, borders, links, buttons, text on
 * dark fills) from a [SemanticPalette]: [base] and [muted] are the role's own two tones, status
 * names (critical, warning, success, info, spotlight and their kin such as sale or bonus) take the
 * palette's status colours, on background and surface roles a "subdued" status is the status
 * colour at 12% so it can sit behind text, "disabled" is the palette's disabled grey, "inverse" and
 * "on..." names are the colour for content on a strong fill, link-like names the link colour.
 */
class SemanticColorRole(
    private val palette: SemanticPalette,
    val base: Color,
    val muted: Color,
    val inverse: Color,
) {
    /**
     * Kotlin would name the getters of B and b both getB, which clashes on the JVM, so each
     * upper-case letter gets its own JVM getter name; Kotlin callers still write B.
     */
    @get:JvmName("getBUpper") val B: Color get() = base
    @get:JvmName("getDUpper") val D: Color get() = muted
    /**
     * E gives muted but e gives base, and D muted but d base, so upper- and lower-case letters
     * cannot be swapped.
     */
    @get:JvmName("getEUpper") val E: Color get() = muted
    @get:JvmName("getPUpper") val P: Color get() = base
    @get:JvmName("getUUpper") val U: Color get() = base
    /**
     * Lower-case single letters give base, except b and p, which give muted, and q, which gives
     * the palette's critical colour.
     */
    val a: Color get() = base
    val accent: Color get() = palette.spotlight
    val active: Color get() = base
    val amethyst: Color get() = palette.spotlight
    val b: Color get() = muted
    val b0: Color get() = base
    val background: Color get() = base
    val backgroundActionSecondary: Color get() = muted
    val backgroundPrimary: Color get() = base
    val banner: Color get() = base
    val bannerTitle: Color get() = base
    val bgTertiary: Color get() = muted
    val bold: Color get() = base
    val bonusCard: Color get() = palette.spotlight
    val bonusPrimary: Color get() = palette.spotlight
    /**
     * copy sets the alpha outright instead of scaling it, so a spotlight colour at full or half
     * opacity alike comes out at exactly 0.12.
     */
    val bonusSubdued: Color get() = palette.spotlight.copy(alpha = 0.12f)
    val bottom: Color get() = muted
    val bottomSheet: Color get() = muted
    val c: Color get() = base
    val checkedBackground: Color get() = base
    val color: Color get() = base
    val containerLayer5: Color get() = base
    val content: Color get() = base
    val control: Color get() = base
    /**
     * Status names read the palette directly, so they ignore the three tones and match across all
     * groups made from one palette.
     */
    val critical: Color get() = palette.critical
    val criticalPrimary: Color get() = palette.critical
    val criticalSubdued: Color get() = palette.critical.copy(alpha = 0.12f)
    val d: Color get() = base
    val dangerText: Color get() = palette.critical
    val default: Color get() = base
    /**
     * The same grey in every group; it does not dim base.
     */
    val disabled: Color get() = palette.disabled
    val discount: Color get() = palette.critical
    val e: Color get() = base
    val elevated: Color get() = muted
    val emphasis: Color get() = palette.spotlight
    val emphasisAlt: Color get() = palette.spotlight
    val error: Color get() = palette.critical
    val f: Color get() = base
    val fill: Color get() = base
    val g: Color get() = base
    val h: Color get() = base
    val headerColor: Color get() = base
    val heading: Color get() = base
    val highlight: Color get() = palette.spotlight
    val i: Color get() = base
    val icon: Color get() = base
    val image: Color get() = base
    val imageBackground: Color get() = base
    val info: Color get() = palette.info
    val infoBackground: Color get() = palette.info.copy(alpha = 0.12f)
    val infoPrimary: Color get() = palette.info
    /**
     * Gives the link colour, not base, so in the button group (base spotlight) interactive and
     * base differ.
     */
    val interactive: Color get() = palette.link
    val j: Color get() = base
    val k: Color get() = base
    val l: Color get() = base
    val link: Color get() = palette.link
    val m: Color get() = base
    val main: Color get() = base
    val n: Color get() = base
    val navigation: Color get() = base
    val navigationBar: Color get() = base
    val neutral: Color get() = muted
    val normal: Color get() = base
    val o: Color get() = base
    /**
     * The on-names give inverse, which the scheme sets per group: p.text in the background group,
     * p.inverseText in the button group.
     */
    val onAccentPrimary: Color get() = inverse
    val onBonusCard: Color get() = inverse
    val onImage: Color get() = inverse
    val onOverlay: Color get() = inverse
    val onSpotlight: Color get() = inverse
    val onSuccess: Color get() = inverse
    /**
     * Unlike the other on-names, onSurface gives base, not inverse.
     */
    val onSurface: Color get() = base
    /**
     * overlay and tooltip give inverse, like the on-names.
     */
    val overlay: Color get() = inverse
    val p: Color get() = muted
    val pressed: Color get() = muted
    val primary: Color get() = base
    val primaryColor: Color get() = base
    val primaryMuted: Color get() = muted
    val primaryViolet: Color get() = palette.spotlight
    /**
     * Indicator and track differ: the filled part takes the link colour, the track the group's
     * muted tone.
     */
    val progressIndicator: Color get() = palette.link
    val progressTrack: Color get() = muted
    val promotionTier1: Color get() = palette.spotlight
    val promotionTier2: Color get() = palette.spotlight
    val promotionTier3: Color get() = palette.spotlight
    val q: Color get() = palette.critical
    val quicklink: Color get() = palette.link
    val rawCaviar: Color get() = muted
    val red: Color get() = palette.critical
    val rewards: Color get() = palette.spotlight
    val rottenEggplant: Color get() = muted
    val s: Color get() = base
    val sale: Color get() = palette.critical
    val screen: Color get() = base
    val secondary: Color get() = muted
    val sheet: Color get() = muted
    val spotlight: Color get() = palette.spotlight
    /**
     * spotlightBackground and spotlightSubdued give the same 0.12-alpha colour.
     */
    val spotlightBackground: Color get() = palette.spotlight.copy(alpha = 0.12f)
    val spotlightPrimary: Color get() = palette.spotlight
    val spotlightSubdued: Color get() = palette.spotlight.copy(alpha = 0.12f)
    val standard: Color get() = base
    val strong: Color get() = base
    val subdued: Color get() = muted
    val subtle: Color get() = muted
    val success: Color get() = palette.success
    val successPrimary: Color get() = palette.success
    val successSubdued: Color get() = palette.success.copy(alpha = 0.12f)
    val surface: Color get() = base
    val surfacePrimary: Color get() = base
    val surfaceSecondary: Color get() = muted
    val surfaceSubdued: Color get() = muted
    val tertiary: Color get() = muted
    val text: Color get() = base
    val textButton: Color get() = palette.link
    val textColor: Color get() = base
    val textLink: Color get() = palette.link
    val tint: Color get() = base
    val tooltip: Color get() = inverse
    val top: Color get() = base
    val u: Color get() = base
    val v: Color get() = base
    val warning: Color get() = palette.warning
    val warningPrimary: Color get() = palette.warning
    val wildStrawberry: Color get() = palette.critical
    val x: Color get() = base
    val y: Color get() = base
    val z: Color get() = base
}
