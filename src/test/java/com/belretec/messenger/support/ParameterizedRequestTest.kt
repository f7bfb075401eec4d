/*
 * Builds a destination through ParameterizedRequest with a DialogNavigator, a route containing an
 * {id} placeholder, default DialogProperties and an empty three-argument content lambda. It adds
 * an Int argument named id, then checks that the result is a DialogDestination that keeps the
 * route and the argument's type.
 */
package com.belretec.messenger.support

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** A dialog destination built with a route and an argument keeps both. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ParameterizedRequestTest {
    @Test
    fun dialogDestinationKeepsRouteAndArguments() {
        val builder = ParameterizedRequest(DialogNavigator(), "dialog/{id}", DialogProperties(), { _: Any?, _: Any?, _: Any? -> })
        // The argument is registered under the placeholder's name, so it is read back from
        // arguments["id"].
        builder.argument("id", NavArgument.Builder().setType(NavType.IntType).build())

        val destination = builder.build()

        // A destination of any other type would fail here.
        assertTrue(destination is DialogNavigator.DialogDestination)
        assertEquals("dialog/{id}", destination.route)
        assertEquals(NavType.IntType, destination.arguments["id"]?.type)
    }
}
