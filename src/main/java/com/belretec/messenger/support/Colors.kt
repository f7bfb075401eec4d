/*
 * Holds a colour palette of twelve Long colours plus a light flag. Each value sits in its own
 * state holder made by stateOf: each colour is first wrapped in HK, and the flag is stored as is.
 * The getters and toString cast each holder's value back to HK and read its a field, or cast it to
 * Boolean for the flag. Holders are fields exposed through @JvmField, so callers read them without
 * accessors.
 */
package com.belretec.messenger.support

class Colors(
    primary: Long,
    primaryVariant: Long,
    secondary: Long,
    secondaryVariant: Long,
    background: Long,
    surface: Long,
    error: Long,
    onPrimary: Long,
    onSecondary: Long,
    onBackground: Long,
    onSurface: Long,
    onError: Long,
    isLight: Boolean
) {
    /**
     * Construction runs stateOf once per field in declaration order, creating thirteen holders in
     * all.
     */
    @JvmField val primary = stateOf(HK(primary))
    @JvmField val primaryVariant = stateOf(HK(primaryVariant))
    @JvmField val secondary = stateOf(HK(secondary))
    @JvmField val secondaryVariant = stateOf(HK(secondaryVariant))
    @JvmField val background = stateOf(HK(background))
    @JvmField val surface = stateOf(HK(surface))
    @JvmField val error = stateOf(HK(error))
    @JvmField val onPrimary = stateOf(HK(onPrimary))
    @JvmField val onSecondary = stateOf(HK(onSecondary))
    @JvmField val onBackground = stateOf(HK(onBackground))

    @JvmField val onSurface = stateOf(HK(onSurface))
    @JvmField val onError = stateOf(HK(onError))
    @JvmField val isLight = stateOf(isLight)

    /**
     * These getters only work while each colour holder still contains an HK; any other value makes
     * the cast throw ClassCastException.
     */
    fun getOnSurface(): Long = (onSurface.value as HK).a
    fun getPrimary(): Long = (primary.value as HK).a
    fun getSurface(): Long = (surface.value as HK).a

    /**
     * The property and this function share the name isLight; Kotlin allows it because one is a
     * property and one a function.
     */
    fun isLight(): Boolean {
        return isLight.value as Boolean
    }

    override fun toString(): String {
        return "Colors(" +
                "primary=${HK.i(getPrimary())}, " +
                "primaryVariant=${HK.i((primaryVariant.value as HK).a)}, " +
                "secondary=${HK.i((secondary.value as HK).a)}, " +
                "secondaryVariant=${HK.i((secondaryVariant.value as HK).a)}, " +
                "background=${HK.i((background.value as HK).a)}, " +
                "surface=${HK.i(getSurface())}, " +
                "error=${HK.i((error.value as HK).a)}, " +
                "onPrimary=${HK.i((onPrimary.value as HK).a)}, " +
                "onSecondary=${HK.i((onSecondary.value as HK).a)}, " +
                "onBackground=${HK.i((onBackground.value as HK).a)}, " +
                "onSurface=${HK.i(getOnSurface())}, " +
                "onError=${HK.i((onError.value as HK).a)}, " +
                "isLight=${isLight()}" +
                ")"
    }

    // Wraps a value in an observable state holder.
    private fun stateOf(value: Any) = run {
        // Each holder creation first calls o22.D() and then builds the holder from the value, so
        // the pair repeats for every field.
        o22.D()
        o22.v(value, ca2.i)
    }
}
