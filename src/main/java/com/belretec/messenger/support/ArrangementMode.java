/*
 * Implements many small interfaces in one class, with some behaviour chosen by the int mode fixed
 * at construction. The three shared instances carry modes 0, 1 and 2. Q, a, b, c, o and toString
 * switch on mode, while many other methods do nothing or return fixed results such as an empty
 * list, an empty Rect or null. f and p pass straight through to CamcorderProfile. r and v check
 * their argument for null and report it through reportNull, which always throws.
 */
package com.belretec.messenger.support;

import com.google.common.util.concurrent.ListenableFuture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.CamcorderProfile;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArrangementMode implements Fg2, Th, Wh, Kg1, Pw, Rw, Qw, lz, vB, xR, Typed, YK0, I70, OR1, Te0, lj0, xt0 {
    public static final ArrangementMode DEFAULT = new ArrangementMode(0);
    public static final ArrangementMode ALTERNATE = new ArrangementMode(1);
    public static final ArrangementMode SECONDARY = new ArrangementMode(2);
    /**
     * Selects the branch taken by each switching method. It is final, so an instance never changes
     * branch.
     */
    public final int mode;

    public ArrangementMode(int i) {
        this.mode = i;
    }

    public static void reportNull(int index) {
        Object[] args = new Object[3];
        if (index != 1) {
            args[0] = "descriptor";
        } else {
            args[0] = "unresolvedSuperClasses";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1";
        if (index != 2) {
            args[2] = "reportIncompleteHierarchy";
        } else {
            args[2] = "reportCannotInferVisibility";
        }
        String exceptionMessage = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(exceptionMessage);
    }

    @Override
    public Object L(PJ1 pj1) {
        return pj1.a.invoke();
    }

    @Override
    public Task Q(Object obj) {
        // Only mode 2 reads obj, and it must then be a Bundle or the cast throws. Every other mode
        // ignores obj and wraps Boolean.TRUE.
        switch (this.mode) {
            case 2:
                Bundle bundle = (Bundle) obj;
                // Static read keeps the class initialization of GV1
                int i2 = GV1.h;
                // A null bundle, or one holding the google.messenger key, leads to j(null). Any
                // other bundle is passed on unchanged.
                if (bundle != null && bundle.containsKey("google.messenger")) {
                    return ComposerSetter.j(null);
                }
                return ComposerSetter.j(bundle);
            default:
                return ComposerSetter.j(Boolean.TRUE);
        }
    }

    @Override
    public byte[] a(byte[] bArr, int i, int i2) {
        // Every branch returns a new array of i2 bytes taken from offset i. If i + i2 runs past
        // the end, copyOfRange pads with zeros, while System.arraycopy in the default branch
        // throws.
        switch (this.mode) {
            case 9:
                return Arrays.copyOfRange(bArr, i, i2 + i);
            case 10:
                return Arrays.copyOfRange(bArr, i, i2 + i);
            default:
                byte[] bArr2 = new byte[i2];
                System.arraycopy(bArr, i, bArr2, 0, i2);
                return bArr2;
        }
    }

    @Override
    public Object apply_2(Object obj) {
        return obj;
    }

    @Override
    public float b() {
        // Each branch reads DensityMetrics.e and returns 0, so the result is the same for every
        // mode.
        switch (this.mode) {
            case 4: {
                L70 companion = DensityMetrics.e;
                return 0;
            }
            case 5: {
                L70 companion = DensityMetrics.e;
                return 0;
            }
            default: {
                L70 companion = DensityMetrics.e;
                return 0;
            }
        }
    }

    @Override
    public long c(long j, long j2) {
        float scale;
        switch (this.mode) {
            // Takes the larger of the two ratios, j2 over j, read through d and b. For example, d
            // going from 100 to 200 and b from 50 to 200 gives max(2, 4) = 4, which is passed as
            // both arguments.
            case 15:
                scale = Math.max(DefaultColorRef.d(j2) / DefaultColorRef.d(j), DefaultColorRef.b(j2) / DefaultColorRef.b(j));
                return KoinHolder.a(scale, scale);
            // Uses only the d ratio; b is ignored.
            case 16:
                scale = DefaultColorRef.d(j2) / DefaultColorRef.d(j);
                return KoinHolder.a(scale, scale);
            default:
                // The scale stays 1 when j is no larger than j2 on both d and b. Otherwise it
                // takes the smaller ratio; for example, d from 400 to 200 and b from 100 to 200
                // gives min(0.5, 2) = 0.5.
                if (DefaultColorRef.d(j) <= DefaultColorRef.d(j2) && DefaultColorRef.b(j) <= DefaultColorRef.b(j2)) {
                    scale = 1.0f;
                } else {
                    scale = Math.min(DefaultColorRef.d(j2) / DefaultColorRef.d(j), DefaultColorRef.b(j2) / DefaultColorRef.b(j));
                }
                return KoinHolder.a(scale, scale);
        }
    }

    @Override
    public void d(N32 n32) {
    }

    @Override
    public CamcorderProfile f(int i, int i2) {
        return CamcorderProfile.get(i, i2);
    }

    @Override
    public void g(RequestResult requestResult) {
    }

    @Override
    public KotlinType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public ListenableFuture h(List list, int i, int i2) {
        return DimensionResources.E(Collections.emptyList());
    }

    @Override
    public Rect i() {
        return new Rect();
    }

    @Override
    public void j(int i) {
    }

    @Override
    public ListenableFuture k(boolean z) {
        return RD0.i;
    }

    @Override
    public void l() {
    }

    @Override
    public ListenableFuture m(int i, int i2) {
        return DimensionResources.E(new uB());
    }

    @Override
    public RequestResult n() {
        return null;
    }

    @Override
    public void o(DensityProvider densityProvider, int i, int[] iArr, LayoutDirection layoutDirection, int[] iArr2) {
        // Mode 4 always uses AlignmentCompanion.b with false, whatever the layout direction. Other
        // modes use b for Ltr and, for any other direction, c with the total i and the flag true.
        switch (this.mode) {
            case 4:
                AlignmentCompanion.b(iArr, iArr2, false);
                return;
            default:
                if (layoutDirection == LayoutDirection.Ltr) {
                    AlignmentCompanion.b(iArr, iArr2, false);
                    return;
                } else {
                    AlignmentCompanion.c(i, iArr, iArr2, true);
                    return;
                }
        }
    }

    @Override
    public boolean p(int i, int i2) {
        return CamcorderProfile.hasProfile(i, i2);
    }

    @Override
    public void q(DensityProvider densityProvider, int i, int[] iArr, int[] iArr2) {
        // Always uses AlignmentCompanion.c with the flag false, for every mode.
        AlignmentCompanion.c(i, iArr, iArr2, false);
    }

    @Override
    public void r(AI ai, ArrayList arrayList) {
        // A null ai is reported as index 0, and reportNull throws before the throw null is
        // reached. A non-null ai leaves arrayList untouched.
        if (ai == null) {
            reportNull(0);
            throw null;
        }
    }

    @Override
    public Object s() {
        return new ArrayList<>();
    }

    @Override
    public void t() {
    }

    @Override
    public String toString() {
        // Modes 4, 5, 6 and 14 have fixed labels. Any other mode, including 0, 1 and 2 of the
        // shared instances, falls back to Object.toString.
        switch (this.mode) {
            case 4:
                return "AbsoluteArrangement#Left";
            case 5:
                return "Arrangement#Bottom";
            case 6:
                return "Arrangement#Start";
            case 14:
                return "Empty";
            default:
                return super.toString();
        }
    }

    @Override
    public void u(UC0 uc0) {
    }

    @Override
    public void v(Descriptor descriptor) {
        // Index 2 makes the thrown message name the reportCannotInferVisibility method.
        if (descriptor == null) {
            reportNull(2);
            throw null;
        }
    }

    @Override
    public void w(Bitmap bitmap, ws wsVar) {
    }

    public List wrapSingle(Ua ua) {
        return Collections.singletonList(new RY(ua));
    }

    public List emptyList() {
        return Collections.emptyList();
    }
}
