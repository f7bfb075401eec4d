/*
 * Cart change carrying a banner url; two instances are equal when their urls match, and the hash
 * follows the url.
 */
package no.norsatix.tienda.data.repository.cart

class DismissBanner(val url: String) : CartChange() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DismissBanner) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "DismissBanner(url=$url)"
    }
}
