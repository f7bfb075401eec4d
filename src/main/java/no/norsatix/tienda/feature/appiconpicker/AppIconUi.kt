/*
 * Pairs a drawable resource id with its AppIconType and the label shown in the picker.
 */
package no.norsatix.tienda.feature.appiconpicker

import androidx.annotation.DrawableRes

data class AppIconUi(
    @DrawableRes val id: Int,
    val type: AppIconType,
    val description: String
)
