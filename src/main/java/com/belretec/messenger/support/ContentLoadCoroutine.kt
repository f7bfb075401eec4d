/*
 * Fetches a content result, then either publishes it or hands a failure to the listener.
 */
package com.belretec.messenger.support

suspend fun ContentScope.loadContent(
    repository: ContentRepository<Any, Any>,
    request: ContentRequest,
    state: SelectionListener,
)
{
    val match = fetch(this) as ContentResult
    // Any bit of mask 0x21 is enough. For example, a success with flags 0x01 and one ready item is
    // neither published nor delivered.
    if (isSuccess(match) &&
      (match.flags and 0x21) != 0
    ) {
        // Publish only when no item is ready yet.
        if (match.items.none { (it as ContentItem).isReady() })
        {
            publish(this, repository, request, match)
            return
        }
    }
    // Only failures reach deliver; a success that isn't published ends here silently.
    if (!isSuccess(match))
        {
            deliver(this, state, match)
        }
}
