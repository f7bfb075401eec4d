/*
 * Small View and TextView helpers for binding list rows. They look up resources through the view's
 * context and handle visibility, clicks, text styles and HTML text.
 */
package com.belretec.messenger.support

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat

/** The string resource [resId] in the view's context (its language). */
fun View.resolveString(resId: Int): String = context.getString(resId)

/** The drawable resource [resId] in the view's context (its theme). */
fun View.resolveDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

/** Shows the view when [visible], removes it from the layout otherwise. */
fun View.setVisible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no space in its layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Runs [action] when the view is clicked. */
fun View.onClick(action: (View) -> Unit) {
    // Replaces any click listener set earlier, and passes the clicked view to action.
    setOnClickListener { action(it) }
}

/** Applies the text appearance style [resId]; 0 keeps the view's own. */
fun TextView.applyTextAppearance(resId: Int) {
    // A zero id is skipped because it names no style.
    if (resId != 0) TextViewCompat.setTextAppearance(this, resId)
}

/** The text of an HTML fragment (knowledge-base titles may carry markup such as search highlights). */
fun String.cleanHTML(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

/** Sets [text] as its content type [tag] says: HTML is rendered, other text (plain, markdown) shows as written. */
fun TextView.setTextWithMarkdownTag(text: String, tag: String?) {
    // Only the exact tag text/html is rendered. A null tag or any other tag, such as
    // text/markdown, sets the string unchanged, markup and all.
    this.text = if (tag == "text/html") HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) else text
}
