/*
 * Value class that compares begin, end and id field by field, with a hash built from the same
 * three fields so equal instances hash alike.
 */
package com.belretec.messenger.support

class RangedEventData(
    val begin: Long,
    val end: Long?,
    val id: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RangedEventData) {
            return false
        }
        if (this.begin != other.begin) {
            return false
        }
        if (this.end != other.end) {
            return false
        }
        return this.id == other.id
    }

    override fun hashCode(): Int {
        // For example, begin 1, end null and an id hash of h give (1*31 + 0)*31 + h = 961 + h.
        return ((this.begin.hashCode() * 31) + (this.end?.hashCode() ?: 0)) * 31 + this.id.hashCode()
    }

    override fun toString(): String {
        return "StyleImageMissingEventData(begin=${this.begin}, end=${this.end}, id=${this.id})"
    }
}
