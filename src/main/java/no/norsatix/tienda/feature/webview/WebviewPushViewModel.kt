/*
 * Passes URLs from incoming pushes to whatever collects urlChannel; each URL reaches only one
 * collector.
 */
package no.norsatix.tienda.feature.webview

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class WebviewPushViewModel : ViewModel() {
    private val _urlChannel = Channel<String>(Channel.BUFFERED)
    val urlChannel: Flow<String>
        get() = _urlChannel.receiveAsFlow()

    fun pushReceived(url: String) {
        // trySend never suspends, so when the buffer is full the URL is dropped.
        _urlChannel.trySend(url)
    }
}
