/*
 * Row-major 4x4 float matrix helpers over flat 16-element arrays. matrix4Row4ByColumn41 gives one
 * entry of a product as the dot product of a left row with a right column. setTo4x4Matrix calls it
 * sixteen times to replace target with other times target, with other on the left.
 */
package com.belretec.messenger.support;

public abstract class Matrix4Math {
    public static final ContextAndStateMapper IDENTITY;

    static {
        IDENTITY = ContextAndStateMapper.castEntityCheck;
    }

    public static final float matrix4Row4ByColumn41(float[] lhs, int row, float[] rhs, int column) {
        // Row r starts at index 4r, and column c of rhs is read at c, c+4, c+8 and c+12. For row
        // 1, column 2, lhs[4..7] is multiplied by rhs[2], rhs[6], rhs[10] and rhs[14]. Both arrays
        // need at least 16 entries, and row and column must be 0 to 3.
        int offset = row * 4;
        return lhs[offset] * rhs[column] + lhs[offset + 1] * rhs[4 + column] + lhs[offset + 2] * rhs[8 + column] + lhs[offset + 3] * rhs[12 + column];
    }

    public static final void setTo4x4Matrix(float[] target, float[] other) {
        // All products are computed before target is overwritten.
        float m00 = Matrix4Math.matrix4Row4ByColumn41(other, 0, target, 0);
        float m01 = Matrix4Math.matrix4Row4ByColumn41(other, 0, target, 1);
        float m02 = Matrix4Math.matrix4Row4ByColumn41(other, 0, target, 2);
        float m03 = Matrix4Math.matrix4Row4ByColumn41(other, 0, target, 3);
        float m10 = Matrix4Math.matrix4Row4ByColumn41(other, 1, target, 0);
        float m11 = Matrix4Math.matrix4Row4ByColumn41(other, 1, target, 1);
        float m12 = Matrix4Math.matrix4Row4ByColumn41(other, 1, target, 2);
        float m13 = Matrix4Math.matrix4Row4ByColumn41(other, 1, target, 3);
        float m20 = Matrix4Math.matrix4Row4ByColumn41(other, 2, target, 0);
        float m21 = Matrix4Math.matrix4Row4ByColumn41(other, 2, target, 1);
        float m22 = Matrix4Math.matrix4Row4ByColumn41(other, 2, target, 2);
        float m23 = Matrix4Math.matrix4Row4ByColumn41(other, 2, target, 3);
        float m30 = Matrix4Math.matrix4Row4ByColumn41(other, 3, target, 0);
        float m31 = Matrix4Math.matrix4Row4ByColumn41(other, 3, target, 1);
        float m32 = Matrix4Math.matrix4Row4ByColumn41(other, 3, target, 2);
        float m33 = Matrix4Math.matrix4Row4ByColumn41(other, 3, target, 3);
        // Every product reads target's columns, so writing any entry earlier would feed new values
        // into later products. With other as the identity, target ends up unchanged.
        target[0] = m00;
        target[1] = m01;
        target[2] = m02;
        target[3] = m03;
        target[4] = m10;
        target[5] = m11;
        target[6] = m12;
        target[7] = m13;
        target[8] = m20;
        target[9] = m21;
        target[10] = m22;
        target[11] = m23;
        target[12] = m30;
        target[13] = m31;
        target[14] = m32;
        target[15] = m33;
    }
}
