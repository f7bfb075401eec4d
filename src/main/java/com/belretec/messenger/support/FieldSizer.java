/*
 * Computes the encoded byte size of a map-style entry, made of a key field with tag 1 and a value
 * field with tag 2, each typed by the EntryMetadata. Each half adds its tag size and a payload
 * size chosen by the field type's ordinal. The payload is a fixed width for some types and a
 * varint, length-prefixed or lazy size for others. The two switches are identical except for the
 * operand and the tag number, so a change to one must be mirrored in the other.
 */
package com.belretec.messenger.support;

public final class FieldSizer {
    /**
     * Metadata built once from the key type, the value type and the default message.
     */
    public final EntryMetadata fieldInfo;

    public FieldSizer(KeyFieldType keyType, ValueFieldType valueType, DefaultMessage defaultValue) {
        this.fieldInfo = new EntryMetadata(keyType, "", valueType, defaultValue);
    }

    // Size of a key (tag 1) and value (tag 2) pair; group fields count their tag twice.
    public static int computeSize(EntryMetadata field, Object first, Object second) {
        int stringSize;
        ValueCollector valueCollector = ValueCollector.instance;
        WireFieldType valueType1 = field.keyType;
        GroupFieldType group = WireFieldType.GROUP;

        int size = 0;
        int cachedSize = WireSizes.tagSize(1) * (valueType1 == group ? 2 : 1);
        // Each case casts the key to the type its ordinal expects. A null or wrongly typed key
        // therefore throws before any size is added.
        switch (valueType1.ordinal()) {
            case 0:
                ((Double) first).getClass();
                // Fixed-width payloads add a constant no matter what the value is: 8 here, 4 for
                // the float, int and fixed cases, and 1 for the boolean.
                cachedSize += 8;
                break;
            case 1:
                ((Float) first).getClass();
                cachedSize += 4;
                break;
            case 2:
                cachedSize += WireSizes.varint64Size((Long) first);
                break;
            case 3:
                cachedSize += WireSizes.varint64Size((Long) first);
                break;
            case 4:
                cachedSize += WireSizes.int32Size((Integer) first);
                break;
            case 5:
                ((Long) first).getClass();
                cachedSize += 8;
                break;
            case 6:
                ((Integer) first).getClass();
                cachedSize += 4;
                break;
            case 7:
                ((Boolean) first).getClass();
                cachedSize++;
                break;
            // A string payload may already be held as a ByteSequence, which is sized as bytes
            // rather than as characters.
            case 8:
                if (first instanceof ByteSequence) {
                    stringSize = WireSizes.bytesSize((ByteSequence) first);
                } else {
                    stringSize = WireSizes.stringSize((String) first);
                }
                cachedSize += stringSize;
                break;
            case 9:
                // This adds only the message's serialized size, with no length prefix, unlike the
                // next case.
                cachedSize += ((androidx.datastore.preferences.protobuf.h) ((ValueRecord) first)).j();
                break;
            case 10:
                // A lazy value is sized by WireSizes itself. Otherwise the size gets a varint
                // length prefix: a 200-byte message adds varint32Size(200) plus 200.
                if (first instanceof LazyValue) {
                    cachedSize += WireSizes.lazyFieldSize((LazyValue) first);
                } else {
                    int serializedSize2 = ((androidx.datastore.preferences.protobuf.h) ((ValueRecord) first)).j();
                    cachedSize += WireSizes.varint32Size(serializedSize2) + serializedSize2;
                }
                break;
            case 11:
                if (first instanceof ByteSequence) {
                    size = WireSizes.bytesSize((ByteSequence) first);
                } else {
                    // A raw byte array is sized as its length prefix plus its length.
                    int length = ((byte[]) first).length;
                    size = WireSizes.varint32Size(length) + length;
                }
                cachedSize += size;
                break;
            case 12:
                cachedSize += WireSizes.varint32Size((Integer) first);
                break;
            case 13:
                cachedSize += WireSizes.int32Size((Integer) first);
                break;
            case 14:
                ((Integer) first).getClass();
                cachedSize += 4;
                break;
            case 15:
                ((Long) first).getClass();
                cachedSize += 8;
                break;
            case 16:
                int intValue = (Integer) first;
                // Zigzag mapping keeps small negative numbers short. For -1, -1 >> 31 is -1 and -1
                // << 1 is -2, and their XOR is 1; for 1, the result is 2.
                cachedSize += WireSizes.varint32Size((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = (Long) first;
                // This is the 64-bit form of the same zigzag mapping, with a shift of 63.
                cachedSize += WireSizes.varint64Size((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                // Any ordinal outside 0 to 17 ends here.
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        WireFieldType valueType2 = field.valueType;
        // The value half uses tag 2 and is doubled the same way when the value type is the group
        // type.
        int cachedSize2 = WireSizes.tagSize(2) * (valueType2 == group ? 2 : 1);

        switch (valueType2.ordinal()) {
            case 0:
                ((Double) second).getClass();
                cachedSize2 += 8;
                break;
            case 1:
                ((Float) second).getClass();
                cachedSize2 += 4;
                break;
            case 2:
                cachedSize2 += WireSizes.varint64Size((Long) second);
                break;
            case 3:
                cachedSize2 += WireSizes.varint64Size((Long) second);
                break;
            case 4:
                cachedSize2 += WireSizes.int32Size((Integer) second);
                break;
            case 5:
                ((Long) second).getClass();
                cachedSize2 += 8;
                break;
            case 6:
                ((Integer) second).getClass();
                cachedSize2 += 4;
                break;
            case 7:
                ((Boolean) second).getClass();
                cachedSize2++;
                break;
            case 8:
                if (second instanceof ByteSequence) {
                    size = WireSizes.bytesSize((ByteSequence) second);
                } else {
                    size = WireSizes.stringSize((String) second);
                }
                cachedSize2 += size;
                break;
            case 9:
                cachedSize2 += ((androidx.datastore.preferences.protobuf.h) ((ValueRecord) second)).j();
                break;
            case 10:
                if (second instanceof LazyValue) {
                    cachedSize2 += WireSizes.lazyFieldSize((LazyValue) second);
                } else {
                    int serializedSize4 = ((androidx.datastore.preferences.protobuf.h) ((ValueRecord) second)).j();
                    cachedSize2 += WireSizes.varint32Size(serializedSize4) + serializedSize4;
                }
                break;
            case 11:
                if (second instanceof ByteSequence) {
                    size = WireSizes.bytesSize((ByteSequence) second);
                } else {
                    int length2 = ((byte[]) second).length;
                    size = WireSizes.varint32Size(length2) + length2;
                }
                cachedSize2 += size;
                break;
            case 12:
                cachedSize2 += WireSizes.varint32Size((Integer) second);
                break;
            case 13:
                cachedSize2 += WireSizes.int32Size((Integer) second);
                break;
            case 14:
                ((Integer) second).getClass();
                cachedSize2 += 4;
                break;
            case 15:
                ((Long) second).getClass();
                cachedSize2 += 8;
                break;
            case 16:
                int intValue2 = (Integer) second;
                cachedSize2 += WireSizes.varint32Size((intValue2 >> 31) ^ (intValue2 << 1));
                break;
            case 17:
                long longValue2 = (Long) second;
                // The XOR operands are in the reverse order from the key switch, which gives the
                // same result.
                cachedSize2 += WireSizes.varint64Size((longValue2 << 1) ^ (longValue2 >> 63));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // The total is key tag plus key payload plus value tag plus value payload. For example, a
        // boolean value adds tagSize(2) plus 1 to the key's share.
        return cachedSize2 + cachedSize;
    }
}
