/*
 * Unpacks a four-element list into an xx1: elements 0 and 1 are cast and unwrapped, element 2 goes
 * through xX1.s.e and element 3 through xX1.m.i, where false or null in element 3 gives null.
 */
package com.belretec.messenger.support

internal object ParamsDecoder {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(it: Any?) = with(it as List<Any?>) {
        val lineHeight = this[2]
        val indent = this[3]
        xx1(
            (this[0] as Nk2?)!!.a,
            (this[1] as el2?)!!.a,
            (if (lineHeight == false && xX1.s !is sX1 || lineHeight == null) null
            else (xX1.s.e as (Any) -> Any?)(lineHeight) as Sn2?)!!.a,
            if (indent == false || indent == null) null
            else (xX1.m.i as (Any) -> Any?)(indent) as Bm2?,
        )
    }

}
