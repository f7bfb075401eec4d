package com.belretec.messenger.support

import android.widget.TextView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Forwards text changes from the search toolbar's edit text into a producer scope. The watcher
 * stays attached until the scope closes.
 */
class SearchFieldCollector(
    private val binding: SearchFragment2,
) {
    suspend fun collect(collectorScope: ProducerScope<*>) {
        val textView: TextView = binding.binding.includeToolbar.editTextSearch
        val textWatcher = TextChangeForwarder(collectorScope)
        textView.addTextChangedListener(textWatcher)
        // Suspends until the channel closes, then runs the callback with the text view and
        // watcher.
        collectorScope.awaitClose(DispatchLambda3(26, textView, textWatcher))
    }
}
