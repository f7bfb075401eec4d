package no.norsatix.tienda;

public final class BuildConfig {
    public static final Boolean APPSFLYER_IS_DEBUGGABLE = Boolean.FALSE;
}
