/*
 * Abstract Parcelable base whose constructor accepts and ignores a nullable marker.
 */
package com.belretec.messenger.support

import android.os.Parcelable
import kotlin.jvm.internal.DefaultConstructorMarker

abstract class ParcelableBase(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?) : Parcelable
