/*
 * Runs one callback for a contact form fragment, chosen by id: a request id goes to the fragment's
 * request callback, while id 0, id 2 and any other id treat the value as a view and navigate back
 * through the form navigator.
 */
package com.belretec.messenger.support

import android.view.View

/**
 * Callbacks of [fragment]; [id] 1 handles a request id, every other id handles a view click.
 */
class ClickHandler(private val fragment: ContactUsFormFragment, private val id: Int) : Lambda(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                value as View
                (fragment.navigation().navigator as FormNavigator).navigateBack()
            }
            1 -> {
                val requestId = value as String
                // An empty request id is dropped without calling back.
                if (requestId.length > 0) {
                    fragment.requestCallback.onRequest(requestId)
                }
            }
            2 -> {
                value as View
                (fragment.navigation().navigator as FormNavigator).navigateBack()
            }
            else -> {
                value as View
                (fragment.navigation().navigator as FormNavigator).navigateBack()
            }
        }
        return Unit
    }
}
