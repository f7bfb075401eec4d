/*
 * Offers one shared StateHolderBase instance with nothing overridden.
 */
package com.belretec.messenger.support

public object DefaultStateHolder : StateHolderBase()
