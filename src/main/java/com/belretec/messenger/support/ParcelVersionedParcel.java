/*
 * Reads and writes versioned fields directly on an Android Parcel. Each field starts with a header
 * of two ints, a size and then an id. n opens a field by writing a placeholder size, and
 * writeFieldSize back-fills that size once the payload is written. On reading, h walks the headers
 * from currentOffset up to endOffset until it finds the requested id, leaving the parcel
 * positioned at that field's payload. Primitive readers and writers come in pairs that use
 * matching encodings.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

public final class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Id of the most recent header read by h; -1 until one has been read.
     */
    public int currentField;
    /**
     * Parcel position of the next unread header; it starts at startOffset.
     */
    public int currentOffset;
    public final int endOffset;
    public final Parcel parcel;
    /**
     * Id of the field whose header was written last and whose size is still a placeholder; -1
     * means none.
     */
    public int pendingPosition;
    public final String prefix;
    /**
     * Maps each written field id to the position of its size slot, which writeFieldSize needs to
     * back-fill it.
     */
    public final SparseIntArray positions;
    public final int startOffset;

    public ParcelVersionedParcel(Parcel parcel) {
        // Starts at the parcel's current position and is bounded by its data size, with fresh
        // caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap2(), new ArrayMap2(), new ArrayMap2());
    }

    public ParcelVersionedParcel(Parcel parcel, int startOffset, int endOffset, String prefix, ArrayMap2 readCache, ArrayMap2 writeCache, ArrayMap2 helperCache) {
        super(readCache, writeCache, helperCache);
        this.positions = new SparseIntArray();
        this.pendingPosition = -1;
        this.currentField = -1;
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.currentOffset = startOffset;
        this.prefix = prefix;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final ParcelVersionedParcel a() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int offset = this.currentOffset;
        // Child for a nested object: it starts at the current data position and ends at endOffset
        // if no header has been read yet, otherwise at the next header's offset. The prefix gets
        // two more spaces, and a, b and c are shared with the child.
        return new ParcelVersionedParcel(parcel, dataPosition, offset == this.startOffset ? this.endOffset : offset, StringOutline.concat(this.prefix, "  ", new StringBuilder()), this.a, this.b, this.c);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean e() {
        return this.parcel.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final byte[] f() {
        int readInt = this.parcel.readInt();
        // A negative length is the -1 that p writes for null.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final CharSequence g() {
        // Pairs with q, which writes through TextUtils.writeToParcel.
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean h(int fieldId) {
        // Walks the (size, id) field headers until the requested id is reached or passed.
        while (true) {
            int offset = this.currentOffset;
            if (offset < this.endOffset) {
                int field = this.currentField;
                if (field == fieldId) {
                    return true;
                }
                // Ids are compared as decimal strings. Asking for 10 while at field 2 returns
                // false, because "2" sorts after "10", while asking for 9 from field 10 keeps
                // scanning.
                if (String.valueOf(field).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                // Jumps to the next header and reads its size and id, leaving the parcel at this
                // field's payload. The size counts from the header start, so currentOffset then
                // points at the following header.
                this.parcel.setDataPosition(offset);
                int readInt = this.parcel.readInt();
                this.currentField = this.parcel.readInt();
                this.currentOffset += readInt;
            } else {
                // Past the end, only a match with the last header read succeeds.
                if (this.currentField == fieldId) {
                    return true;
                }
                return false;
            }
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final int i() {
        return this.parcel.readInt();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final Parcelable k() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final String l() {
        return this.parcel.readString();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void n(int fieldId) {
        // Must run before pendingPosition is overwritten, because writeFieldSize finds the
        // previous field's size slot through it.
        writeFieldSize();
        this.pendingPosition = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // Placeholder size, replaced later by writeFieldSize; the order size then id is the order
        // h reads.
        r(0);
        r(fieldId);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void o(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void p(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        } else {
            // -1 marks null so that f can return null.
            this.parcel.writeInt(-1);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void q(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void r(int value) {
        this.parcel.writeInt(value);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void t(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void u(String value) {
        this.parcel.writeString(value);
    }

    // Back-fills the size slot of the pending field header with the bytes written since.
    public final void writeFieldSize() {
        int field = this.pendingPosition;
        // Does nothing while pendingPosition is negative, that is, before any field has been
        // opened.
        if (field >= 0) {
            int start = this.positions.get(field);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(start);
            // Example: a header written at 100 with the position now at 124 stores 24 at 100; the
            // next line restores 124 so writing continues where it stopped.
            this.parcel.writeInt(dataPosition - start);
            this.parcel.setDataPosition(dataPosition);
        }
    }
}
