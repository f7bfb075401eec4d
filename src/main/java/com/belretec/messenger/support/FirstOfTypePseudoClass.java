/*
 * jsoup evaluator for :first-of-type, built as nth-of-type with a=0 and b=1. Only the first
 * sibling with the same tag matches.
 */
package com.belretec.messenger.support;

import org.jsoup.select.Evaluator;

public final class FirstOfTypePseudoClass extends Evaluator.IsNthOfType {

    public FirstOfTypePseudoClass() {
        super(0, 1);
    }

    @Override
    public final String toString() {
        return ":first-of-type";
    }
}
