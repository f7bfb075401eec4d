// Stand-in for Mapbox's com.mapbox.bindgen.None (not served here): the value of an outcome that carries none.
package com.mapbox.bindgen

class None private constructor() {
    companion object {
        private val INSTANCE = None()

        @JvmStatic
        fun getInstance(): None = INSTANCE
    }
}
