/*
 * Extends ResolverBase with one method mapping a ResolveRequest to a ResolvedValue.
 */
package com.belretec.messenger.support;

public interface Resolver extends ResolverBase {
    ResolvedValue resolve(ResolveRequest request);
}
