/*
 * Rewrites the state so an existing notice keeps its kind but shows the exception's text; a
 * missing notice stays null.
 */
package com.belretec.messenger.support

class ExceptionStateMapper(private val error: Exception) : (ListHolder2) -> ListHolder2 {
    override fun invoke(it: ListHolder2): ListHolder2 {
        return it.copy(
            notice = it.notice?.let { item -> ListHolder2.Notice(item.kind, DisplayText.Plain(error.toString())) },
        )
    }
}
