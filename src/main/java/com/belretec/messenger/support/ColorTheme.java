/*
 * Named color themes, each pairing a primary and an accent color resource with a lowercase name
 * string.
 */
package com.belretec.messenger.support;

public enum ColorTheme {
    BLUE(2131099764, 2131099765, "blue"),
    EMERALD(2131099772, 2131099773, "emerald"),
    GREY(2131099778, 2131099779, "grey"),
    MIDNIGHT(2131099788, 2131099789, "midnight"),
    PURPLE(2131099796, 2131099797, "purple");

    public final int accentColorRes;
    public final String themeName;
    public final int primaryColorRes;

    /**
     * The arguments come in the order primary, accent, name, which differs from the order the
     * fields are declared in.
     */
    ColorTheme(int primaryColorRes, int accentColorRes, String themeName) {
        this.themeName = themeName;
        this.primaryColorRes = primaryColorRes;
        this.accentColorRes = accentColorRes;
    }
}
