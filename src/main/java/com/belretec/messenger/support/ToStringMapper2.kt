/*
 * Function value rendering a Kotlin type through its toString.
 */
package com.belretec.messenger.support

val ToStringMapper2: (KotlinType) -> String = {
    it.toString()
}
