/*
 * A final subclass of StubBase that adds no members of its own.
 */
package com.belretec.messenger.support;

public final class ResourceStub extends StubBase {}
