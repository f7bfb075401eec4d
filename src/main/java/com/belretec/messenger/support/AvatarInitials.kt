package com.belretec.messenger.support

/** The letters an avatar shows for a name when it has no photo. */
object AvatarInitials {
    /** The first [count] characters of [name], trimmed and upper-cased ("anna" -> "A"). */
    @JvmStatic
    fun formatAvatarInitial(count: Int, name: String): String = name.trim().take(count).uppercase()
}
