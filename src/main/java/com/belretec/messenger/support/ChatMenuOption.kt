package com.belretec.messenger.support

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One choice of a chat menu; [type] tells how the option is shown. */
@Parcelize
data class ChatMenuOption(
    val id: String,
    val label: String,
    val type: Base
) : Parcelable {
    /** Kind of a menu option. */
    abstract class Base : Parcelable
}
