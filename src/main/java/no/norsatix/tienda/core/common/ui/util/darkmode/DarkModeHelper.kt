/*
 * Tracks the app's theme choice as a StateFlow that is seeded from a stored preference when the
 * helper is built. setDarkMode saves a choice and publishes it at once. onConfigurationChanged
 * reads the preference again and publishes the result. When the stored value is neither light nor
 * dark, BuildHelper flags decide between a fixed light theme and a default. That default follows
 * the system on Android Q and newer, and is otherwise inferred from color resources.
 */
package no.norsatix.tienda.core.common.ui.util.darkmode

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.annotation.ColorRes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import no.norsatix.tienda.R
import no.norsatix.tienda.data.repository.util.BuildHelper

class DarkModeHelper(
    private val context: Application,
) {
    companion object {
        fun isDarkMode(context: Context): Boolean =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        fun isDarkModeSystemSettingAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * This must stay declared before _darkMode, because resolveDarkMode reads it while _darkMode
     * is being initialized.
     */
    private val sharedPreferences = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)

    private val _darkMode = MutableStateFlow(resolveDarkMode())
    val darkMode: StateFlow<DarkMode>
        get() = _darkMode

    private fun getColor(@ColorRes colorRes: Int) = context.getColor(colorRes)

    private fun getDefaultDarkMode(): DarkMode {
        return if (isDarkModeSystemSettingAvailable()) {
            DarkMode.SYSTEM
        } else {
            getResourcesDarkMode()
        }
    }

    private fun getResourcesDarkMode(): DarkMode {
        // The dark theme is inferred when the darkMode color resource resolves to the same value
        // as white in the current configuration.
        return if (getColor(R.color.darkMode) == getColor(R.color.white)) {
            DarkMode.DARK
        } else {
            DarkMode.LIGHT
        }
    }

    fun onConfigurationChanged() {
        _darkMode.value = resolveDarkMode()
    }

    fun setDarkMode(value: DarkMode) {
        sharedPreferences.edit().putInt("prefs.theme", value.mode).apply()
        _darkMode.value = value
    }

    private fun resolveDarkMode(): DarkMode {
        // The default of -100 matches neither constant, so a missing key falls through, and so
        // does a stored SYSTEM value.
        val currentTheme = sharedPreferences.getInt("prefs.theme", -100)
        if (currentTheme == DarkMode.LIGHT.mode) {
            return DarkMode.LIGHT
        } else if (currentTheme == DarkMode.DARK.mode) {
            return DarkMode.DARK
        }

        if (BuildHelper.isDebugging || !BuildHelper.isMathem) {
            return getDefaultDarkMode()
        }

        return DarkMode.LIGHT
    }
}
