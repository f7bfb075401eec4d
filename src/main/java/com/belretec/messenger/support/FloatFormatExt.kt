@file:JvmName("FloatFormatExt")

package com.belretec.messenger.support

/** Formats the float with one decimal, as Compose geometry's toString() does (FloatFormat.format). */
fun Float.toStringAsFixed(): String = FloatFormat.format(this)
