/*
 * Holds the default widget-mode agent state as a singleton; the private constructor makes DEFAULT
 * the only instance.
 */
package com.belretec.messenger.support

import com.belretec.messenger.network.entity.settings.WidgetMode

class DefaultWidgetMode private constructor(state: FrontPageAgentState) : WidgetMode(state) {

    companion object {
        @JvmField
        val DEFAULT: DefaultWidgetMode = DefaultWidgetMode(FrontPageAgentState.DEFAULT_WIDGET_MODE)
    }
}
