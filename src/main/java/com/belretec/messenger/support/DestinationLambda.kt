/*
 * A four-argument callback that renders one destination entry and picks the renderer by kind. Kind
 * 0 casts the receiver to AnimatedScope and calls ScreenRenderer; any other kind casts it to
 * BottomSheetScope and calls BottomSheetRenderer. Arguments of the wrong type throw
 * ClassCastException.
 */
package com.belretec.messenger.support

class DestinationLambda(
    val destination: ComposeDestination,
    val provider: ScreenState2,
    val argsFactory: ContentFunction,
    val transitions: ScreenCallbacks,
    val kind: Int,
) : ScopeContext {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                p1 as AnimatedScope
                p2 as ListItem
                p3 as Composer
                val changed = (p4 as Number).toInt()
                val _this = p1
                val entry = p2
                // Keeps bits 1–3 of changed and moves bits 4–6 up into bits 10–12; for example
                // 0x12 becomes 0x2 or 0x400, which is 0x402.
                ScreenRenderer.render(_this, destination, provider, entry, argsFactory, transitions, p3, (changed and 0xe) or ((changed shl 6) and 0x1c00))
            }
            else -> {
                p1 as BottomSheetScope
                p2 as ListItem
                p3 as Composer
                val changed = (p4 as Number).toInt()
                val _this = p1
                val entry = p2
                BottomSheetRenderer.render(_this, destination, provider, entry, argsFactory, transitions, p3, (changed and 0xe) or ((changed shl 6) and 0x1c00))
            }
        }
    }
}
