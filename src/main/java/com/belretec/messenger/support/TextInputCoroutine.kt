/*
 * Reads the search bar's text once and collects the view model's state for that query.
 */
package com.belretec.messenger.support

import android.text.Editable
import androidx.appcompat.widget.AppCompatEditText

suspend fun SearchFragment2.textInputCoroutine(binding: SearchFragmentBinding) {
    val viewModel = viewModel
    val query: Editable? = (binding.searchBar.searchInput as AppCompatEditText).text
    viewModel.observeState(
        query.toString(),
    ).collectWith(
        UploadResultCoroutine(this, null),
    )
}
