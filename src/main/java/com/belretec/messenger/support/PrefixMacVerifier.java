/*
 * Presents a keyset of MAC primitives as one MacPrimitive. computeMac tags with the primary key
 * and puts that key's identifier in front of the tag. verifyMac splits the first 5 bytes off a tag
 * and tries every key filed under that prefix, then falls back to keys filed under the empty
 * prefix using the whole tag. Keys of type LEGACY get MacWrapperSupport.legacySuffix appended to
 * the data before computing or checking. Both logger fields end up as the no-op logger in every
 * constructor branch.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class PrefixMacVerifier implements MacPrimitive {

    public final KeyEntrySet keysetHandle;
    public final MacLogger monitor;
    public final MacLogger primaryMonitor;

    public PrefixMacVerifier(KeyEntrySet keysetHandle) {
        this.keysetHandle = keysetHandle;
        MacLogger noOpLogger = MonitoringDefaults.noOpLogger;
        if (!keysetHandle.annotations.entries.isEmpty()) {
            MonitorClient client = (MonitorClient) MonitorRegistry.globalInstance.clientReference.get();
            client = client == null ? MonitorRegistry.defaultClient : client;
            MonitoringDefaults.describeKeyset(keysetHandle);
            client.getClass();
            monitor = noOpLogger;
        } else {
            monitor = noOpLogger;
        }
        primaryMonitor = noOpLogger;
    }

    @Override
    public final byte[] computeMac(byte[] data) throws GeneralSecurityException {
        MacLogger logger = this.monitor;
        KeyEntry primary = this.keysetHandle.primary;
        if (primary.prefixType.equals(PrefixType.LEGACY)) {
            data = ByteArrays.concat(data, MacWrapperSupport.legacySuffix);
        }

        try {
            byte[] identifier = primary.identifier;
            // The identifier is copied, so the result does not share the key's array. For example,
            // 5 identifier bytes followed by a 16-byte tag give 21 bytes.
            byte[] result = ByteArrays.concat(identifier == null ? null : Arrays.copyOf(identifier, identifier.length), ((MacPrimitive) primary.primitive).computeMac(data));
            int keyId = primary.keyId;
            int length = data.length;
            logger.getClass();
            return result;
        } catch (GeneralSecurityException e) {
            logger.getClass();
            throw e;
        }
    }

    // Tries the keys whose 5-byte output prefix matches the tag first, then the raw keys.
    @Override
    public final void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        int length = mac.length;
        MacLogger logger = this.primaryMonitor;
        // A tag of 5 bytes or fewer cannot hold a prefix plus any MAC bytes, so it is rejected
        // before any key lookup.
        if (length <= 5) {
            logger.getClass();
            throw new GeneralSecurityException("tag too short");
        }

        byte[] tagPrefix = Arrays.copyOf(mac, 5);
        byte[] rest = Arrays.copyOfRange(mac, 5, mac.length);
        KeyEntrySet handle = this.keysetHandle;

        // Matching keys check only rest, the tag with its prefix removed. A failure is logged and
        // the next candidate is tried, so one bad key does not stop verification.
        for (KeyEntry entry : (List<KeyEntry>) handle.entriesFor(tagPrefix)) {
            byte[] data2;
            if (entry.prefixType.equals(PrefixType.LEGACY)) {
                data2 = ByteArrays.concat(data, MacWrapperSupport.legacySuffix);
            } else {
                data2 = data;
            }

            try {
                ((MacPrimitive) entry.primitive).verifyMac(rest, data2);
                length = data2.length;
                logger.getClass();
                return;
            } catch (GeneralSecurityException e) {
                MacWrapperSupport.logger.info("tag prefix matches a key, but cannot verify: " + e);
            }
        }

        // Second pass: keys under the empty prefix get the full tag and the original data, with no
        // legacy suffix, and their failures are swallowed without logging.
        for (KeyEntry entry2 : (List<KeyEntry>) handle.entriesFor(StateFlows.emptyPrefix)) {
            try {
                ((MacPrimitive) entry2.primitive).verifyMac(mac, data);
                length = data.length;
                logger.getClass();
                return;
            } catch (GeneralSecurityException e) {
            }
        }

        logger.getClass();
        // Reached only when no key in either pass verifies, including when both lists are empty.
        throw new GeneralSecurityException("invalid MAC");
    }
}
