package com.belretec.messenger.support

import androidx.compose.foundation.lazy.LazyItemScope

/** The receiver of a lazy list item's content (`item { }` / `itemWithDivider { }`). */
typealias LX0 = LazyItemScope
