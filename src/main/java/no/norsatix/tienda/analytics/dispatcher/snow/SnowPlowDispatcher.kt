/*
 * Sends the app's analytics events to a Snowplow tracker that is rebuilt each time a new config
 * arrives on configFlow. initDispatcher starts a collector that handles each settled, distinct
 * config in four steps: it marks the dispatcher uninitialized, computes the user and device
 * contexts, builds a fresh tracker that attaches those contexts to every event, and then drains
 * the queued events. Content views, structured events and unstructured events are each turned into
 * a Snowplow event and go through sendEvent, which either tracks them or queues them. Nothing is
 * sent until initDispatcher has been called and a first config has arrived; until then events only
 * pile up in the queue.
 */
package no.norsatix.tienda.analytics.dispatcher.snow

import android.app.Application
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.GlobalContextsConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.AbstractEvent
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.DevicePlatform
import com.snowplowanalytics.snowplow.tracker.LogLevel
import com.snowplowanalytics.snowplow.tracker.SessionState
import com.snowplowanalytics.snowplow.util.TimeMeasure
import no.norsatix.tienda.analytics.AnalyticsDispatcher
import no.norsatix.tienda.analytics.events.base.ContentViewEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SnowPlowDispatcher(
    override val coroutineContext: CoroutineContext = Dispatchers.Default,
    override val provider: AnalyticsProvider = ThirdPartyProviders.SnowPlow,
    private val context: Application,
    private val configFlow: Flow<SnowPlowConfig>,
    private val debugLog: Boolean = false,
    private val snowPlowContentForApiProvider: SnowPlowContentForApiProvider
) : AnalyticsDispatcher, CoroutineScope {

    private var config: SnowPlowConfig? = null
    /**
     * Gates sendEvent. It stays false until the first tracker exists and goes false again during
     * each rebuild, so events in that window are queued instead of being tracked by a missing or
     * outgoing tracker.
     */
    private var isInitialized: Boolean = false
    private var tracker: TrackerController? = null
    private var schemaList = listOf<SelfDescribingJson>()
    /**
     * Holds events waiting for a tracker. It is a concurrent queue because track calls from
     * callers and the draining done by the collector coroutine can touch it at the same time.
     */
    private val events = ConcurrentLinkedQueue<AbstractEvent>()

    override fun initDispatcher() {
        // Runs in this dispatcher's coroutineContext, Dispatchers.Default unless overridden, and
        // keeps collecting until that context is cancelled.
        launch {
            configFlow
                .debounce(300L)
                .distinctUntilChanged()
                .collect { config ->
                    isInitialized = false // put false sends all events to queue
                    this@SnowPlowDispatcher.config = config
                    // Computed before the tracker is built, because the global context attaches this
                    // list to every event.
                    schemaList = getSchemaList(config)
                    if (debugLog) Timber.d("setting config: $config")
                    val networkConfig = NetworkConfiguration(config.collectorUrl, HttpMethod.POST)
                    val trackerConfig = TrackerConfiguration(config.appId)
                        .logLevel(if (debugLog) LogLevel.DEBUG else LogLevel.OFF)
                        .devicePlatform(DevicePlatform.General)
                        .base64encoding(false)
                        .sessionContext(true)
                        .platformContext(true)
                        .lifecycleAutotracking(false)
                        .screenViewAutotracking(false)
                        .screenContext(true)
                        .applicationContext(true)
                        .exceptionAutotracking(true)
                        .installAutotracking(true)

                    // Both session timeouts are 30 minutes. Every session update is forwarded
                    // through extractDataForHeaders.
                    val sessionConfiguration =
                        SessionConfiguration(
                            TimeMeasure(30, TimeUnit.MINUTES),
                            TimeMeasure(30, TimeUnit.MINUTES)
                        ).onSessionUpdate { sessionState ->
                            extractDataForHeaders(sessionState)
                        }

                    val globalContextsConfiguration =
                        GlobalContextsConfiguration(
                            mutableMapOf(
                                "user_context" to GlobalContext(schemaList)
                            )
                        )

                    // The previous tracker is removed before its replacement is created under the
                    // same namespace. On the first config tracker is null and this step is
                    // skipped.
                    tracker?.let { oldTracker -> Snowplow.removeTracker(oldTracker) }
                    val snowPlowTracker =
                        Snowplow.createTracker(
                            context = context,
                            namespace = "tienda_android",
                            network = networkConfig,
                            configurations = *arrayOf(
                                trackerConfig,
                                sessionConfiguration,
                                globalContextsConfiguration
                            )
                        )
                    // userId and language are set on the new tracker's subject before the tracker
                    // is published, so events tracked from here on carry them.
                    snowPlowTracker.subject.userId = config.userId
                    snowPlowTracker.subject.language = config.appLanguage
                    tracker = snowPlowTracker
                    // The flag is set only after tracker holds the new instance, so sendEvent
                    // never tracks directly through a null or removed tracker. Queued events are
                    // then flushed.
                    isInitialized = true
                    trackCachedEvents()
                }
        }
    }

    override fun trackContentView(contentView: ContentViewEvent) {
        val eventName = contentView.getEventName(provider)
        if (debugLog) Timber.tag("Snowplow_analytics").d("building screenview event: ${contentView::class.java} || payload: $eventName")
        // Each screen view gets its own random UUID.
        val screenView = ScreenView(eventName, UUID.randomUUID())
        // The shared user and device contexts come in through the tracker's global context.
        screenView.type = "Default"
        sendEvent(screenView)
    }

    override fun trackEvent(event: Event) {
        // An event that implements neither interface is logged and dropped, not queued. An event
        // that implements both is treated as structured, because that branch is checked first.
        when (event) {
            is StructuredEvent -> {
                sendEvent(buildStructuredEvent(event))
            }
            is UnstructuredEvent -> {
                sendEvent(buildUnstructuredEvent(event))
            }
            else -> Timber.tag("Snowplow_analytics").e("unsupported snowplow event to track: $event")
        }
    }

    private fun buildStructuredEvent(event: StructuredEvent): Structured {
        val action = event.getEventAction(provider)
        val category = event.getEventCategory(provider)
        val property = event.getEventProperty(provider)
        val structured = Structured(
            category,
            action
        ).property(property)
        // Each event-specific context is added as an entity, alongside the global user and device
        // contexts.
        structured.entities.addAll(
            event.eventContexts.map {
                SelfDescribingJson(it.schema, it.data)
            }
        )
        // The label is set only when the event supplies one.
        event.getEventLabel(provider)?.let { label ->
            structured.label = label
        }
        if (debugLog) Timber.tag("Snowplow_analytics").d("building event: ${event::class.java} || category: $category; action: $action; property $property")
        return structured
    }

    private fun buildUnstructuredEvent(event: UnstructuredEvent): SelfDescribing {
        if (debugLog) Timber.tag("Snowplow_analytics").d("building unstructured event: ${event::class.java} || payload: ${event.getEventExtras(provider)}")
        // The event's schema names the event type, and its extras become the data payload.
        val selfDescribing = SelfDescribing(
            event.schema,
            event.getEventExtras(provider)
        )
        selfDescribing.entities(
            event.eventContexts.map {
                SelfDescribingJson(it.schema, it.data)
            }
        )
        return selfDescribing
    }

    /**
     * Called by the tracker on each session update. It hands the user id, session id and session
     * index to snowPlowContentForApiProvider.
     */
    private fun extractDataForHeaders(sessionState: SessionState) {
        // extract session data for api headers
        snowPlowContentForApiProvider.setContent(
            snowplowUserId = sessionState.userId,
            snowplowSessionId = sessionState.sessionId,
            snowplowSessionIndex = sessionState.sessionIndex
        )
    }

    /**
     * Builds the two contexts attached to every event. jurisdiction is added only when
     * getCountryName returns non-null. For example, language "nb", a region and no country give a
     * user_context with just language and region.
     */
    private fun getSchemaList(config: SnowPlowConfig): List<SelfDescribingJson> {
        val jurisdiction = config.getCountryName()
        val language = config.appLanguage
        val region = config.region
        val userContextAttributes = mutableMapOf(
            "language" to language,
            "region" to region
        )
        jurisdiction?.let {
            userContextAttributes["jurisdiction"] = jurisdiction
        }
        val userContext =
            SelfDescribingJson("iglu:com.oda/user_context/jsonschema/1-0-0", userContextAttributes)
        val deviceContextAttributes = mapOf("language" to config.deviceLanguage)
        val deviceContext =
            SelfDescribingJson(
                "iglu:com.oda/device_context/jsonschema/1-0-0",
                deviceContextAttributes
            )
        val contexts = listOf(userContext, deviceContext)
        return contexts
    }

    /**
     * After a direct track the queue is drained too. This catches events that another caller
     * queued after reading isInitialized as false, just before it flipped.
     */
    private fun sendEvent(event: AbstractEvent) {
        if (isInitialized) {
            tracker?.track(event)
            trackCachedEvents()
        } else {
            events.add(event)
        }
    }

    /**
     * Polls until the queue is empty, sending events in arrival order. Events added while the loop
     * runs are also picked up.
     */
    private fun trackCachedEvents() {
        if (debugLog && events.isNotEmpty()) Timber.d("track cached events")
        var event = events.poll()
        while (event != null) {
            tracker?.track(event)
            event = events.poll()
        }
    }
}
