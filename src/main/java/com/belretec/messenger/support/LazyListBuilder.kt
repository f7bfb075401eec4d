/*
 * Builds lazy list content by running the content lambda against itself at construction. Each
 * addItem call appends an interval of count items. A null span falls back to a shared default, and
 * any non-null span sets hasCustomSpans for good.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.layout.IntervalList

class LazyListBuilder(content: (ListItemScope) -> Unit) : IntervalListContent(), ListItemScope {
    var hasCustomSpans = false
    val scopeHandle = ListScopeHandle(this)
    override val intervals = IntervalList()

    init {
        // Runs after the properties above are initialized, which matters because content calls
        // addItem, and addItem writes to intervals.
        content(this)
    }

    fun addItem(
        count: Int,
        key: ((Int) -> Any)?,
        span: Function2<Any?, Any?, Any?>?,
        contentType: ((Int) -> Any?)?,
        itemContent: RestartableLambda?
    ) {
        val item =
            LazyListInterval(key, span ?: DEFAULT, contentType, itemContent)
        intervals.add(count, item)
        if (span != null) {
            hasCustomSpans = true
        }
    }

    companion object {
        private val DEFAULT = DefaultSpanFunction.instance
    }
}
