package com.belretec.messenger.support;

/** The locale settings a locale provider gives. */
public interface LocaleSet {
}
