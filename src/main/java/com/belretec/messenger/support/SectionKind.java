/*
 * Two section kinds, heading and course, with no extra state.
 */
package com.belretec.messenger.support;

public enum SectionKind {
    HEADING,
    COURSE;

    SectionKind() {
    }
}
