/*
 * A paginated result counts as finished once it holds data or an error.
 */
package no.norsatix.tienda.data.repository.shoplist

internal class InitializeCompletionCheck{
    suspend operator fun invoke(result: PaginatedShopList.Result): Boolean {
        return result.data != null || result.error != null
    }
}
