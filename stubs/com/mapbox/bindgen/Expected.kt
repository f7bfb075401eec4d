// Stand-in for Mapbox's com.mapbox.bindgen.Expected (not served here): the outcome of a native call, an error or a
// value, and the Action callers hand the outcome to.
package com.mapbox.bindgen

/**
 * Unlike the SDK's Expected, this one has no isError, isValue or fold.
 */
class Expected<E, V> private constructor(val error: E?, val value: V?) {
    /** Takes an error or a value of an outcome. */
    fun interface Action<T> {
        fun run(value: T)
    }
}
