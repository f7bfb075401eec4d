/*
 * Models the sign-up screen as its current step plus the form, loading flags and per-input errors;
 * a step is either a numbered Page or an Information notice.
 */
package no.norsatix.tienda.feature.authentication.model

data class SignUpState(
    val current: State,
    val form: SignUpForm = SignUpForm(),
    val isSearching: Boolean = false,
    val isLoading: Boolean = false,
    val errorStates: Map<AuthInput, String>? = null,
    val error: String? = null
) {
    sealed interface State {
        /**
         * Pages give their ordinal (Address 0 to Password 4); every Information state gives -1.
         */
        val index get() = when (this) {
            is Page -> ordinal
            is Information -> -1
        }

        sealed class Information : State {
            data object Confirmation : Information()
            data object SubscribedAddress : Information()
            data object InvalidAddress : Information()
            data class TooYoung(val age: Int) : Information()
        }

        enum class Page : State {
            Address, Contact, Name, Birth, Password;

            companion object {
                val lastIndex = Page.entries.last().ordinal
                val firstIndex = Page.entries.first().ordinal
            }
        }
    }

    /**
     * True whenever current is a Page, since no ordinal exceeds lastIndex (4); false for any
     * Information state.
     */
    fun hasNext() = current is State.Page && current.ordinal <= State.Page.lastIndex
}
