/*
 * Builds one shared SemanticColors palette at class initialization and exposes it through a static
 * field. The palette is assembled from fifteen group objects, from TypeStyle through ShadowColors.
 * Each group is constructed from ColorTokens constants passed by position, with a null as its last
 * argument. Readers only ever get the finished object, so the groups stay fixed for the life of
 * the process.
 */
package com.belretec.messenger.support;

public abstract class DefaultStyles {
    /**
     * Assigned exactly once, by the static initializer, before any code can read it; every caller
     * shares this one instance.
     */
    public final static SemanticColors defaults;

    static {
        // Arguments are positional, so moving or swapping a token gives its color to a different
        // role, and nothing checks how many tokens each group receives. Tokens repeat within and
        // across groups: ActionColors, for example, receives T, S, R, t, u, v and then the same
        // six again, while DividerColors gets only Q and R. When editing, count positions against
        // each group's constructor rather than trusting the line layout, because rows here wrap
        // across group boundaries.
        SemanticColors semanticColors = new SemanticColors(new TypeStyle(ColorTokens.W, ColorTokens.U, null), new Typography(ColorTokens.T, ColorTokens.V, ColorTokens.S, ColorTokens.R,
                ColorTokens.S, ColorTokens.Q, ColorTokens.S, ColorTokens.P, ColorTokens.O, ColorTokens.N, ColorTokens.o0, ColorTokens.p0, ColorTokens.n0, ColorTokens.m0,
                ColorTokens.m0, ColorTokens.j, ColorTokens.k, ColorTokens.i, ColorTokens.h, ColorTokens.f, ColorTokens.B0, ColorTokens.C0, ColorTokens.A0, ColorTokens.z0,
                ColorTokens.z0, ColorTokens.e0, ColorTokens.f0, ColorTokens.d0, ColorTokens.c0, ColorTokens.c0, ColorTokens.A, ColorTokens.B, ColorTokens.z, ColorTokens.y,
                ColorTokens.v, ColorTokens.A, ColorTokens.B, ColorTokens.z, ColorTokens.y, ColorTokens.v, ColorTokens.F, ColorTokens.z, ColorTokens.i0, ColorTokens.s,
                ColorTokens.Y, ColorTokens.o, ColorTokens.s0, ColorTokens.V, ColorTokens.T, ColorTokens.W, ColorTokens.V, ColorTokens.V, ColorTokens.U, ColorTokens.V,
                ColorTokens.m, null), new ActionColors(ColorTokens.T, ColorTokens.S, ColorTokens.R, ColorTokens.t, ColorTokens.u, ColorTokens.v, ColorTokens.T, ColorTokens.S,
                ColorTokens.R, ColorTokens.t, ColorTokens.u, ColorTokens.v, null), new TextPalette(ColorTokens.I, ColorTokens.M, ColorTokens.P, ColorTokens.l0, ColorTokens.w0,
                ColorTokens.e, ColorTokens.a0, ColorTokens.v, ColorTokens.u, ColorTokens.t, ColorTokens.s, ColorTokens.s, ColorTokens.r, ColorTokens.v, ColorTokens.v,
                ColorTokens.m, ColorTokens.k0, ColorTokens.s0, null), new StatusColors(ColorTokens.D, ColorTokens.v, ColorTokens.I, ColorTokens.I, ColorTokens.I,
                ColorTokens.l0, ColorTokens.V, ColorTokens.V, ColorTokens.V, ColorTokens.V, ColorTokens.V, ColorTokens.h0, ColorTokens.t0, ColorTokens.b, ColorTokens.X,
                ColorTokens.r, ColorTokens.r, ColorTokens.s0, ColorTokens.s0, ColorTokens.n0, ColorTokens.B, ColorTokens.g0, ColorTokens.S, ColorTokens.s0, ColorTokens.S,
                ColorTokens.I, ColorTokens.I, ColorTokens.I, ColorTokens.G, ColorTokens.i0, ColorTokens.i0, ColorTokens.t0, ColorTokens.b, ColorTokens.X, ColorTokens.X,
                ColorTokens.D, ColorTokens.r, ColorTokens.s0, ColorTokens.s0, ColorTokens.s0, ColorTokens.s0, ColorTokens.G, ColorTokens.G, null),
                new InteractiveColors(ColorTokens.t, ColorTokens.u, ColorTokens.v, ColorTokens.Q, null), new ButtonColors(ColorTokens.p, ColorTokens.q, ColorTokens.q,
                ColorTokens.V, ColorTokens.S, ColorTokens.R, ColorTokens.r0, ColorTokens.S, ColorTokens.R, ColorTokens.r0, ColorTokens.R, ColorTokens.R, ColorTokens.m0,
                ColorTokens.n0, ColorTokens.n0, ColorTokens.V, ColorTokens.S, ColorTokens.R, ColorTokens.f, ColorTokens.e, ColorTokens.d, ColorTokens.z0, ColorTokens.y0,
                ColorTokens.x0, ColorTokens.b0, ColorTokens.a0, ColorTokens.Z, ColorTokens.v, ColorTokens.u, ColorTokens.t, ColorTokens.v, ColorTokens.u, ColorTokens.t,
                null), new BadgeColors(ColorTokens.Q, ColorTokens.P, ColorTokens.O, ColorTokens.R, ColorTokens.m0, ColorTokens.f, ColorTokens.z0, ColorTokens.c0,
                ColorTokens.v, ColorTokens.v, ColorTokens.s, null), new DividerColors(ColorTokens.Q, ColorTokens.R, null), new DecorativeSurface(ColorTokens.m, null),
                new FocusState(ColorTokens.p, null), new PillColors(ColorTokens.S, ColorTokens.o0, ColorTokens.p0, ColorTokens.B0, ColorTokens.j, ColorTokens.e0, ColorTokens.f0,
                ColorTokens.v, ColorTokens.A, ColorTokens.F, ColorTokens.F, ColorTokens.A, ColorTokens.S, ColorTokens.z, ColorTokens.Q, null), new BorderColors(ColorTokens.p,
                null), new Illustration(ColorTokens.m, null), new ShadowColors(ColorTokens.W, null));
        // Published only after every group constructor has returned; if any of them throws, class
        // initialization fails and the field is never seen half-built.
        defaults = semanticColors;
    }
}
