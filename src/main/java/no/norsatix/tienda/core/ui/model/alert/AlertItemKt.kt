/*
 * Maps each AlertType variant to the colours and the icon drawable used to draw an alert, with one
 * extension function per visual part. Each function picks its value from the sealed subtype alone
 * and ignores any action button. The colour lookups read TiendaTheme.semanticColors, so they must
 * be called inside composition. Every `when` names all five subtypes and has no else branch, so
 * adding a subtype to AlertType stops this file compiling until it is mapped here.
 */
@file:JvmName("AlertItemKt")

package no.norsatix.tienda.core.ui.model.alert

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Colour of the action button itself; the button's text colour comes from
 * getActionButtonTextColor.
 */
@Composable
fun AlertType.getActionButtonColor() =
  when (this) {
    is AlertType.Critical -> TiendaTheme.semanticColors.g.m
    is AlertType.Warning -> TiendaTheme.semanticColors.g.v
    is AlertType.Information -> TiendaTheme.semanticColors.g.s
    is AlertType.Success -> TiendaTheme.semanticColors.g.y
    is AlertType.Spotlight -> TiendaTheme.semanticColors.g.B
  }

/**
 * Takes entries from the same `e` group as the text colours, but not the same entries.
 */
@Composable
fun AlertType.getActionButtonTextColor() =
  when (this) {
    is AlertType.Critical -> TiendaTheme.semanticColors.e.e
    is AlertType.Warning -> TiendaTheme.semanticColors.e.h
    is AlertType.Information -> TiendaTheme.semanticColors.e.g
    is AlertType.Success -> TiendaTheme.semanticColors.e.i
    is AlertType.Spotlight -> TiendaTheme.semanticColors.e.j
  }

/**
 * Fill colour behind the whole alert; getBorderColor supplies the matching outline.
 */
@Composable
fun AlertType.getBackgroundColor() =
  when (this) {
    is AlertType.Critical -> TiendaTheme.semanticColors.b.k
    is AlertType.Warning -> TiendaTheme.semanticColors.b.u
    is AlertType.Information -> TiendaTheme.semanticColors.b.p
    is AlertType.Success -> TiendaTheme.semanticColors.b.z
    is AlertType.Spotlight -> TiendaTheme.semanticColors.b.E
  }

@Composable
fun AlertType.getBorderColor() =
  when (this) {
    is AlertType.Critical -> TiendaTheme.semanticColors.h.e
    is AlertType.Warning -> TiendaTheme.semanticColors.h.g
    is AlertType.Information -> TiendaTheme.semanticColors.h.f
    is AlertType.Success -> TiendaTheme.semanticColors.h.h
    is AlertType.Spotlight -> TiendaTheme.semanticColors.h.i
  }

/**
 * Returns exactly the same colour per subtype as getIconColor and getTextColor, so changing one
 * mapping alone makes these parts differ.
 */
@Composable
fun AlertType.getCloseButtonTextColor() =
  when (this) {
    is AlertType.Critical -> TiendaTheme.semanticColors.e.l
    is AlertType.Warning -> TiendaTheme.semanticColors.e.m
    is AlertType.Information -> TiendaTheme.semanticColors.e.n
    is AlertType.Success -> TiendaTheme.semanticColors.e.o
    is AlertType.Spotlight -> TiendaTheme.semanticColors.e.p
  }

/**
 * Not composable, so it can be resolved outside composition; Warning and Information share the
 * same info drawable.
 */
@DrawableRes
fun AlertType.getIcon() =
  when (this) {
    is AlertType.Critical -> R.drawable.ic_material_error
    is AlertType.Warning,
    is AlertType.Information -> R.drawable.ic_material_info
    is AlertType.Success -> R.drawable.ic_material_check_circle
    is AlertType.Spotlight -> R.drawable.ic_norsatix_promotion_red
  }

/**
 * Same per-subtype mapping as getCloseButtonTextColor and getTextColor.
 */
@Composable
fun AlertType.getIconColor() =
  when (this) {
    is AlertType.Critical -> TiendaTheme.semanticColors.e.l
    is AlertType.Warning -> TiendaTheme.semanticColors.e.m
    is AlertType.Information -> TiendaTheme.semanticColors.e.n
    is AlertType.Success -> TiendaTheme.semanticColors.e.o
    is AlertType.Spotlight -> TiendaTheme.semanticColors.e.p
  }

/**
 * Same per-subtype mapping as getIconColor.
 */
@Composable
fun AlertType.getTextColor() =
  when (this) {
    is AlertType.Critical -> TiendaTheme.semanticColors.e.l
    is AlertType.Warning -> TiendaTheme.semanticColors.e.m
    is AlertType.Information -> TiendaTheme.semanticColors.e.n
    is AlertType.Success -> TiendaTheme.semanticColors.e.o
    is AlertType.Spotlight -> TiendaTheme.semanticColors.e.p
  }
