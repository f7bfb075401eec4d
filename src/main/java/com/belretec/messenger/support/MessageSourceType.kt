/*
 * Fixed source kinds, each holding the string that identifies its source.
 */
package com.belretec.messenger.support

/** Where a message's source article comes from; [value] matches KnowledgeSource.stringValue. */
enum class MessageSourceType(val value: String) {
    ELEVIO("elevio"),
    NATIVE_KNOWLEDGE("dixa_knowledge"),
    UNKNOWN("")
}
