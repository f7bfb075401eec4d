@file:JvmName("CollectionExtensionsKt")

package no.norsatix.tienda.core.common.ui.extensions

/**
 * Returns true if collection is empty or the provided [index] represents the last index of the collection
 *
 * @param index your current position in the collection
 */
fun <T> Collection<T>.isEmptyOrLastIndex(index: Int): Boolean {
    // Size 3: index 2 gives true and index 5 gives false; an empty collection is true for any
    // index.
    return isEmpty() || size - 1 == index
}
