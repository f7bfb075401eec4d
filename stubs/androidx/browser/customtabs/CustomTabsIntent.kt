/*
 * Stand-in for androidx.browser:browser's CustomTabsIntent (not served here): the builder gives a
 * plain ACTION_VIEW intent for the browser and no start-animation bundle.
 */
package androidx.browser.customtabs

import android.content.Intent
import android.os.Bundle

class CustomTabsIntent private constructor(@JvmField val intent: Intent, @JvmField val startAnimationBundle: Bundle?) {
    class Builder {
        fun build() = CustomTabsIntent(Intent(Intent.ACTION_VIEW), null)
    }
}
