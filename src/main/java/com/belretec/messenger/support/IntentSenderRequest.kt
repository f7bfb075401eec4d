/*
 * A Parcelable request that carries an IntentSender together with an optional fill-in Intent, a
 * request code and flags; a Builder creates one from a sender or from a PendingIntent.
 */
package com.belretec.messenger.support

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest(
    @JvmField val intentSender: IntentSender,
    @JvmField val intent: Intent? = null,
    @JvmField val requestCode: Int = 0,
    @JvmField val flags: Int = 0,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null sender makes the !!
     * throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
        parcel.readParcelable<Intent>(Intent::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(requestCode)
        // The this qualifier is needed because the flags parameter shadows the property.
        dest.writeInt(this.flags)
    }

    class Builder(@JvmField val intentSender: IntentSender) {
        @JvmField
        var requestCode: Int = 0

        @JvmField
        var flags: Int = 0

        constructor(pendingIntent: PendingIntent) : this(pendingIntent.getIntentSender())

        /**
         * build always leaves the fill-in intent null; only the sender, the request code and the
         * flags come from the builder.
         */
        fun build(): IntentSenderRequest {
            return IntentSenderRequest(this.intentSender, null, this.requestCode, this.flags)
        }
    }

    companion object Companion {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = TypedParcelableCreator(13)
    }
}
