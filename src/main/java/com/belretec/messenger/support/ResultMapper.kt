/*
 * Function value that maps a parameter descriptor by delegating to mapParameter.
 */
package com.belretec.messenger.support

val ResultMapper: (ParameterDescriptor) -> Any? = {
    mapParameter(it)
}
