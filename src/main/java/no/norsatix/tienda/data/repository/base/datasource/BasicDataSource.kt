package no.norsatix.tienda.data.repository.base.datasource

/**
 * Applies the change to the data source and suspends until the change reports completion.
 */
internal suspend fun <T> modifyAndWaitForData(change: DataSourceChange<T>, dataSource: BasicDataSource<T>): Boolean {
    // The await relies on whoever processes the change completing its deferred, otherwise this
    // call suspends indefinitely.
    dataSource.modifyData(change)
    return change.completion.await()
}
