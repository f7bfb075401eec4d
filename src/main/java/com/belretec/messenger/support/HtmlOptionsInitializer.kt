package com.belretec.messenger.support

/**
 * Renderer option setup that selects HTML output with every modifier.
 */
class HtmlOptionsInitializer(arity: Int) : LambdaBase(arity), (RendererOptions) -> Unit {

    override fun invoke(options: RendererOptions) {
        options.setTextFormat(OutputFormat.HTML)
        options.setModifiers(RenderModifiers.all)
    }

    companion object {
        /**
         * Stateless, so one shared instance serves all callers.
         */
        val instance = HtmlOptionsInitializer(1)
    }
}
