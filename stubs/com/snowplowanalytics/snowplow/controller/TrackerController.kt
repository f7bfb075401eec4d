// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here. Only the members the app calls, written from its callers; events are built into payloads and kept
// in an in-memory queue instead of being sent to a collector.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.configuration.GlobalContextsConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.AbstractEvent
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.SessionState
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * A tracker under one namespace. track() builds the event's payload (ids, time, app, subject,
 * entities with the global and session contexts) and queues it; a session starts on the first event
 * and again after the foreground timeout, and each new session is told to the session callback.
 */
class TrackerController internal constructor(
    val namespace: String,
    val network: NetworkConfiguration,
    private val trackerConfig: TrackerConfiguration,
    private val sessionConfig: SessionConfiguration?,
    private val globalContexts: GlobalContextsConfiguration?,
) {
    val subject: SubjectController = SubjectController()

    /** Built payloads waiting for a collector. */
    val queue: ConcurrentLinkedQueue<Map<String, Any?>> = ConcurrentLinkedQueue()

    /**
     * A fresh id per tracker object here; the real tracker keeps the session user id in storage
     * across launches.
     */
    private val installUserId: String = UUID.randomUUID().toString()
    private var session: SessionState? = null
    private var lastEventAt: Long = 0L

    @Synchronized
    fun track(event: AbstractEvent): UUID {
        val eventId = UUID.randomUUID()
        val now = System.currentTimeMillis()
        val entities = mutableListOf<SelfDescribingJson>()
        entities += event.entities
        globalContexts?.contextGenerators?.values?.forEach { entities += it.staticContexts }
        if (trackerConfig.sessionContext) {
            val state = currentSession(now)
            entities += SelfDescribingJson(
                "iglu:com.snowplowanalytics.snowplow/client_session/jsonschema/1-0-2",
                mapOf(
                    "sessionId" to state.sessionId,
                    "previousSessionId" to state.previousSessionId,
                    "sessionIndex" to state.sessionIndex,
                    "userId" to state.userId,
                    "storageMechanism" to state.storage,
                ),
            )
        }
        lastEventAt = now
        val payload = buildMap {
            put("e", eventType(event))
            put("eid", eventId.toString())
            put("dtm", now.toString())
            put("tna", namespace)
            put("aid", trackerConfig.appId)
            put("p", trackerConfig.devicePlatform.value)
            subject.userId?.let { put("uid", it) }
            subject.language?.let { put("lang", it) }
            // Maps go in unencoded and without the unstruct_event and contexts envelopes; the real
            // tracker wraps them in those schemas and, with base64encoding on, sends ue_px and cx.
            putAll(if (event is Structured) event.dataPayload else mapOf("ue_pr" to event.dataPayload))
            put("co", entities.map { it.map })
        }
        queue.add(payload)
        return eventId
    }

    private fun eventType(event: AbstractEvent): String = when (event) {
        is Structured -> "se"
        is ScreenView, is SelfDescribing -> "ue"
        else -> "ue"
    }

    private fun currentSession(now: Long): SessionState {
        // Only the foreground timeout applies here, even in the background, where the real tracker
        // uses backgroundTimeout.
        val timeout = sessionConfig?.foregroundTimeout?.convert(TimeUnit.MILLISECONDS) ?: DEFAULT_TIMEOUT
        val current = session
        if (current != null && now - lastEventAt < timeout) return current
        val next = SessionState(
            sessionId = UUID.randomUUID().toString(),
            previousSessionId = current?.sessionId,
            sessionIndex = (current?.sessionIndex ?: 0) + 1,
            userId = installUserId,
        )
        session = next
        sessionConfig?.onSessionUpdate?.invoke(next)
        return next
    }

    private companion object {
        const val DEFAULT_TIMEOUT = 30L * 60 * 1000
    }
}
