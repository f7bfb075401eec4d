/*
 * Decides whether two MatchItem values match; implementations supply the rule.
 */
package com.belretec.messenger.support;

public interface PairMatcher {
    boolean matches(MatchItem first, MatchItem second);
}
