/*
 * Abstract nested classes with no members; they give crash-report model types a shared hierarchy
 * to extend.
 */
package com.belretec.messenger.support;

/**
 * Crash report model: the payload's named entries are built by subclasses of Payload.Entry.Builder.
 */
public abstract class ReportModel {

    public abstract static class Payload {

        public abstract static class Entry {

            public abstract static class Builder {
            }
        }
    }
}
