/*
 * Renders a value by passing it to storeEntry with the writer's entries and the Kotlin class for
 * type.
 */
package com.belretec.messenger.support

class ClassSerializer(private val type: Class<*>) : ComposeRenderer() {

    override fun Render(writer: EntryWriter, value: Any?) {
        val entries = writer.entries
        storeEntry(entries, kotlinClassOf(type), value)
    }

}
