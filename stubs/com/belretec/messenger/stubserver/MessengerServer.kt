/*
 * Stand-in for the customer-support messenger's servers that the messenger SDK
 * (com.belretec.messenger) calls:
 *  - the edge REST API (`v1/messenger/session`, `v1/messenger/session-state`,
 *    `v1/messenger/conversation-state/{uuid}`, attachment upload `v1/messenger/upload` and the
 *    uploaded files under `v1/messenger/files/{id}`);
 *  - the edge websocket (`/?sessionToken=...`) carrying the events of WsEventDto;
 *  - the schematic forms host (`/v1/schematic-forms/{org}/{endpoint}[/{version}]`);
 *  - the native knowledge base on the edge host (`v1/messenger/dixa-knowledge-base/...`, see
 *    KnowledgeBaseRoutes);
 *  - the messenger's settings on the edge host (`v1/messenger/settings?messengerToken=`, see SettingsRoutes);
 *  - the knowledge base's settings host (`v1/companies/{companyId}/settings?language=`);
 *  - the bulletins host (`/boards/{boardId}` -> content URL -> `{"data":[...]}`; boards are
 *    filled through `POST /boards/{boardId}/posts`).
 * All on one localhost MockWebServer, with the sessions, conversations, uploads, form submissions
 * and bulletin posts kept in memory and every answer computed from them.
 *
 * Event JSON follows the names in WsEventDto (`id`, `payload`, `sender`, `conversation_id`,
 * `message_id`, ...). The tree has no type labels for the event, sender and payload subtypes (their
 * Moshi polymorphic adapter is missing), so this stand-in writes and reads each event as
 * `{"type": "<WsEventDto subclass name>", ...}`, senders as `{"from": "Agent"|"User"|"System", ...}`
 * and message payloads as `{"type": "<Payload subclass name>", ...}`; see [Labels].
 *
 * Usage: `val base = MessengerServer().start()`; `wsUrl()` gives the websocket address;
 * `shutdown()` when done.
 */
package com.belretec.messenger.stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import java.net.InetAddress
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

/** The discriminator names this stand-in uses (not in the tree; see the file comment). */
object Labels {
    const val EVENT_KEY = "type"
    const val SENDER_KEY = "from"
    const val PAYLOAD_KEY = "type"
    const val AGENT = "Agent"
    const val USER = "User"
    const val SYSTEM = "System"
}

class MessengerServer {
    private val server = MockWebServer()
    private val json = Json { ignoreUnknownKeys = true }
    private lateinit var base: String

    private class Session(val token: String, val messengerToken: String) {
        var identity: JsonObject? = null
        var verified = false
        val sockets = mutableListOf<WebSocket>()
    }

    private class Conversation(val id: String, val sessionToken: String) {
        val history = mutableListOf<JsonObject>()
        var open = true
        var agentAssigned = false
        var unseen = 0
        /** The ratings asked for (request message id) and the score (and comment) the user answered, null until answered. */
        val ratings = LinkedHashMap<String, Pair<Int, String?>?>()
        /** The menus sent (request message id) with their options (id to label) and the option id the user chose, null until chosen. */
        val menus = LinkedHashMap<String, Pair<Map<String, String>, String?>>()
        /** The values asked for (request message id) and the user's answer, null until answered. */
        val inputs = LinkedHashMap<String, String?>()
        /** The contact details asked for (request message id) and what the user gave (name, email, message), null until answered. */
        val contactDetails = LinkedHashMap<String, Map<String, String?>?>()
        /** The forms sent (request message id) with their form id and the values the user submitted by field key, null until submitted. */
        val forms = LinkedHashMap<String, Pair<String, Map<String, String?>?>>()
    }

    private class Upload(val id: String, val name: String, val type: String, val bytes: ByteArray)

    private val sessions = mutableMapOf<String, Session>()
    private val conversations = LinkedHashMap<String, Conversation>()
    private val uploads = mutableMapOf<String, Upload>()
    private val formSubmissions = mutableListOf<Map<String, String>>()
    private val boards = mutableMapOf<String, MutableList<JsonObject>>()
    private val kb = KnowledgeBaseData { base }
    /** The messenger's settings the edge serves and the API keys they were asked for. */
    val settings = MessengerSettings()

