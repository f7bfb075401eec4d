/*
 * Sends an outbound text or attachment in the current conversation. The message is first recorded
 * as unsent in the repository's store and then added to the conversation. While the socket is down
 * it is also sent directly with retries; otherwise it is only added with socket delivery. Text is
 * turned into escaped, linkified HTML before a direct send.
 */
package com.belretec.messenger.support

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify

suspend fun ChatComponent.sendMessageCoroutine(outboundMessage: OutboundMessage) {
    // The conversation id is read once, so the stored entry and the direct send use the same
    // value.
    val conversationId = conversationStateHolder.state.value

    // The cast throws ClassCastException unless the repository is a ChatRepositoryImpl, whose
    // unsent store is needed here.
    val repository = chatRepository as ChatRepositoryImpl
    val unsentMessage = UnsentMessageStore.Entry(conversationId, outboundMessage)
    val unsentMessages = repository.unsentMessageStore.load()

    // A message whose id is already stored is not appended again, so a resend keeps one entry.
    if (!unsentMessages.any { entry -> entry.message.id() == outboundMessage.id() }) {
        repository.unsentMessageStore.save(unsentMessages + unsentMessage)
    }
    if (outboundMessage is OutboundMessage.Attachment) {
        if (!isSocketConnected()) {
            conversationStateHolder.addMessage(outboundMessage, "", DirectDelivery)
            val messageId = outboundMessage.id()
            // Attachments get a 45000 ms timeout; the text path below passes none to
            // sendWithRetry.
            sendWithRetry(messageId, {
                chatRepository.sendMessage(outboundMessage, conversationId)
            }, timeoutMillis = 45000L)
        } else {
            conversationStateHolder.addMessage(outboundMessage, "", SocketDelivery)
        }
    } else if (outboundMessage is OutboundMessage.Text) {
        if (!isSocketConnected()) {
            conversationStateHolder.addOutgoingMessage(outboundMessage, DirectDelivery)

            val textMessage = ConversationEvent.MessageEvent.TextMessage(
                outboundMessage.messageId,
                conversationId,
                MessageVisibility.DEFAULT,
                null,
                null,
                linkifiedHtml(outboundMessage.text),
                "text/html",
                null,
                null,
            )

            sendWithRetry(outboundMessage.id(), {
                chatRepository.sendMessage(textMessage)
            })
        } else {
            conversationStateHolder.addOutgoingMessage(outboundMessage, SocketDelivery)
        }
    }
}

// Converts plain text to HTML: detected web and e-mail links become anchors, line breaks become <br />
private fun linkifiedHtml(text: String): String {
    val spannable = SpannableString(text)
    Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
    val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    val builder = StringBuilder()
    var lastEnd = 0
    for (span in urlSpans) {
        val spanStart = spannable.getSpanStart(span)
        val spanEnd = spannable.getSpanEnd(span)
        // Both the link target and its visible text are HTML-encoded.
        val anchor = "<a href=\"" + TextUtils.htmlEncode("${span.url}") + "\" rel=\"nofollow\" target=\"_blank\">" +
            TextUtils.htmlEncode(spannable.subSequence(spanStart, spanEnd).toString()) + "</a>"
        // Text between links is HTML-encoded too, so markup typed by the user arrives as literal
        // text. For example, "a<b" becomes "a&lt;b".
        builder.append(TextUtils.htmlEncode(text.substring(lastEnd, spanStart)))
        builder.append(anchor)
        lastEnd = spanEnd
    }
    // Adds the text after the last link; with no links this encodes the whole input, and empty
    // input gives an empty string.
    builder.append(TextUtils.htmlEncode(text.substring(lastEnd)))
    // Line breaks are replaced after encoding so the inserted tags stay unescaped, turning "hi", a
    // line break and "there" into "hi<br />there".
    return builder.toString().replace("\n", "<br />")
}
