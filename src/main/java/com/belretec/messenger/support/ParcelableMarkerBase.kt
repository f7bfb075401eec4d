package com.belretec.messenger.support

import android.os.Parcelable

/** Base of the stateless parcelable [ParcelableMarker]: a parcelable with no state of its own. */
abstract class ParcelableMarkerBase : Parcelable
