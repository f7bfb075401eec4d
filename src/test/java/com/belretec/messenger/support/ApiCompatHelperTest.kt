/*
 * Encodes a 2×2 bitmap as a PNG in memory and decodes it again. Inside the header callback it
 * calls ApiCompatHelper.setAllocatorSharedMemory on the decoder, then checks that the decoder
 * reports ALLOCATOR_SHARED_MEMORY.
 */
package com.belretec.messenger.support

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The shared-memory allocator helper gives a decoder the shared-memory allocator. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ApiCompatHelperTest {
    @Test
    fun sharedMemoryHelperSelectsSharedMemoryAllocator() {
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        // -1 matches no allocator constant, so if the callback never runs, the assertion fails.
        var allocator = -1
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray()))) { decoder, _, _ ->
            ApiCompatHelper.setAllocatorSharedMemory(decoder)
            allocator = decoder.allocator
        }
        assertEquals(ImageDecoder.ALLOCATOR_SHARED_MEMORY, allocator)
    }
}
