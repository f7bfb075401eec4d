/*
 * Three fixed theme choices, each carrying the AppCompatDelegate night-mode constant that
 * DarkModeHelper stores and compares.
 */
package no.norsatix.tienda.core.common.ui.util.darkmode

import androidx.appcompat.app.AppCompatDelegate

sealed class DarkMode(val mode: Int) {
    data object LIGHT : DarkMode(AppCompatDelegate.MODE_NIGHT_NO)
    data object DARK : DarkMode(AppCompatDelegate.MODE_NIGHT_YES)
    data object SYSTEM : DarkMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
}
