/*
 * Immutable left, top, right and bottom offsets with value equality, an element-wise max, and
 * conversion to and from android.graphics.Insets.
 */
package com.belretec.messenger.support;

import android.graphics.Insets;

public final class Insets2 {
    public static final Insets2 NONE = new Insets2(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public Insets2(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    /**
     * Takes each edge's larger value: the max of (1,5,0,2) and (3,0,0,2) is (3,5,0,2).
     */
    public static Insets2 max(Insets2 insets2, Insets2 insets22) {
        return of(Math.max(insets2.left, insets22.left), Math.max(insets2.top, insets22.top), Math.max(insets2.right, insets22.right), Math.max(insets2.bottom, insets22.bottom));
    }

    public static Insets2 of(int i, int i2, int i3, int i4) {
        // All-zero input returns the shared NONE, so results of of, max and fromInsets can be
        // checked against NONE by identity. The public constructor always makes a new object.
        if (i == 0 && i2 == 0 && i3 == 0 && i4 == 0) {
            return NONE;
        }
        return new Insets2(i, i2, i3, i4);
    }

    public static Insets2 fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toPlatformInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches only objects of exactly this class, then compares all four edges.
        if (obj != null && Insets2.class == obj.getClass()) {
            Insets2 insets2 = (Insets2) obj;
            if (this.bottom != insets2.bottom || this.left != insets2.left || this.right != insets2.right || this.top != insets2.top) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the edges in the order left, top, right, bottom with factor 31, so (1,2,3,4) gives
        // 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return sb.append(this.bottom).append('}').toString();
    }
}
