/*
 * Supplies a route string for whatever implements it.
 */
package com.belretec.messenger.support;

public interface RouteProvider {
    String getRoute();
}
