/*
 * Passes the name "Int" and IntTypeLookup to ReturnTypeCheck; INT holds one shared instance.
 */
package com.belretec.messenger.support

class IntNavType : ReturnTypeCheck("Int", IntTypeLookup) {
    companion object {
        val INT: IntNavType = IntNavType()
    }
}
