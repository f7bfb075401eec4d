package com.belretec.messenger.support;

/**
 * Handler of breadcrumb events, registered with a breadcrumb source.
 */
public interface BreadcrumbEvent {
}
