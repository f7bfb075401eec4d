/*
 * Function object that maps each SimpleType to its toString result.
 */
package com.belretec.messenger.support

import kotlin.reflect.jvm.internal.impl.types.SimpleType

object ToStringMapper : Function1<SimpleType, String> {


  override fun invoke(it: SimpleType): String = it.toString()


}
