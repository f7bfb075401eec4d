/*
 * Stand-in for the messenger's native knowledge base on the messenger edge host
 * (`v1/messenger/dixa-knowledge-base/...`, as NativeKnowledgeBaseService calls it): help center,
 * knowledge base (categories and articles), one article, article view / rate / comment, search and
 * contextual suggestions. A small fixed set of articles; views, ratings and comments are counted in
 * memory and show in the articles' answers. Part of the stand-in MessengerServer.
 * The search and suggestion request bodies are not in the tree: the query is read from a "query"
 * (or "text"/"context") key. The suggestions are the articles the context's words find, then the
 * others, the most viewed first.
 * The same articles are served through the Elevio articles API that the messenger's knowledge-base
 * screens call (`v1/companies/{companyId}/...`, see [elevioKnowledgeBase]).
 */
package com.belretec.messenger.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal class KbArticleData(val id: String, val category: String, val title: String, val html: String) {
    var views = 0
    val reactions = mutableListOf<String>()
    val comments = mutableListOf<String>()
}

internal class KnowledgeBaseData(private val base: () -> String) {
    val helpCenterId = "hc-1"
    val collectionId = "kb-1"
    val categories = linkedMapOf("orders" to "Orders and delivery", "account" to "Your account")
    val articles = listOf(
        KbArticleData("a1", "orders", "How do I change my order?", "<p>Open the order in Orders and choose <b>Change</b> before the deadline.</p>"),
        KbArticleData("a2", "orders", "When will my groceries arrive?", "<p>Your delivery time is shown on the order and in the tracker.</p>"),
        KbArticleData("a3", "account", "How do I reset my password?", "<p>Choose <b>Forgot password</b> on the login page and follow the e-mail.</p>"),
    )

    fun article(id: String) = articles.firstOrNull { it.id == id }

    fun base(a: KbArticleData) = buildJsonObject { put("id", a.id); put("title", a.title) }

    fun full(a: KbArticleData) = buildJsonObject {
        put("id", a.id)
        put("title", a.title)
        put("content", buildJsonObject { put("html", a.html) })
        put("publishedAt", 1_700_000_000_000L)
        put("tags", JsonArray(emptyList()))
        put("availableAt", buildJsonObject {
            put("helpCenters", JsonArray(listOf(buildJsonObject {
                put("name", "Help center"); put("url", "${base()}/help/${a.id}"); put("iconColor", "#2E7D32")
            })))
        })
        put("views", a.views)
        put("positiveRatings", a.reactions.count { it == "POSITIVE" })
        put("negativeRatings", a.reactions.count { it == "NEGATIVE" })
        put("comments", a.comments.size)
    }

    /** The texts the Elevio article search was asked for, one per request. */
    val searches = mutableListOf<String>()

    fun search(query: String): List<KbArticleData> {
        val words = query.lowercase().split(Regex("\\W+")).filter { it.length > 2 }
        return articles.filter { a -> words.any { w -> a.title.lowercase().contains(w) || a.html.lowercase().contains(w) } }
    }

    /** The articles suggested for a context: those its words find first, then the rest, the most viewed first. */
    fun suggest(context: String): List<KbArticleData> {
        val found = search(context)
        return found + articles.minus(found.toSet()).sortedByDescending { it.views }
    }
}

private fun data(name: String, value: JsonElement) = buildJsonObject { put("data", buildJsonObject { put(name, value) }) }

