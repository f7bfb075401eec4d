/*
 * Replaces any paginated result with a default-constructed Result and ignores its input. The
 * logout path uses it to clear the list.
 */
package no.norsatix.tienda.data.repository.shoplist

internal object ResetResultListFunction : (PaginatedShopList.Result) -> PaginatedShopList.Result {

    override fun invoke(result: PaginatedShopList.Result): PaginatedShopList.Result {
        return PaginatedShopList.Result()
    }
}
