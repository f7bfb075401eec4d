/*
 * Writes a CheckableSavedState with checked set to true into a Parcel, rewinds it and reads it
 * back through CREATOR.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.view.AbsSavedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** A checkable view's saved state keeps its checked flag through a parcel, as after rotation. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CheckableSavedStateTest {
    @Test
    fun checkedSurvivesTheParcel() {
        val parcel = Parcel.obtain()
        try {
            CheckableSavedState(AbsSavedState.EMPTY_STATE).apply { checked = true }.writeToParcel(parcel, 0)
            // The parcel is rewound to the start before reading.
            parcel.setDataPosition(0)
            assertTrue(CheckableSavedState.CREATOR.createFromParcel(parcel).checked)
            // Zero bytes left means the reader consumed exactly what writeToParcel wrote.
            assertEquals(0, parcel.dataAvail())
        } finally {
            // The finally block recycles the parcel even when an assertion fails.
            parcel.recycle()
        }
    }
}
