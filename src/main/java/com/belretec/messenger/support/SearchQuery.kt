/*
 * Groups the session token, company id and FindArticlesPost body of one article search.
 */
package com.belretec.messenger.support

import com.belretec.knowledgebase.model.elevio.FindArticlesPost

data class SearchQuery(val sessionToken: String, val companyId: String, val body: FindArticlesPost)
