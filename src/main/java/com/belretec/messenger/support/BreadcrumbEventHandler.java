/*
 * Breadcrumb sources take one handler per register call.
 */
package com.belretec.messenger.support;

/**
 * A source of breadcrumb events that takes their handler.
 */
public interface BreadcrumbEventHandler {
    void register(BreadcrumbEvent handler);
}
