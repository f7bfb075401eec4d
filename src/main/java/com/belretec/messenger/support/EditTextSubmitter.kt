/*
 * Reads the search bar's text and passes it to the view model's loadSettings. It then suspends
 * while collecting the resulting flow with a SearchResultHandler for the fragment.
 */
package com.belretec.messenger.support

import androidx.appcompat.widget.AppCompatEditText

class EditTextSubmitter(private val viewModel: SearchFragment, private val binding: SearchViewBinding) {
    suspend fun submit() {
        val loadInput = viewModel.viewModel.loadSettings(
            (binding.searchBar.input as AppCompatEditText).text.toString()
        )
        FlowCollection.collect(loadInput, SearchResultHandler(viewModel, null))
    }
}
