/*
 * Serves a compose view as one callback whose role is fixed by kind. Input mode requests are
 * answered from the view's touch mode. Key events become navigation directions and go first to the
 * compose focus owner, then, for next and previous only, to Android views outside the compose
 * view. Functions run on the view's handler thread or are posted to it, and any other kind wraps
 * the value in a platform input session.
 */
package com.belretec.messenger.support

import android.os.Looper
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Callbacks of the compose view; [kind] selects which one runs:
 * 0 input mode requests, 1 key driven focus moves, 2 running on the view's thread,
 * anything else creates a text input session.
 */
class FocusKeyHandler(
    val focusView: AndroidComposeView,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val mode = (value as InputModeKind).value
                var result = true
                // Touch succeeds only if the view is already in touch mode, keyboard succeeds
                // unless requestFocusFromTouch fails, and other modes are refused.
                if (mode == InputModeKind.TOUCH) {
                    result = focusView.isInTouchMode
                } else if (mode == InputModeKind.KEYBOARD) {
                    if (focusView.isInTouchMode) {
                        result = focusView.requestFocusFromTouch()
                    }
                } else {
                    result = false
                }
                return result
            }

            1 -> {
                val event = (value as KeyInput).nativeKeyEvent
                val key = keyOf(event)

                // Shift+Tab gives PREVIOUS and plain Tab gives NEXT. Page keys fold into UP and
                // DOWN, the enter keys into ENTER, and back and escape into EXIT. Other keys give
                // null, and the method returns false.
                val focusDirection = when {
                    KeyCode.matches(key, KeyCode.TAB) ->
                        NavDirection(
                            if (event.isShiftPressed) {
                                NavDirection.PREVIOUS
                            } else {
                                NavDirection.NEXT
                            }
                        )

                    KeyCode.matches(key, KeyCode.RIGHT) -> NavDirection(NavDirection.RIGHT)

                    KeyCode.matches(key, KeyCode.LEFT) -> NavDirection(NavDirection.LEFT)

                    KeyCode.matches(key, KeyCode.UP) ||
                            KeyCode.matches(key, KeyCode.PAGE_UP) ->
                        NavDirection(NavDirection.UP)

                    KeyCode.matches(key, KeyCode.DOWN) ||
                            KeyCode.matches(key, KeyCode.PAGE_DOWN) ->
                        NavDirection(NavDirection.DOWN)

                    KeyCode.matches(key, KeyCode.CENTER) ||
                            KeyCode.matches(key, KeyCode.ENTER) ||
                            KeyCode.matches(key, KeyCode.NUMPAD_ENTER) ->
                        NavDirection(NavDirection.ENTER)

                    KeyCode.matches(key, KeyCode.BACK) ||
                            KeyCode.matches(key, KeyCode.ESCAPE) ->
                        NavDirection(NavDirection.EXIT)

                    else -> null
                }

                if (focusDirection != null) {
                    // Only key-down events act, so the key-up of a navigation key returns false.
                    if (KeyEventKind.matches(eventTypeOf(event), KeyEventKind.KEY_DOWN)) {
                        val focusedRect = focusView.v()
                        val focusOwner = focusView.focusOwner as FocusOwnerImpl
                        val directionValue = focusDirection.value
                        // The compose focus owner searches first, starting from the result of v().
                        val consumed = focusOwner.c(
                            directionValue,
                            focusedRect,
                            FocusFoundAction(focusDirection, 1)
                        )
                        // A null result counts as consumed, just like true.
                        if (consumed ?: true) {
                            return true
                        }

                        // Only next/previous navigation may move focus out of the compose view.
                        if (!NavDirection.valuesEqual(directionValue, NavDirection.NEXT) &&
                            !NavDirection.valuesEqual(directionValue, NavDirection.PREVIOUS)
                        ) {
                            return false
                        }

                        // For next and previous both conversions must succeed, so a null result
                        // from v() throws here.
                        val direction = toAndroidFocusDirection(directionValue)
                            ?: throw IllegalStateException("Invalid focus direction")
                        val rect = focusedRect?.let { toAndroidRect(it) }
                            ?: throw IllegalStateException("Invalid rect")

                        // Find the next focusable view that lies outside of the compose view.
                        var nextView: View? = focusView
                        // Each pass asks FocusFinder for the view after the last candidate. A
                        // candidate whose ancestors include the compose view lies inside it, so
                        // the search continues from that candidate. A null result or a wrap back
                        // to the compose view stops the search.
                        search@ while (nextView != null) {
                            nextView = FocusFinder.getInstance().findNextFocus(
                                focusView.rootView as ViewGroup,
                                nextView,
                                direction
                            )
                            if (nextView == null || nextView == focusView) {
                                break
                            }
                            var parent: ViewParent? = nextView.parent
                            while (parent != null) {
                                if (parent === focusView) {
                                    continue@search
                                }
                                parent = parent.parent
                            }
                            break
                        }
                        // A wrap back to the compose view means no outside view was found.
                        if (nextView == focusView) {
                            nextView = null
                        }
                        if (nextView != null && requestInteropFocus(nextView, direction, rect)) {
                            return true
                        }

                        // When no outside view takes focus, a false result from a() ends handling
                        // as consumed. Otherwise the owner searches again with no rect, and a null
                        // result again counts as consumed.
                        if (!(focusView.focusOwner as FocusOwnerImpl).a(directionValue, false, false)) {
                            return true
                        }
                        return (focusView.focusOwner as FocusOwnerImpl).c(
                            directionValue,
                            null,
                            FocusFoundAction(focusDirection, 0)
                        ) ?: true
                    }
                }
                return false
            }

            2 -> {
                val function = value as () -> Any?
                if (focusView.handler?.looper == Looper.myLooper()) {
                    function.invoke()
                } else {
                    focusView.handler?.post { function.invoke() }
                }
                return Unit
            }

            else -> {
                // Kinds other than 0, 1 and 2 land here, with value used as the session's
                // coroutine scope.
                return PlatformInputSession(
                    focusView,
                    focusView.textInputService,
                    value as SessionCoroutineScope
                )
            }
        }
    }
}