/** Answers `v1/messenger/dixa-knowledge-base/...`; [seg] starts after "dixa-knowledge-base". */
internal fun knowledgeBase(kb: KnowledgeBaseData, method: String, seg: List<String>, body: String, validSession: Boolean): Pair<Int, JsonElement> {
    if (!validSession) return 401 to buildJsonObject { put("message", "Unknown session token") }
    val notFound = 404 to buildJsonObject { put("message", "Not found") }
    fun bodyObject(): JsonObject = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(body).jsonObject }.getOrDefault(JsonObject(emptyMap()))
    fun async() = buildJsonObject { put("status", "done") }
    return when {
        method == "GET" && seg.size == 2 && seg[0] == "helpCenter" ->
            if (seg[1] != kb.helpCenterId) notFound
            else 200 to data("helpCenter", buildJsonObject {
                put("id", kb.helpCenterId); put("name", "Help center")
                put("collection", buildJsonObject { put("id", kb.collectionId); put("title", "Frequently asked questions") })
            })
        seg.getOrNull(0) == "knowledgeBase" && seg.getOrNull(1) != kb.collectionId -> notFound
        method == "GET" && seg.size == 2 -> 200 to data("knowledgeBase", buildJsonObject {
            put("id", kb.collectionId)
            put("articles", JsonArray(kb.articles.map { kb.base(it) }))
            put("categories", JsonArray(kb.categories.map { (id, title) ->
                buildJsonObject {
                    put("id", id); put("title", title)
                    put("articles", JsonArray(kb.articles.filter { it.category == id }.map { kb.base(it) }))
                    put("categories", JsonArray(emptyList()))
                }
            }))
        })
        method == "GET" && seg.size == 4 && seg[2] == "article" -> {
            val a = kb.article(seg[3]) ?: return notFound
            200 to data("knowledgeBase", buildJsonObject { put("article", kb.full(a)) })
        }
        method == "POST" && seg.size == 3 && (seg[2] == "search" || seg[2] == "suggest_contextual") -> {
            val o = bodyObject()
            val q = listOf("query", "text", "context").firstNotNullOfOrNull { (o[it] as? JsonPrimitive)?.content } ?: ""
            val found = if (seg[2] == "search") kb.search(q) else kb.suggest(q)
            200 to data("knowledgeBase", buildJsonObject {
                put("id", kb.collectionId)
                put("articleSearch", buildJsonObject { put("results", JsonArray(found.map { kb.full(it) })) })
            })
        }
        method == "POST" && seg.size == 5 && seg[0] == "helpCenter" && seg[2] == "article" -> {
            if (seg[1] != kb.helpCenterId) return notFound
            val a = kb.article(seg[3]) ?: return notFound
            val o = bodyObject()
            when (seg[4]) {
                "view" -> { a.views++; 200 to data("articleView", async()) }
                "rate" -> {
                    val r = o["reaction"]?.jsonPrimitive?.content ?: return 400 to buildJsonObject { put("message", "reaction is required") }
                    a.reactions += r; 200 to data("articleRate", async())
                }
                "comment" -> {
                    val t = o["text"]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() } ?: return 400 to buildJsonObject { put("message", "text is required") }
                    a.comments += t; 200 to data("articleComment", async())
                }
                else -> notFound
            }
        }
        else -> notFound
    }
}

private fun pageInfo(total: Int, page: Int, size: Int) = buildJsonObject {
    put("totalCount", total); put("currentPage", page); put("totalPages", if (size > 0) (total + size - 1) / size else 1)
}

private fun KnowledgeBaseData.elevioArticle(a: KbArticleData) = buildJsonObject {
    put("id", a.id); put("title", a.title); put("lastPublishedAt", 1_700_000_000_000L); put("slug", a.id); put("pinned", false)
}

/**
 * The same articles through the Elevio articles API (`v1/companies/{companyId}/...`, as the messenger's
 * KnowledgeBaseService calls it, with the session token in Authorization): categories with their first
 * [firstPage] articles, one category's page of articles (`page`, `pageSize`), the articles suggested
 * from the context (the body's `paging.limit`), the search, one article, its view and the reader's
 * reaction and comment. [seg] starts after the company id.
 */
