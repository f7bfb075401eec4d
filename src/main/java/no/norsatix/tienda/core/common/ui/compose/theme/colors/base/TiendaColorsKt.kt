/*
 * Chooses darkColors when dark is true, otherwise lightColors; defaultAppColor always yields
 * lightColors.
 */
@file:JvmName("TiendaColorsKt")

package no.norsatix.tienda.core.common.ui.compose.theme.colors.base

import androidx.compose.runtime.Composable

fun defaultAppColor() = lightColors

@Composable
fun tiendaColors(dark: Boolean): TiendaColors = if (dark) darkColors else lightColors
