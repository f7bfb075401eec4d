package com.belretec.messenger.support

object ToStringMapper : Function1<SimpleType, String> {


  override fun invoke(it: SimpleType): String = it.toString()


}