internal fun elevioKnowledgeBase(kb: KnowledgeBaseData, method: String, seg: List<String>, query: (String) -> String?, body: String, validSession: Boolean, firstPage: Int = 10): Pair<Int, JsonElement> {
    val notFound = 404 to buildJsonObject { put("message", "Not found") }
    fun inCategory(id: String) = kb.articles.filter { it.category == id }
    fun suggested(a: KbArticleData) = JsonObject(kb.elevioArticle(a) + ("category" to buildJsonObject { put("id", a.category); put("title", kb.categories[a.category]) }))
    // the search names no session: the body's text, paged by its paging's limit and offset
    if (method == "POST" && seg == listOf("articles", "search")) {
        val o = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(body).jsonObject }.getOrDefault(JsonObject(emptyMap()))
        val paging = o["paging"] as? JsonObject
        val limit = paging?.get("limit")?.jsonPrimitive?.content?.toIntOrNull() ?: 10
        val offset = paging?.get("offset")?.jsonPrimitive?.content?.toIntOrNull() ?: 0
        kb.searches += (o["text"] as? JsonPrimitive)?.content.orEmpty()
        val found = kb.search((o["text"] as? JsonPrimitive)?.content.orEmpty())
        return 200 to data("searchArticles", buildJsonObject {
            put("pageInfo", pageInfo(found.size, offset / maxOf(limit, 1) + 1, limit))
            put("results", JsonArray(found.drop(offset).take(limit).map { suggested(it) }))
        })
    }
    if (!validSession) return 401 to buildJsonObject { put("message", "Unknown session token") }
    return when {
        method == "GET" && seg == listOf("categories_with_articles") -> 200 to data("categoriesWithArticles", JsonArray(kb.categories.map { (id, title) ->
            val articles = inCategory(id)
            buildJsonObject {
                put("id", id); put("title", title)
                put("articles", buildJsonObject {
                    put("pageInfo", pageInfo(articles.size, 1, firstPage))
                    put("results", JsonArray(articles.take(firstPage).map { kb.elevioArticle(it) }))
                })
                put("subCategories", JsonArray(emptyList()))
            }
        }))
        method == "GET" && seg.size == 3 && seg[0] == "categories" && seg[2] == "articles" -> {
            if (seg[1] !in kb.categories) return notFound
            val articles = inCategory(seg[1])
            val page = query("page")?.toIntOrNull() ?: 1
            val size = query("pageSize")?.toIntOrNull() ?: 10
            200 to data("category", buildJsonObject {
                put("id", seg[1])
                put("articles", buildJsonObject {
                    put("pageInfo", pageInfo(articles.size, page, size))
                    put("results", JsonArray(articles.drop((page - 1) * size).take(size).map { kb.elevioArticle(it) }))
                })
            })
        }
        method == "POST" && seg == listOf("articles", "suggest_from_context") -> {
            val o = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(body).jsonObject }.getOrDefault(JsonObject(emptyMap()))
            val limit = (o["paging"] as? JsonObject)?.get("limit")?.jsonPrimitive?.content?.toIntOrNull() ?: kb.articles.size
            val keywords = (o["keywords"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
            val found = kb.suggest(keywords.joinToString(" "))
            200 to data("suggestArticlesFromContext", buildJsonObject {
                put("pageInfo", pageInfo(found.size, 1, limit))
                put("results", JsonArray(found.take(limit).map { suggested(it) }))
            })
        }
        method == "GET" && seg.size == 2 && seg[0] == "articles" -> {
            val a = kb.article(seg[1]) ?: return notFound
            200 to data("article", JsonObject(kb.elevioArticle(a) + buildJsonObject {
                put("body", a.html); put("createdAt", 1_700_000_000_000L); put("lastUpdatedAt", 1_700_000_000_000L)
                put("category", buildJsonObject { put("id", a.category); put("title", kb.categories[a.category]) })
                put("author", buildJsonObject { put("id", "author-1"); put("name", "Support team"); put("avatar", "") })
                put("contributors", JsonArray(emptyList())); put("wordCount", a.html.split(' ').size); put("keywords", JsonArray(emptyList()))
            }))
        }
        method == "POST" && seg.size == 3 && seg[0] == "articles" -> {
            val a = kb.article(seg[1]) ?: return notFound
            val o = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(body).jsonObject }.getOrDefault(JsonObject(emptyMap()))
            fun done() = buildJsonObject { put("status", "done") }
            when (seg[2]) {
                "view" -> { a.views++; 200 to data("articleView", done()) }
                "feedback" -> {
                    val r = o["reaction"]?.jsonPrimitive?.content ?: return 400 to buildJsonObject { put("message", "reaction is required") }
                    a.reactions += r; 200 to data("articleFeedback", done())
                }
                "comment" -> {
                    val t = o["text"]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() } ?: return 400 to buildJsonObject { put("message", "text is required") }
                    a.comments += t; 200 to data("articleComment", done())
                }
                else -> notFound
            }
        }
        else -> notFound
    }
}
