/*
 * Configures a RendererOptions for HTML output with all render modifiers. The companion keeps one
 * shared instance.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class HtmlOptionsInitializer(arity: Int) : LambdaBase<Any?>(arity), (RendererOptions) -> Unit {

    override fun invoke(options: RendererOptions) {
        options.setTextFormat(OutputFormat.HTML)
        options.setModifiers(RenderModifiers.all)
    }

    companion object {
        val instance = HtmlOptionsInitializer(1)
    }
}
