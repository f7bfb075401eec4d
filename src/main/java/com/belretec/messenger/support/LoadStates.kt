package com.belretec.messenger.support

/**
 * Holds the [LoadState] of refresh, prepend and append.
 *
 * @see LoadState
 */
public data class LoadStates public constructor(
    public val refresh: LoadState,
    public val prepend: LoadState,
    public val append: LoadState,
) {

    public companion object {
        /**
         * All three states start at LoadState.Idle.DEFAULT.
         */
        public val EMPTY: LoadStates = LoadStates(
            refresh = LoadState.Idle.DEFAULT,
            prepend = LoadState.Idle.DEFAULT,
            append = LoadState.Idle.DEFAULT,
        )
    }
}
