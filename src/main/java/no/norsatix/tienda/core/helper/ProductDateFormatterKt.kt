/*
 * Tells whether a locale's language code is one of the three Norwegian codes.
 */
@file:JvmName("ProductDateFormatterKt")

package no.norsatix.tienda.core.helper

import java.util.Locale

fun Locale.isNorwegian() = language == "no" || language == "nn" || language == "nb"
