/*
 * A concrete StateHolderBase subtype that adds nothing of its own.
 */
package com.belretec.messenger.support;

public final class EmptyHolder3 extends StateHolderBase {
}
