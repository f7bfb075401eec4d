/*
 * A MessageStatus subclass whose companion holds one shared, eagerly created instance.
 */
package com.belretec.messenger.support

class DefaultCompanion2 : MessageStatus() {
    companion object {
        val instance: DefaultCompanion2 = DefaultCompanion2()
    }
}
