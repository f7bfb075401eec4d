/*
 * Creates seven RuleOption and two stored RuleFlag constants once, at class load, each from a
 * boolean and an int.
 */
package com.belretec.messenger.support;

public abstract class RuleConstants {
    public static final RuleOption OPTION_A;
    public static final RuleOption OPTION_B;
    public static final RuleOption OPTION_C;
    public static final RuleOption OPTION_D;
    public static final RuleOption OPTION_E;
    public static final RuleOption OPTION_F;
    public static final RuleOption OPTION_G;
    public static final RuleFlag FLAG_3;
    public static final RuleFlag FLAG_0;

    static {
        // Among the options only OPTION_C and OPTION_G take false. The options' ints are all
        // distinct, covering 0 through 6.
        OPTION_A = new RuleOption(true, 4);
        OPTION_B = new RuleOption(true, 0);
        OPTION_C = new RuleOption(false, 2);
        OPTION_D = new RuleOption(true, 1);
        OPTION_E = new RuleOption(true, 3);
        OPTION_F = new RuleOption(true, 5);
        OPTION_G = new RuleOption(false, 6);
        new RuleFlag(true, 2);
        // Both stored flags take true, with ints 3 and 0.
        FLAG_3 = new RuleFlag(true, 3);
        FLAG_0 = new RuleFlag(true, 0);
        new RuleFlag(true, 1);
    }

}
