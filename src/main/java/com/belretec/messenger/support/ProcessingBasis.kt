/*
 * Holds a Snowplow Basis together with three optional strings, all fixed at construction and
 * returned unchanged by plain getters. Only the Basis is marked NotNull, and any of the strings
 * may be null.
 */
package com.belretec.messenger.support

import com.snowplowanalytics.snowplow.util.Basis

import org.jetbrains.annotations.NotNull

class ProcessingBasis(@NotNull basisForProcessing: Basis, firstString: String?, secondString: String?,
                      thirdString: String?) {
    private val basis: Basis = basisForProcessing

    private val firstString: String? = firstString

    private val secondString: String? = secondString

    private val thirdString: String? = thirdString

    @NotNull
    fun getBasis(): Basis {
        return basis
    }

    fun getFirstString(): String? {
        return firstString
    }

    fun getSecondString(): String? {
        return secondString
    }

    fun getThirdString(): String? {
        return thirdString
    }
}
