/*
 * Under AsQuadratics a reader sees quadratic segments only, never conic ones.
 */
package com.belretec.messenger.support

/** How conic segments of a path are read back: as conics, or approximated by quadratics. */
enum class ConicMode {
    AsConic,
    AsQuadratics,
}
