/*
 * Keeps a two-way mapping, filled once at class load, between profile ids held as Long and CameraX
 * DynamicRange values. findSupportedProfile uses the range-to-ids map to return the first id for a
 * range that the device's DynamicRangeProfiles lists as supported.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.camera.core.DynamicRange;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class DynamicRangeProfileMap {
    /**
     * Each of the four ids added below maps to exactly one range.
     */
    public static final HashMap longToProfile = new HashMap<>();
    /**
     * Each range maps to a list of candidate ids, which findSupportedProfile searches in list
     * order.
     */
    public static final HashMap profileToLongs = new HashMap<>();

    static {
        // SDR, HLG, HDR10 and HDR10+ each get a single id: 1, 2, 4 and 8 respectively.
        Long l = 1L;
        DynamicRange standard = DynamicRange.SDR;
        longToProfile.put(l, standard);
        profileToLongs.put(standard, Collections.singletonList(l));
        Long l2 = 2L;
        longToProfile.put(l2, DynamicRange.HLG_10_BIT);
        profileToLongs.put((DynamicRange) longToProfile.get(l2), Collections.singletonList(l2));
        Long l3 = 4L;
        DynamicRange hdr10 = DynamicRange.HDR10_10_BIT;
        longToProfile.put(l3, hdr10);
        profileToLongs.put(hdr10, Collections.singletonList(l3));
        Long l4 = 8L;
        DynamicRange hdr10Plus = DynamicRange.HDR10_PLUS_10_BIT;
        longToProfile.put(l4, hdr10Plus);
        profileToLongs.put(hdr10Plus, Collections.singletonList(l4));
        // Both Dolby Vision ranges get empty lists, so their loops add nothing to longToProfile,
        // and a lookup for either range always returns null.
        List of = Arrays.asList(new Long[]{});
        for (Long id : (List<Long>) of) {
            longToProfile.put(id, DynamicRange.DOLBY_VISION_10_BIT);
        }
        profileToLongs.put(DynamicRange.DOLBY_VISION_10_BIT, of);
        List of2 = Arrays.asList(new Long[]{});
        for (Long id : (List<Long>) of2) {
            longToProfile.put(id, DynamicRange.DOLBY_VISION_8_BIT);
        }
        profileToLongs.put(DynamicRange.DOLBY_VISION_8_BIT, of2);
    }

    /**
     * Returns null when the range has no entry or none of its ids is supported. For example, HDR10
     * checks only 4 and returns 4 if the device lists it. dynamicRangeProfiles is queried only
     * when the range has an entry.
     */
    public static Long findSupportedProfile(DynamicRange dynamicRangeProfile, DynamicRangeProfiles dynamicRangeProfiles) {
        List list = (List) profileToLongs.get(dynamicRangeProfile);
        if (list != null) {
            Set<Long> supportedProfiles = dynamicRangeProfiles.getSupportedProfiles();
            for (Long l : (List<Long>) list) {
                if (supportedProfiles.contains(l)) {
                    return l;
                }
            }
        }
        return null;
    }
}
