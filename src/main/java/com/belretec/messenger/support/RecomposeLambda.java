/*
 * Wraps one of thirty rendering methods of a ContentRenderer as a Function2 that takes a Composer
 * and an int, so each can be passed where a two-argument composable callback is expected. The
 * constructor captures the renderer, one ContentParams value, a flags int and a variant number.
 * invoke picks the render method from the variant and calls it with the captured params, the
 * supplied Composer and the captured flags with the low bit set. Every branch returns
 * Unit.INSTANCE after its render call.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda extends Lambda implements Function2 {
    /**
     * Chooses the render method: 0 maps to renderFirst, 1 to renderSecond, and so on up to 28 for
     * renderTwentyNinth.
     */
    public final int variant;
    /**
     * target and arg are used by every branch; only the method called on target changes.
     */
    public final ContentRenderer target;
    public final ContentParams arg;
    /**
     * Captured once at construction and reused on every invoke, so repeated calls all see the same
     * value.
     */
    public final int flags;

    public RecomposeLambda(ContentRenderer target, ContentParams arg, int flags, int variant) {
        // Declares arity 2, matching the two parameters invoke accepts.
        super(2);
        this.variant = variant;
        this.target = target;
        this.arg = arg;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // The first argument must be a Composer and the second a Number; a wrong type throws
        // ClassCastException before any render method runs.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Setting bit 0 leaves odd flags unchanged and adds one to even ones, so flags 4
                // is passed as 5 and flags 5 stays 5; every branch follows the same rule.
                this.target.renderFirst(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 1:
                this.target.renderSecond(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 2:
                this.target.renderThird(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 3:
                this.target.renderFourth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 4:
                this.target.renderFifth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 5:
                this.target.renderSixth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 6:
                this.target.renderSeventh(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 7:
                this.target.renderEighth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 8:
                this.target.renderNinth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 9:
                this.target.renderTenth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 10:
                this.target.renderEleventh(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 11:
                this.target.renderTwelfth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 12:
                this.target.renderThirteenth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 13:
                this.target.renderFourteenth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 14:
                this.target.renderFifteenth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 15:
                this.target.renderSixteenth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 16:
                this.target.renderSeventeenth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 17:
                this.target.renderEighteenth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 18:
                this.target.renderNineteenth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 19:
                this.target.renderTwentieth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 20:
                this.target.renderTwentyFirst(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 21:
                this.target.renderTwentySecond(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 22:
                this.target.renderTwentyThird(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 23:
                this.target.renderTwentyFourth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 24:
                this.target.renderTwentyFifth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 25:
                this.target.renderTwentySixth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 26:
                this.target.renderTwentySeventh(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 27:
                this.target.renderTwentyEighth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            case 28:
                this.target.renderTwentyNinth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
            default:
                // Variant 29 lands here, as does any value outside 0 to 28, including negative
                // numbers, so an out-of-range variant still renders instead of failing.
                this.target.renderThirtieth(this.arg, composer, this.flags | 1);
                return Unit.INSTANCE;
        }
    }
}
