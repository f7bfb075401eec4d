/*
 * Reads the app's string and plural resources through Robolectric's application and compares the
 * resolved English texts. A change to the wording or the placeholders in these resources shows up
 * here.
 */
package no.norsatix.tienda

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/**
 * The app's resources resolve as its screens read them: the forced-upgrade screen formats the
 * shop's address into its text, and the shopping list counts its items through a plural.
 */
@RunWith(RobolectricTestRunner::class)
// The compile path holds conscrypt-android, whose native library the JVM lacks.
@ConscryptMode(ConscryptMode.Mode.OFF)
class ResourcesTest {
    @Test
    fun formattedStringAndPluralResolve() {
        val app = RuntimeEnvironment.getApplication()
        // The host comes from the app's own resources, so the expected sentence depends on the
        // full_host value.
        val host = app.getString(R.string.full_host)
        assertEquals(
            "This version of the app is no longer supported. Update the app, or shop at https://shop.example.",
            app.getString(R.string.unsupported_version_please_update_description, host)
        )
        // ResourceHelper.getQuantityString passes the count both as the quantity and as the argument.
        assertEquals("1 item", app.resources.getQuantityString(R.plurals.product_lists_items, 1, 1))
        // Under English plural rules, 1 selects the one form and 12 the other form. The count also
        // fills the text's number.
        assertEquals("12 items", app.resources.getQuantityString(R.plurals.product_lists_items, 12, 12))
    }
}
