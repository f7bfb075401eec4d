package com.belretec.messenger.support;

public final class FirstOfTypePseudoClass extends NthOfTypeSelector {

    public FirstOfTypePseudoClass() {
        super(0, 1);
    }

    @Override
    public final String toString() {
        return ":first-of-type";
    }
}
