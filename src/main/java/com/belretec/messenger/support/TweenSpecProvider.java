/*
 * A shared three-argument composable lambda that returns the spec built by Pd.d(150, 0, null, 6),
 * whatever its arguments hold.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class TweenSpecProvider extends Lambda implements ContentFunction {
    public static final TweenSpecProvider INSTANCE = new TweenSpecProvider();

    public TweenSpecProvider() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        vs2 vs2Var = (vs2) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        // The composer must be an XN, or the cast throws before V and r run; the first argument
        // likewise must be a vs2.
        XN xn = (XN) composer;
        xn.V(-543659263);
        Ir1 local = aO.a;
        Nt2 spec = Pd.d(150, 0, null, 6);
        xn.r(false);
        return spec;
    }
}
