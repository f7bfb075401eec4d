/*
 * Hand-written binding for the search layout. bind looks up every view once from the root,
 * including the views inside the toolbar, no-results and error includes. It returns them as typed
 * fields, grouped by include, so callers hold the binding instead of repeating findViewById.
 */
package com.belretec.messenger.support

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import no.norsatix.tienda.R

/** The views of dixa_fragment_search that SearchFragment2 binds (the layout's hand-written view binding). */
class DixaFragmentSearchBinding(
    val root: View,
    val rootLayout: View,
    val viewBackground: View,
    val includeInitSearch: Include,
    val includeNoResult: IncludeNoResult,
    val includeToolbar: SearchToolbar,
    val includeErrorContent: SearchErrorContent,
    val recyclerView: RecyclerView,
) {
    /**
     * The initial-search include exposes only its root view.
     */
    class Include(val root: View)
    class SearchToolbar(
        val root: View,
        val viewToolbarBackground: View,
        val layoutTopSection: View,
        val imageViewArrowBack: View,
        val textInputLayoutSearch: TextInputLayout,
        val editTextSearch: EditText,
    )
    class SearchErrorContent(val root: View, val buttonRefresh: Button)

    companion object {
        fun bind(root: View): DixaFragmentSearchBinding {
            // The include roots are found first, so their child views are looked up within each
            // include's own subtree.
            val toolbar = root.findViewById<View>(R.id.includeToolbar)!!
            val error = root.findViewById<View>(R.id.includeErrorContent)!!
            val noResult = root.findViewById<View>(R.id.includeNoResult)!!
            // Every lookup uses !!, so a layout missing any id fails when bind runs rather than on
            // first use. Each findViewById type is inferred from the constructor parameter it
            // fills.
            return DixaFragmentSearchBinding(
                root, root.findViewById(R.id.rootLayout)!!, root.findViewById(R.id.viewBackground)!!,
                Include(root.findViewById(R.id.includeInitSearch)!!),
                IncludeNoResult(noResult, noResult.findViewById(R.id.textViewNoResults)!!),
                SearchToolbar(
                    toolbar, toolbar.findViewById(R.id.viewToolbarBackground)!!, toolbar.findViewById(R.id.layoutTopSection)!!,
                    toolbar.findViewById(R.id.imageViewArrowBack)!!, toolbar.findViewById(R.id.textInputLayoutSearch)!!, toolbar.findViewById(R.id.editTextSearch)!!,
                ),
                SearchErrorContent(error, error.findViewById(R.id.buttonRefresh)!!),
                root.findViewById(R.id.recyclerView)!!,
            )
        }
    }
}

/** The search's no-results panel. */
class IncludeNoResult(val root: View, val textViewNoResults: TextView)
