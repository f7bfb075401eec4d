/*
 * Holds a lookup table from each ComparisonOperator ordinal to a fixed case number from 1 to 8.
 * The table is filled once when the class loads, so switch code can branch on an operator through
 * these numbers. The numbers follow the constant names in alphabetical order and do not depend on
 * the ordinals.
 */
package com.belretec.messenger.support;

public abstract class ComparisonSwitchMap {
    /**
     * The table is sized to the enum's length at run time, and any ordinal not assigned below
     * keeps 0.
     */
    public static final int[] $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator = new int[ComparisonOperator.values().length];

    static {
        // Each assignment is guarded on its own. A constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0, and the rest are still filled.
        try {
            $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator[ComparisonOperator.EQUALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator[ComparisonOperator.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator[ComparisonOperator.GREATER_THAN_EQUALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator[ComparisonOperator.IDENTITY_EQUALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator[ComparisonOperator.IDENTITY_NOT_EQUALS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator[ComparisonOperator.LESS_THAN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator[ComparisonOperator.LESS_THAN_EQUALS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dixa$messenger$ofs$ComparisonOperator[ComparisonOperator.NOT_EQUALS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
