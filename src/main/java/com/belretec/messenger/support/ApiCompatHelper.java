/*
 * Static one-line wrappers around BottomAppBar shadow-color setters and ImageDecoder memory and
 * allocator setters, so callers can reach them through one class.
 */
package com.belretec.messenger.support;

import android.graphics.ImageDecoder;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class ApiCompatHelper {
    public static void setSpotShadowColorZero(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent.
        bottomAppBar.setOutlineSpotShadowColor(0);
    }

    public static void setMemorySizePolicyZero(ImageDecoder imageDecoder) {
        // 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static void setAllocatorSharedMemory(ImageDecoder imageDecoder) {
        // 2 is ImageDecoder.ALLOCATOR_SHARED_MEMORY.
        imageDecoder.setAllocator(2);
    }

    public static void setAmbientShadowColorZero(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    /**
     * Only casts: a non-Source argument throws ClassCastException, and nothing else happens.
     */
    public static void toImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void setAllocatorSoftware(ImageDecoder imageDecoder) {
        // 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(1);
    }
}
