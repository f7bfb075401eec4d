/*
 * Value holder for a help-center collection. Equality and hashing both use `id` and `title`, so
 * equal entities hash alike: the hash is `id.hashCode() * 31 + title.hashCode()`.
 */
package com.belretec.messenger.support

class HelpCenterCollectionEntity(
    val id: String,
    val title: String
) {
    override fun toString(): String {
        return "HelpCenterCollectionEntity(id=$id, title=$title)"
    }

    override fun hashCode() = id.hashCode() * 31 + title.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpCenterCollectionEntity) return false

        if (this.id != other.id) return false
        if (this.title != other.title) return false

        return true
    }
}
