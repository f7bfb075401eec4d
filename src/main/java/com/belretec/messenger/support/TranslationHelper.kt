/*
 * Connects Android view translation to Compose semantics nodes, looked up by virtual id in
 * host.currentSemanticsNodes(). Requests get one text request per node that has a text property.
 * Responses are applied by calling each node's setTextSubstitution action with the translated
 * text, on the main thread.
 */
package com.belretec.messenger.support

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import java.util.function.Consumer

object TranslationHelper {
    /**
     * Walks every key and quietly skips any key with no response, no text, no node, or no
     * substitution action.
     */
    fun applyTranslationResponses(host: TranslationHost, array: LongSparseArray<ViewTranslationResponse?>) {
        val iterator = LongSparseKeyIterator(array)
        while (iterator.hasNext()) {
            val key = iterator.nextLong()
            val response = array[key]
            if (response != null) {
                val text = TranslationApiHelper.textValueOf(response)?.text
                if (text != null) {
                    // The Long key is narrowed with toInt to look up the node.
                    val entry = host.currentSemanticsNodes().get(key.toInt()) as SemanticsNodeEntry?
                    val semanticsConfiguration = entry?.semanticsNode
                    if (semanticsConfiguration != null) {
                        val set =
                            FontViewUtils.lookupValue(semanticsConfiguration.config, SemanticsActionKeys.setTextSubstitution) as ActionEntry<Function1<AnnotatedText, Boolean>>?
                        val action = set?.action
                        if (action != null) {
                            action.invoke(AnnotatedText(text.toString()))
                        }
                    }
                }
            }
        }
    }

    public fun dispatchRequestTranslationForAllViews(
        host: TranslationHost,
        virtualIds: LongArray,
        supportedFormats: IntArray,
        requestsCollector: Consumer<ViewTranslationRequest?>
    ) {
        // Virtual ids with no current semantics node produce no request.
        for (vid in virtualIds) {
            val entry = host.currentSemanticsNodes().get(vid.toInt()) as SemanticsNodeEntry?
            val semanticsConfiguration = entry?.semanticsNode
            if (semanticsConfiguration != null) {
                TranslationApiHelper.prepareRequest()
                val builder = TranslationApiHelper.newRequestBuilder(
                    host.view.getAutofillId(),
                    semanticsConfiguration.id
                )
                val texts =
                    FontViewUtils.lookupValue(semanticsConfiguration.config, SemanticsPropertyKeys.text) as List<AnnotatedText>?
                val text =
                    if (texts != null) {
                        Logger.joinWith(
                            texts,
                            "\n"
                        )
                    } else {
                        null
                    }
                // A node with no text property produces no request, so the collector can receive
                // fewer requests than the ids given.
                if (text != null) {
                    TranslationApiHelper.setTextValue(builder, TranslationRequestValue.forText(AnnotatedText(text)))
                    requestsCollector.accept(builder.build())
                }
            }
        }
    }

    public fun dispatchTranslationResponses(
        host: TranslationHost,
        array: LongSparseArray<ViewTranslationResponse?>
    ) {
        // View translation exists only from API 31, so earlier versions drop the responses.
        if (Build.VERSION.SDK_INT < 31) return

        // On the main thread the responses are applied at once. From any other thread, the work is
        // posted to the host view's message queue.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            applyTranslationResponses(host, array)
        } else {
            host.view.post(HostTask(1, host, array))
        }
    }
}
