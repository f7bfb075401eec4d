/*
 * Adds no members to ContentElement; implementing it only tags a type.
 */
package com.belretec.messenger.support;

public interface ContentMarker extends ContentElement {
}