    val agent = Triple("agent-1", "Sam from support", "/v1/messenger/files/avatar")
    private val orgName = "Support"

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@MessengerServer) { handle(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = "http://127.0.0.1:${server.port}"
        return base
    }

    fun wsUrl(sessionToken: String) = "ws://127.0.0.1:${server.port}/?sessionToken=$sessionToken"

    fun shutdown() = server.shutdown()

    /** The knowledge-base settings asked for so far (company id to language). */
    val kbSettingsAsked = mutableListOf<Pair<String, String>>()

    /** A knowledge-base article with its views, reactions and comments so far. */
    internal fun kbArticle(id: String) = synchronized(this) { kb.article(id) }

    /** The knowledge-base search texts asked for so far, one per request. */
    internal fun kbSearches() = synchronized(this) { kb.searches.toList() }

    /** The tokens the sessions signed in with as verified users, one per such session. */
    fun verifiedTokens(): List<String> = synchronized(this) { sessions.values.filter { it.verified }.mapNotNull { it.identity?.get("token")?.jsonPrimitive?.content } }

    /** Form submissions received so far (field id -> value). */
    fun submittedForms(): List<Map<String, String>> = synchronized(this) { formSubmissions.toList() }

    /** UTC with milliseconds, as the SDK reads message times (yyyy-MM-dd'T'HH:mm:ss.SSS, RelativeTimeFormatter). */
    private fun now() = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now())
    private fun newId() = UUID.randomUUID().toString()

    private fun jsonResponse(body: JsonElement, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun errorResponse(code: Int, type: String, message: String) =
        jsonResponse(buildJsonObject { put("type", type); put("message", message) }, code)

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return errorResponse(400, "bad-request", "no url")
        val seg = url.pathSegments.filter { it.isNotEmpty() }
        val method = request.method ?: "GET"
        val token = url.queryParameter("sessionToken")
        return when {
            seg.isEmpty() && request.getHeader("Upgrade").equals("websocket", true) -> {
                val session = sessions[token] ?: return errorResponse(401, "invalid-session", "Unknown session token")
                MockResponse().withWebSocketUpgrade(SocketListener(session))
            }
            method == "POST" && seg == listOf("v1", "messenger", "session") -> createSession(request.body.readUtf8())
            method == "GET" && seg == listOf("v1", "messenger", "session-state") -> {
                val session = sessions[token] ?: return errorResponse(401, "invalid-session", "Unknown session token")
                val mine = conversations.values.filter { it.sessionToken == session.token }
                jsonResponse(buildJsonObject {
                    put("open_conversations", JsonArray(mine.filter { it.open }.map { conversationDto(it) }))
                    put("closed_conversations", JsonArray(mine.filter { !it.open }.map { conversationDto(it) }))
                })
            }
            method == "GET" && seg.size == 4 && seg.take(3) == listOf("v1", "messenger", "conversation-state") -> {
                val session = sessions[token] ?: return errorResponse(401, "invalid-session", "Unknown session token")
                val c = conversations[seg[3]]?.takeIf { it.sessionToken == session.token }
                    ?: return errorResponse(404, "conversation-not-found", "No such conversation")
                c.unseen = 0
                jsonResponse(buildJsonObject { put("history", JsonArray(c.history)) })
            }
            method == "GET" && seg == listOf("v1", "messenger", "settings") ->
                settings.answer(url.queryParameter("messengerToken")).let { (code, body) -> jsonResponse(body, code) }
            method == "POST" && seg == listOf("v1", "messenger", "upload") -> upload(request)
            method == "GET" && seg.size == 4 && seg.take(3) == listOf("v1", "messenger", "files") -> {
                val u = uploads[seg[3]] ?: return errorResponse(404, "file-not-found", "No such file")
                MockResponse().setHeader("Content-Type", u.type).setBody(okio.Buffer().write(u.bytes))
            }
            seg.size >= 3 && seg.take(3) == listOf("v1", "messenger", "dixa-knowledge-base") -> {
                val (code, body) = knowledgeBase(kb, method, seg.drop(3), request.body.readUtf8(), sessions.containsKey(token))
                jsonResponse(body, code)
            }
            seg.size >= 3 && seg[0] == "v1" && seg[1] == "schematic-forms" -> forms(method, seg, request)
            seg.size >= 4 && seg[0] == "v1" && seg[1] == "companies" && seg[3] != "settings" ->
                elevioKnowledgeBase(kb, method, seg.drop(3), url::queryParameter, request.body.readUtf8(), sessions.containsKey(request.getHeader("Authorization"))).let { (code, body) -> jsonResponse(body, code) }
            seg.firstOrNull() == "boards" -> bulletins(method, seg, request)
            // the knowledge base's own settings host (https://ipa.elev.io/api/), per company and language
            method == "GET" && seg.dropWhile { it == "api" }.let { it.size == 4 && it[0] == "v1" && it[1] == "companies" && it[3] == "settings" } -> {
                val company = seg[seg.size - 2]
                kbSettingsAsked += company to url.queryParameter("language").orEmpty()
                jsonResponse(buildJsonObject { put("settings", buildJsonObject { put("article_feedback_enabled", company != "no-feedback") }) })
            }
            else -> errorResponse(404, "not-found", "$method ${url.encodedPath}")
        }
    }

    private fun createSession(body: String): MockResponse {
        val o = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
            ?: return errorResponse(400, "bad-request", "Body must be JSON")
        val messengerToken = o["messengerToken"]?.jsonPrimitive?.content
            ?: return errorResponse(400, "bad-request", "messengerToken is required")
        val previous = (o["previousSessionToken"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        val session = sessions[previous]?.takeIf { it.messengerToken == messengerToken }
            ?: Session(newId(), messengerToken).also { sessions[it.token] = it }
        return jsonResponse(buildJsonObject { put("sessionToken", session.token) })
    }

    private fun conversationDto(c: Conversation) = buildJsonObject {
        put("conversation_id", c.id)
        put("unseen_messages_count", c.unseen)
        put("org_name", orgName)
        put("agent", if (c.agentAssigned) buildJsonObject { put("id", agent.first); put("name", agent.second); put("avatar_url", base + agent.third) } else JsonNull)
        put("last_message", c.history.lastOrNull { it[Labels.EVENT_KEY]?.jsonPrimitive?.content == "DeliverMessage" } ?: JsonNull)
    }

    private fun upload(request: RecordedRequest): MockResponse {
        val auth = request.getHeader("Authorization")
        if (auth.isNullOrBlank() || sessions.values.none { auth.endsWith(it.token) }) return errorResponse(401, "invalid-session", "Missing or unknown Authorization")
        val parts = Multipart.parse(request)
        val files = parts.filter { it.fileName != null }.map { p ->
            val id = newId()
            uploads[id] = Upload(id, p.fileName!!, p.contentType ?: "application/octet-stream", p.bytes)
            buildJsonObject {
                put("url", "$base/v1/messenger/files/$id")
                put("name", p.fileName)
                put("content_type", p.contentType ?: "application/octet-stream")
                put("size", p.bytes.size)
                put("sha256Checksum", java.security.MessageDigest.getInstance("SHA-256").digest(p.bytes).joinToString("") { "%02x".format(it) })
            }
        }
        if (files.isEmpty()) return errorResponse(400, "invalid-file", "No file part")
        return jsonResponse(buildJsonObject { put("files", JsonArray(files)) })
    }

    // --- Forms ---

    private val formVersion = "3"

    private fun formDto(org: String, endpoint: String) = buildJsonObject {
        put("formId", "$org-$endpoint")
        put("formVersion", formVersion)
        put("submitButtonLabel", "Send")
        put("submitSuccessMessage", "Thanks! We will answer by e-mail.")
        put("fields", buildJsonArray {
            add(field("textfield", "name", "Name", listOf(validation("required", "Please enter your name"))))
            add(field("email", "email", "E-mail", listOf(validation("required", "Please enter your e-mail"),
                buildJsonObject { put("type", "regex"); put("errorMessage", "Not an e-mail address"); put("regex", ".+@.+\\..+") })))
            add(field("textarea", "message", "Message", listOf(validation("required", "Please write a message"),
                buildJsonObject { put("type", "max-text-size"); put("errorMessage", "At most 2000 characters"); put("limit", 2000) })))
        })
    }

    private fun field(type: String, id: String, label: String, validations: List<JsonObject>) = buildJsonObject {
        put("type", type); put("fieldId", id); put("placeholder", label); put("label", label); put("validations", JsonArray(validations))
    }

    private fun validation(type: String, message: String) = buildJsonObject { put("type", type); put("errorMessage", message) }

    private fun forms(method: String, seg: List<String>, request: RecordedRequest): MockResponse {
        val org = seg[2]
        val endpoint = seg.getOrNull(3) ?: return errorResponse(404, "form-endpoint-not-found", "No endpoint")
        if (method == "GET" && seg.size == 4) return jsonResponse(formDto(org, endpoint))
        if (method != "POST" || seg.size != 5) return errorResponse(404, "form-not-found", "No such form")
        if (seg[4] != formVersion) return errorResponse(409, "form-submission-failed", "The form has changed, reload it")
        val values = Multipart.parse(request).associate { it.name to (it.fileName ?: String(it.bytes)) }
        // The first failing field, as the SDK's FormFieldSubmissionValidationFailed (fieldId + validation).
        val failure = listOf("name", "email", "message").firstOrNull { values[it].isNullOrBlank() }?.let { it to validation("required", "Please fill in $it") }
            ?: values["email"]?.takeIf { !Regex(".+@.+\\..+").matches(it) }?.let {
                "email" to buildJsonObject { put("type", "regex"); put("errorMessage", "Not an e-mail address"); put("regex", ".+@.+\\..+") }
            }
        if (failure != null) {
            return jsonResponse(buildJsonObject {
                put("type", "form-field-submission-validation-failed")
                put("fieldId", failure.first)
                put("validation", failure.second)
            }, 400)
        }
        formSubmissions += values
        return MockResponse().setResponseCode(204)
    }

    // --- Bulletins ---

    private fun bulletins(method: String, seg: List<String>, request: RecordedRequest): MockResponse {
        val board = seg.getOrNull(1) ?: return errorResponse(404, "not-found", "No board")
        return when {
            method == "GET" && seg.size == 2 -> jsonResponse(buildJsonObject { put("url", "$base/boards/$board/content") })
            method == "GET" && seg.size == 3 && seg[2] == "content" ->
                jsonResponse(buildJsonObject { put("data", JsonArray(boards[board].orEmpty().sortedBy { it["order"]!!.jsonPrimitive.content.toInt() })) })
            method == "POST" && seg.size == 3 && seg[2] == "posts" -> {
                val o = json.parseToJsonElement(request.body.readUtf8()).jsonObject
                val posts = boards.getOrPut(board) { mutableListOf() }
                val post = buildJsonObject {
                    put("id", newId())
                    put("order", o["order"]?.jsonPrimitive?.content?.toIntOrNull() ?: posts.size)
                    put("content", o["content"]?.jsonPrimitive?.content ?: "")
                    put("title", o["title"]?.jsonPrimitive?.content ?: "")
                    put("contentType", o["contentType"]?.jsonPrimitive?.content ?: "text/markdown")
                }
                posts += post
                jsonResponse(post, 201)
            }
            else -> errorResponse(404, "not-found", "No such board resource")
        }
    }

    // --- Websocket ---

    private fun event(type: String, payload: JsonObject? = null, extra: Map<String, JsonElement> = emptyMap()) = buildJsonObject {
        put(Labels.EVENT_KEY, type)
        put("id", newId())
        extra.forEach { (k, v) -> put(k, v) }
        if (payload != null) put("payload", payload)
    }

    private fun agentSender() = buildJsonObject { put(Labels.SENDER_KEY, Labels.AGENT); put("agent_id", agent.first) }

    private fun agentText(c: Conversation, text: String) = event("DeliverMessage", extra = mapOf(
        "sender" to agentSender(),
        "payload" to buildJsonObject {
            put(Labels.PAYLOAD_KEY, "Text")
            put("message_id", newId())
            put("conversation_id", c.id)
            put("content", buildJsonObject { put("title", JsonNull); put("text", text); put("contentType", "text/plain") })
            put("timestamp", now())
        },
    ))

    private inner class SocketListener(private val session: Session) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@MessengerServer) { session.sockets += webSocket }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@MessengerServer) { session.sockets -= webSocket }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(this@MessengerServer) { session.sockets -= webSocket }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        override fun onMessage(webSocket: WebSocket, text: String) {
            val replies = synchronized(this@MessengerServer) { react(session, text) }
            replies.forEach { webSocket.send(it.toString()) }
        }
    }

    /** What the server answers to one incoming event (and records in the conversation history). */
    private fun react(session: Session, text: String): List<JsonObject> {
        val e = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull()
            ?: return listOf(failed(null, "invalid-json", "unknown"))
        val id = e["id"]?.jsonPrimitive?.content ?: newId()
        val payload = e["payload"] as? JsonObject
        fun conv(): Conversation? = payload?.get("conversation_id")?.jsonPrimitive?.content?.let { conversations[it] }
            ?.takeIf { it.sessionToken == session.token }
        return when (e[Labels.EVENT_KEY]?.jsonPrimitive?.content) {
            "Ping" -> listOf(event("Pong"))
            "IdentifyMe" -> {
                session.identity = payload
                val kind = payload?.get("type")?.jsonPrimitive?.content
                session.verified = kind == "verified-jwe" && payload["token"]?.jsonPrimitive?.content?.count { it == '.' } == 2
                if (kind == "verified-jwe" && !session.verified) listOf(failed(null, "invalid-token", id))
                else listOf(event("IdentityVerified"))
            }
            "StartConversation" -> {
                val c = Conversation(newId(), session.token)
                conversations[c.id] = c
                val out = listOf(
                    event("ConversationStarted", buildJsonObject { put("conversation_id", c.id); put("org_name", orgName); put("timestamp", now()) }),
                    event("MessagingAllowed", buildJsonObject { put("conversation_id", c.id); put("timestamp", now()) }),
                    event("AgentAssignmentRequested", buildJsonObject { put("conversation_id", c.id); put("timestamp", now()) }),
                )
                c.history += out
                out
            }
            "DeliverMessage" -> {
                val c = conv() ?: return listOf(failed(null, "conversation-not-found", id))
                if (!c.open) return listOf(failed(c.id, "conversation-ended", id))
                val messageId = payload!!["message_id"]?.jsonPrimitive?.content ?: newId()
                val stored = JsonObject(e + mapOf("sender" to buildJsonObject { put(Labels.SENDER_KEY, Labels.USER) }))
                c.history += stored
                val out = mutableListOf(event("MessageDelivered", buildJsonObject { put("message_id", messageId); put("conversation_id", c.id); put("timestamp", now()) }))
                if (!c.agentAssigned) {
                    c.agentAssigned = true
                    out += event("AgentAssigned", buildJsonObject {
                        put("id", agent.first); put("name", agent.second); put("avatar_url", base + agent.third)
                        put("conversation_id", c.id); put("timestamp", now())
                    })
                }
                val content = payload["content"] as? JsonObject
                val kind = payload[Labels.PAYLOAD_KEY]?.jsonPrimitive?.content
                val replyTo = content?.get("reply_to_message_id")?.jsonPrimitive?.content
                if (kind == "CustomerSatisfactionResponse") {
                    val asked = replyTo?.takeIf { it in c.ratings }
                        ?: return listOf(failed(c.id, "message-not-found", id))
                    c.ratings[asked] = content!!["score"]!!.jsonPrimitive.content.toInt() to (content["comment"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                    c.history += out
                    return out
                }
                if (kind == "ChatMenuResponse") {
                    val asked = replyTo?.let { c.menus[it] }
                        ?: return listOf(failed(c.id, "message-not-found", id))
                    val chosen = content!!["chosen_option_id"]?.jsonPrimitive?.content?.takeIf { it in asked.first }
                        ?: return listOf(failed(c.id, "option-not-found", id))
                    c.menus[replyTo!!] = asked.first to chosen
                    c.history += out
                    return out
                }
                if (kind == "ChatInputResponse") {
                    val asked = replyTo?.takeIf { it in c.inputs }
                        ?: return listOf(failed(c.id, "message-not-found", id))
                    c.inputs[asked] = content!!["answer"]!!.jsonPrimitive.content
                    c.history += out
                    // the answer is delivered into the conversation like any message: the session's sockets get it back
                    return out + stored
                }
                if (kind == "ContactFormResponse") {
                    val asked = replyTo?.takeIf { it in c.contactDetails }
                        ?: return listOf(failed(c.id, "message-not-found", id))
                    c.contactDetails[asked] = listOf("name", "email", "message").associateWith { (content!![it] as? JsonPrimitive)?.takeIf { p -> p.isString }?.content }
                    c.history += out
                    // delivered back into the conversation like the input answers
                    return out + stored
                }
                if (kind == "FormResponse") {
                    val asked = replyTo?.takeIf { c.forms[it]?.first == content["id"]?.jsonPrimitive?.content }
                        ?: return listOf(failed(c.id, "message-not-found", id))
                    val formId = c.forms[asked]!!.first
                    // a field's answer is its value, or the names of the files uploaded for it (that this edge keeps)
                    c.forms[asked] = formId to content!!["fields"]!!.jsonObject.mapValues { (_, field) ->
                        (field.jsonObject["value"] as? JsonPrimitive)?.takeIf { v -> v.isString }?.content
                            ?: (field.jsonObject["files"] as? JsonArray)?.mapNotNull { f -> uploads[f.jsonObject["url"]?.jsonPrimitive?.content?.substringAfterLast('/')]?.name }?.joinToString()
                    }
                    // the form host accepted the submission: the session's sockets are told which form went through
                    out += event("FormSubmissionSuccessful", buildJsonObject { put("conversation_id", c.id); put("timestamp", now()); put("message_id", messageId); put("formId", formId) })
                    c.history += out
                    return out
                }
                val said = content?.get("text")?.jsonPrimitive?.content ?: content?.get("name")?.jsonPrimitive?.content ?: "your message"
                out += agentText(c, "Thanks, we got \"$said\". How else can we help?")
                c.history += out
                c.unseen++
                out
            }
            "MessageSeen" -> { conv()?.let { it.unseen = 0 }; emptyList() }
            "MessageSent", "MessageDelivered", "TypingStarted" -> emptyList()
            "EndConversation" -> {
                val c = conv() ?: return listOf(failed(null, "conversation-not-found", id))
                c.open = false
                val out = listOf(event("ConversationEnded", buildJsonObject { put("conversation_id", c.id); put("timestamp", now()) },
                    mapOf("kind" to JsonPrimitive("ended-by-user"))))
                c.history += out
                out
            }
            else -> listOf(failed(null, "unsupported-command", id))
        }
    }

    /** The assigned agent leaves [conversationId] (as from the agents' side): the session's sockets get AgentUnassigned, the history keeps it. */
    fun agentLeaves(conversationId: String) = synchronized(this) {
        val c = conversations[conversationId]?.takeIf { it.agentAssigned } ?: error("no agent in $conversationId")
        c.agentAssigned = false
        val e = event("AgentUnassigned", buildJsonObject { put("conversation_id", c.id); put("timestamp", now()); put("agent_id", agent.first) })
        c.history += e
        sessions[c.sessionToken]!!.sockets.forEach { it.send(e.toString()) }
    }

    /**
     * The assigned agent delivers a [kind] message (with [content], if any) into [conversationId]: [record] keeps what was
     * asked under its message id, then the history keeps it and the session's sockets get it. Returns the message id.
     */
    private fun deliverFromAgent(conversationId: String, kind: String, content: JsonObject?, record: (Conversation, String) -> Unit = { _, _ -> }) = synchronized(this) {
        val c = conversations[conversationId]?.takeIf { it.agentAssigned } ?: error("no agent in $conversationId")
        val messageId = newId()
        val e = event("DeliverMessage", extra = mapOf("sender" to agentSender(), "payload" to buildJsonObject {
            put(Labels.PAYLOAD_KEY, kind)
            put("message_id", messageId)
            put("conversation_id", c.id)
            content?.let { put("content", it) }
            put("timestamp", now())
        }))
        record(c, messageId)
        c.history += e
        sessions[c.sessionToken]!!.sockets.forEach { it.send(e.toString()) }
        messageId
    }

    /** The assigned agent asks in [conversationId] for a rating of the conversation (DeliverMessage with a CustomerSatisfactionRequest); returns its message id. */
    fun askRating(conversationId: String, question: String) = deliverFromAgent(conversationId, "CustomerSatisfactionRequest", buildJsonObject {
        put("rating_type", "emoji"); put("rating_question", question); put("followup_question", "Would you like to add a comment?")
        put("followup_question_placeholder_text", "Your comment"); put("thank_you_message", "Thank you for your feedback!")
    }) { c, messageId -> c.ratings[messageId] = null }

    /** The score and comment the user gave to the rating request [messageId] in [conversationId], null if none yet. */
    fun rating(conversationId: String, messageId: String) = synchronized(this) { conversations[conversationId]?.ratings?.get(messageId) }

    /** The assigned agent sends [conversationId] a menu (DeliverMessage with a ChatMenuRequest): [question] and one option per label; returns its message id. */
    fun askMenu(conversationId: String, question: String, options: List<String>): String {
        val byId = options.associateBy { newId() }
        return deliverFromAgent(conversationId, "ChatMenuRequest", buildJsonObject {
            put("title", JsonNull); put("horizontalAlignment", false); put("message", question)
            put("options", buildJsonArray { byId.forEach { (id, label) -> add(buildJsonObject { put("id", id); put("label", label) }) } })
        }) { c, messageId -> c.menus[messageId] = byId to null }
    }

    /** The assigned agent asks in [conversationId] for a value (DeliverMessage with a ChatInputRequest: [message], the field's [label] and [placeholder]); returns its message id. */
    fun askInput(conversationId: String, message: String, label: String, placeholder: String?) =
        deliverFromAgent(conversationId, "ChatInputRequest", buildJsonObject { put("message", message); put("label", label); put("placeholder", placeholder) }) { c, messageId ->
            c.inputs[messageId] = null
        }

    /** A field of a form the agent sends: its [type] (the SDK's field class: TextField, Email, TextArea, Select, Files), [key], [label], whether it is [required], a select's [options]. */
    class FormFieldSpec(val type: String, val key: String, val label: String, val required: Boolean = false, val options: List<String> = emptyList())

    /** The assigned agent sends [conversationId] a form (DeliverMessage with a FormRequest): its [title] and [fields]; returns its message id. */
    fun askForm(conversationId: String, title: String, fields: List<FormFieldSpec>): String {
        val formId = newId()
        return deliverFromAgent(conversationId, "FormRequest", buildJsonObject {
            put("id", formId); put("labels", buildJsonObject { put("title", title) }); put("formVersion", 1); put("formType", "default"); put("preSubmit", JsonNull)
            put("fields", buildJsonArray { fields.forEach { f -> add(buildJsonObject {
                put("type", f.type); put("key", f.key); put("label", f.label); put("placeholder", JsonNull)
                put("validations", JsonArray(if (f.required) listOf(buildJsonObject { put("type", "Required"); put("errorMessage", "${f.label} is required") }) else emptyList()))
                if (f.type == "Select") put("options", JsonArray(f.options.map { JsonPrimitive(it) }))
                if (f.type == "Files") { put("description", JsonNull); put("uploadFailedWarning", "The file could not be uploaded"); put("addFileLabel", "Add a file") }
            }) } })
        }) { c, messageId -> c.forms[messageId] = formId to null }
    }

    /** The values (by field key) the user submitted in the form [messageId] of [conversationId], null if not submitted yet. */
    fun formAnswer(conversationId: String, messageId: String) = synchronized(this) { conversations[conversationId]?.forms?.get(messageId)?.second }

    /** The label of the option the user chose in the menu [messageId] of [conversationId], null if none yet. */
    fun menuAnswer(conversationId: String, messageId: String) = synchronized(this) {
        conversations[conversationId]?.menus?.get(messageId)?.let { (options, chosen) -> chosen?.let { options[it] } }
    }

    /** The answer the user gave to the input request [messageId] in [conversationId], null if none yet. */
    fun inputAnswer(conversationId: String, messageId: String) = synchronized(this) { conversations[conversationId]?.inputs?.get(messageId) }

    /** The assigned agent asks in [conversationId] for the user's contact details (DeliverMessage with a ContactFormRequest); returns its message id. */
    fun askContactDetails(conversationId: String) =
        deliverFromAgent(conversationId, "ContactFormRequest", null) { c, messageId -> c.contactDetails[messageId] = null }

    /** The name, email and message the user gave to the contact-details request [messageId] in [conversationId], null if none yet. */
    fun contactDetails(conversationId: String, messageId: String) = synchronized(this) { conversations[conversationId]?.contactDetails?.get(messageId) }

    /** The assigned agent sends the file [name] ([type], [bytes]) in [conversationId]: it is kept under `v1/messenger/files/{id}` and a DeliverMessage with an Attachment goes to the session's sockets; returns the file's url. */
    fun sendFile(conversationId: String, name: String, type: String, bytes: ByteArray): String = synchronized(this) {
        val upload = Upload(newId(), name, type, bytes).also { uploads[it.id] = it }
        val url = "$base/v1/messenger/files/${upload.id}"
        deliverFromAgent(conversationId, "Attachment", buildJsonObject {
            put("url", url); put("name", name); put("content_type", type); put("size", bytes.size)
            put("checksum", java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) })
        })
        url
    }

    /** The files the user sent in [conversationId] (Attachment messages whose url is one of the uploads), by name. */
    fun receivedFiles(conversationId: String) = synchronized(this) {
        conversations[conversationId]?.history.orEmpty().mapNotNull { e -> (e["payload"] as? JsonObject)?.takeIf { e["sender"]?.jsonObject?.get(Labels.SENDER_KEY)?.jsonPrimitive?.content == Labels.USER
            && it[Labels.PAYLOAD_KEY]?.jsonPrimitive?.content == "Attachment" }?.get("content")?.jsonObject }
            .mapNotNull { c -> uploads[c["url"]!!.jsonPrimitive.content.substringAfterLast('/')]?.let { c["name"]!!.jsonPrimitive.content to it.bytes } }
    }

    /** The assigned agent starts typing in [conversationId]: the session's sockets get TypingStarted (not kept in the history). */
    fun agentTypes(conversationId: String) = synchronized(this) {
        val c = conversations[conversationId]?.takeIf { it.agentAssigned } ?: error("no agent in $conversationId")
        val e = event("TypingStarted", buildJsonObject { put("conversation_id", c.id); put("timestamp", now()) }, mapOf("sender" to agentSender()))
        sessions[c.sessionToken]!!.sockets.forEach { it.send(e.toString()) }
    }

    private fun failed(conversationId: String?, code: String, commandId: String) = buildJsonObject {
        put(Labels.EVENT_KEY, "CommandExecutionFailed")
        put("id", newId())
        put("payload", buildJsonObject {
            put("conversation_id", conversationId?.let { JsonPrimitive(it) } ?: JsonNull)
            put("error_code", code)
            put("command_id", commandId)
            put("timestamp", now())
            put("kind", JsonNull)
            put("failedValidations", JsonNull)
        })
    }
}
