package com.belretec.messenger.support

import androidx.compose.ui.geometry.Offset

/** The [Offset] packed in [packedValue]: x in the high 32 bits, y in the low 32 bits. */
fun PointOffset(packedValue: Long): Offset =
    Offset(Float.fromBits((packedValue ushr 32).toInt()), Float.fromBits(packedValue.toInt()))
