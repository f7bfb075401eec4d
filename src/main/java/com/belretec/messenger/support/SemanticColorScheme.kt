/*
 * Builds every named colour group eagerly at construction, one new SemanticColorRole per property,
 * all sharing the palette p. role picks each group's base, muted and inverse tones from a role
 * name. So properties given the same name, such as text and typography, hand out the same colours
 * though they are separate objects. Only iconNeutral is a plain colour, read from the palette on
 * each access.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color

/**
 * The app's semantic colours (light instance [LightSemanticColors.a], dark [DarkSemanticColors.a]), read through
 * TiendaTheme.semanticColors. The letter groups keep the design system's order: a background,
 * b surface, c chip, d text, e text on colour, f interactive, g button, h border, i divider,
 * j decorative, k focus, l pill, m logo, n illustration, o shadow; the named groups are the names
 * the screens read, each made for its role (see [SemanticColorRole]).
 */
class SemanticColorScheme(private val p: SemanticPalette) {
    /**
     * An unlisted name falls to the else branch, the text tones; e.g. role("text") gives base
     * p.text, muted p.textMuted and inverse p.inverseText, and any other unmatched string gives
     * the same.
     */
    private fun role(role: String): SemanticColorRole = when (role) {
        "background" -> SemanticColorRole(p, p.background, p.backgroundMuted, p.text)
        "surface" -> SemanticColorRole(p, p.surface, p.backgroundMuted, p.text)
        "border" -> SemanticColorRole(p, p.border, p.borderMuted, p.inverseText)
        "link" -> SemanticColorRole(p, p.link, p.link.copy(alpha = 0.12f), p.inverseText)
        "button" -> SemanticColorRole(p, p.spotlight, p.backgroundMuted, p.inverseText)
        "inverse" -> SemanticColorRole(p, p.inverseText, p.inverseText.copy(alpha = 0.72f), p.text)
        else -> SemanticColorRole(p, p.text, p.textMuted, p.inverseText)
    }

    val a: SemanticColorRole = role("background")
    val accent: SemanticColorRole = role("link")
    val accentPalette: SemanticColorRole = role("link")
    val actionPrimary: SemanticColorRole = role("link")
    val b: SemanticColorRole = role("surface")
    val background: SemanticColorRole = role("background")
    val badge: SemanticColorRole = role("surface")
    val bg: SemanticColorRole = role("background")
    val border: SemanticColorRole = role("border")
    val box: SemanticColorRole = role("surface")
    val brand: SemanticColorRole = role("link")
    val button: SemanticColorRole = role("button")
    /**
     * Takes the background tones, so its base is p.background rather than the spotlight base of
     * button.
     */
    val buttonBackground: SemanticColorRole = role("background")
    val card: SemanticColorRole = role("surface")
    val colors: SemanticColorRole = role("background")
    val complementary: SemanticColorRole = role("link")
    val content: SemanticColorRole = role("text")
    val contentStatic: SemanticColorRole = role("text")
    val control: SemanticColorRole = role("surface")
    /**
     * critical and error get text tones; their critical property still gives the palette's
     * critical colour.
     */
    val critical: SemanticColorRole = role("text")
    val d: SemanticColorRole = role("text")
    val divider: SemanticColorRole = role("border")
    /**
     * The text-on-colour letter maps to the inverse group.
     */
    val e: SemanticColorRole = role("inverse")
    val error: SemanticColorRole = role("text")
    val f: SemanticColorRole = role("link")
    val fill: SemanticColorRole = role("surface")
    val foreground: SemanticColorRole = role("text")
    val g: SemanticColorRole = role("button")
    val generalBackgroundColors: SemanticColorRole = role("background")
    val h: SemanticColorRole = role("border")
    val highlight: SemanticColorRole = role("link")
    val i: SemanticColorRole = role("border")
    val icon: SemanticColorRole = role("text")
    val iconInverse: SemanticColorRole = role("inverse")
    val illustration: SemanticColorRole = role("link")
    val indicator: SemanticColorRole = role("link")
    val input: SemanticColorRole = role("surface")
    val interactive: SemanticColorRole = role("link")
    val inverse: SemanticColorRole = role("inverse")
    val k: SemanticColorRole = role("link")
    val layout: SemanticColorRole = role("background")
    val link: SemanticColorRole = role("link")
    /**
     * onSurface takes the surface tones, so onSurface.base is p.surface.
     */
    val onSurface: SemanticColorRole = role("surface")
    val palette: SemanticColorRole = role("link")
    val parentColor: SemanticColorRole = role("background")
    val primary: SemanticColorRole = role("link")
    val productDialog: SemanticColorRole = role("text")
    val productList: SemanticColorRole = role("text")
    val secondaryButton: SemanticColorRole = role("button")
    val status: SemanticColorRole = role("text")
    val surface: SemanticColorRole = role("surface")
    val tertiaryButton: SemanticColorRole = role("button")
    val text: SemanticColorRole = role("text")
    val textAndIcon: SemanticColorRole = role("text")
    val textColors: SemanticColorRole = role("text")
    val textPrimary: SemanticColorRole = role("text")
    val typography: SemanticColorRole = role("text")

    val iconNeutral: Color get() = p.textMuted
}
