/*
 * Holds nothing; construction takes a DefaultConstructorMarker that the body never reads, so null
 * is accepted.
 */
package com.belretec.messenger.network.entity.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The (empty) companion object of {@link KnowledgeSource}.
 */
public final class KnowledgeSourceCompanion {
    public KnowledgeSourceCompanion(DefaultConstructorMarker marker) {
    }
}
