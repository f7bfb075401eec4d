/*
 * Loads one page of complaint reasons from the adapter's data source and repackages it as a
 * PagedSource page, keeping its data and item counts but clearing a key when an empty result was
 * loaded in that key's direction.
 */
package com.belretec.messenger.support

private suspend fun loadReasons(
    source: PagedSourceAdapter,
    request: PageDataSource.Request,
    strategy: PagedSource.Params,
): PagedSource.Outcome.Page {
    val complaintReasons: PageDataSource.Result = source.dataSource
        .load() as PageDataSource.Result
    return PagedSource.Outcome.Page(
        complaintReasons.data,
        prevKey = if (complaintReasons.data.isEmpty() && strategy is PagedSource.Params.Before) {
            null
        } else {
            complaintReasons.prevKey
        },
        nextKey = if (complaintReasons.data.isEmpty() && strategy is PagedSource.Params.After) {
            null
        } else {
            complaintReasons.nextKey
        },
        itemsBefore = complaintReasons.itemsBefore,
        itemsAfter = complaintReasons.itemsAfter,
    )
}
