package no.norsatix.tienda.core.common.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.UiModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.safeCancel

/**
 * Returns the title of the first item with a non-blank title to use as an accessibility
 * announcement in a list screen.
 * Returns null if any item has [GenericListItem.requestAccessibilityFocus] set to true, or if
 * no item has a non-blank title.
 */
fun List<GenericListItem>.getAccessibilityAnnouncementString(): String? =
    // no announcement when an item requests accessibility focus
    if (any { it.requestAccessibilityFocus }) {
        // An item that takes focus is announced by the screen reader anyway, so a second
        // announcement would talk over it.
        null
    } else {
        // otherwise pick the first item that has a non-blank title
        this.firstOrNull { !it.title.isNullOrBlank() }?.title
    }

/**
 * Maps each emitted [UiModel] to a list: [UiModel.Success] through [transformListFromData],
 * [UiModel.Other] to an empty list. Other states and null results are skipped.
 */
fun <T : Any> StateFlow<UiModel<T>>.mapList(
    transformListFromData: (T) -> List<GenericListItem>?,
): Flow<List<GenericListItem>> = mapNotNull { uiModel ->
    when (uiModel) {
        is UiModel.Other -> emptyList()
        is UiModel.Success -> transformListFromData(uiModel.data)
        else -> null
    }
}

/**
 * Keeps the original instance when the content is null or yields no announcement, so an existing
 * announcement is never cleared by this call.
 */
fun <T : Any> UiModel.Success<T>.getAccessibilityAnnouncement(
    content: (T) -> List<GenericListItem>?,
): UiModel.Success<T> = data.let(content)?.getAccessibilityAnnouncementString()?.let { accessibilityAnnouncement ->
    copy(accessibilityAnnouncement = accessibilityAnnouncement)
} ?: this

/**
 * Only Success carries an announcement. Every other state is returned unchanged, so loading and
 * error screens announce nothing new.
 */
fun <T : Any> UiModel<T>.getAccessibilityAnnouncement(
    content: (T) -> List<GenericListItem>?,
): UiModel<T> = when (this) {
    is UiModel.Success<T> -> getAccessibilityAnnouncement(content)
    else -> this
}

/**
 * Helper to emit the result of [getAccessibilityAnnouncement].
 */
fun <T : Any> Flow<UiModel<T>>.getAccessibilityAnnouncement(
    content: (T) -> List<GenericListItem>?,
): Flow<UiModel<T>> = map { uiModel ->
    uiModel.getAccessibilityAnnouncement(content)
}

abstract class BaseViewModel<M : Any> : ViewModel() {

    /**
     * Incoming view events; the buffer of 100 lets tryEmit succeed without suspending until that
     * many are waiting for the collector.
     */
    val viewEvents: MutableSharedFlow<AssortmentEvent> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 100)

    /**
     * Events for the view, exposed read-only as uiEvents; with no replay, an event emitted while
     * nothing collects is lost.
     */
    val viewModelEvents: MutableSharedFlow<AssortmentEvent> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 100)

    val uiEvents: SharedFlow<AssortmentEvent> = viewModelEvents.asSharedFlow()

    /**
     * Starts in Loading, so loading emits true and error emits null before any data arrives.
     */
    val state: MutableStateFlow<UiModel<M>> = MutableStateFlow(UiModel.Loading())

    val uiState: StateFlow<UiModel<M>> = state

    val error: Flow<UiModel.Failed<M>?> = uiState.map {
        if (it is UiModel.Failed) it else null
    }

    val loading: Flow<Boolean> = uiState.map { it is UiModel.Loading }

    private var trace: Trace? = null

    init {
        // Starts collecting viewEvents at construction, so every event reaches onEvent until
        // viewModelScope is cancelled.
        initViewEventListener()
    }

    private fun className(): String? = this::class.simpleName

    private fun initViewEventListener() {
        viewModelScope.launch {
            viewEvents.collect {
                onEvent(event = it)
            }
        }
    }

    abstract fun onEvent(event: AssortmentEvent)

    open fun retry() {}

    /**
     * Returns the previous state so the caller can put it back after the work ends.
     */
    fun showLoading(): UiModel<M> {
        val oldState = state.value
        val loading = state.value.loading
        state.value = loading
        return oldState
    }

    // Falls back to wrapping the current data in a Success when the state has no success model
    fun hideLoading(): UiModel<M> {
        val oldState = state.value
        val newState = when (val success = oldState.success) {
            null -> oldState.data?.let { UiModel.Success(it) }
            else -> success
        }
        // Leaves the state unchanged when it holds neither a success model nor data.
        if (newState != null)
            state.value = newState
        return oldState
    }

    fun Flow<UiModel<M>>.dataFlow(): DataFlow {
        return DataFlow(this)
    }

    @JvmName("dataFlowOf")
    fun dataFlow(flow: Flow<UiModel<M>>): DataFlow = flow.dataFlow()

    /**
     * Emits only for Success states, and skips those whose list mapper returns null.
     */
    fun listItems(getListItems: (M) -> List<GenericListItem>?) = uiState
        .mapNotNull { uiModel ->
            if (uiModel is UiModel.Success) getListItems(uiModel.data) else null
        }

    open fun setupTraceAttributes(): Map<String, String> = mapOf()

    fun startTrace() {
        // One trace at a time; starting again replaces the previous trace without stopping it.
        trace = FirebasePerformance.getInstance().newTrace("viewModel_${className()}_dataflow_trace")
        setupTraceAttributes().forEach { (attribute, value) ->
            trace?.putAttribute(attribute, value)
        }
        trace?.start()
    }

    fun stopTrace() {
        trace?.stop()
        trace = null
    }

    // Collects the given flow into the state; the trace runs from collection start until the first emission
    inner class DataFlow(
        private val dataFlow: Flow<UiModel<M>>,
    ) {

        private var stateJob: Job? = null

        init {
            getData()
        }

        private fun getData() {
            // Cancels the earlier collection first, so a retry never leaves two collectors writing
            // to state.
            stateJob?.safeCancel()
            stateJob = viewModelScope.launch {
                dataFlow
                    .onStart {
                        startTrace()
                    }
                    .collect {
                        // Called on every emission, but only the first stops a trace because
                        // stopTrace clears it.
                        stopTrace()
                        state.value = it
                    }
            }
        }

        fun retry() {
            getData()
        }
    }
}
