/*
 * Wraps each subclass layout, named by layoutRes, inside a shared base layout, resolves Koin
 * lookups through KoinHolder, and ties LiveData and Flow observation to the view lifecycle, so
 * those helpers need the view to exist. One flag, kept across setCollapsed calls, decides whether
 * a status snackbar appears.
 */
package com.belretec.messenger.support

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import androidx.core.view.children
import androidx.lifecycle.LiveData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import no.norsatix.tienda.R
import kotlin.properties.ReadOnlyProperty
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseFragment(
    val layoutRes: Int
) : Fragment(), BackPressHandler, KoinComponent {
    
    private var collapsed: Boolean = false
    
    override fun isPopEnabled(): Boolean {
        return false
    }

    override fun getKoin(): Koin {
        return KoinHolder.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base layout's root must be a FrameLayout or the cast throws ClassCastException; the
        // subclass layout is attached to it, so that frame becomes the fragment's view.
        val rootView = inflater.inflate(R.layout.dixa_base_fragment_layout, container, false)
            ?: throw NullPointerException("rootView")
        val layout = rootView as FrameLayout
        inflater.inflate(layoutRes, layout, true)
        return layout
    }

    fun getBaseContainer(): View? {
        val container: ViewGroup =
            requireView().findViewById<ViewGroup>(R.id.baseFragmentContainer)!!
        return container.children.first()
    }

    fun requireBaseContainer(): View = getBaseContainer()!!

    /** The view's binding, made by [factory] from this fragment's current view. */
    fun <T> viewBinding(factory: (BaseFragment) -> T): ReadOnlyProperty<BaseFragment, T> = ReadOnlyProperty { _, _ -> factory(this) }

    fun <T> LiveData<T>.observeLiveData(observeAction: (T) -> Unit) {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and a recreated
        // view does not get duplicate callbacks.
        observe(viewLifecycleOwner) { observeAction(it) }
    }

    /** Runs [collectAction] with each value of [flow] while the view exists. */
    fun <T> observeFlow(flow: Flow<T>, collectAction: (T) -> Unit) {
        // Collection is cancelled only when the view is destroyed, not while it is merely stopped.
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { collectAction(it) } }
    }

    fun LiveData<*>.subscribe(subscribeAction: (Any?) -> Unit) {
        observe(viewLifecycleOwner) { subscribeAction(it) }
    }

    fun setCollapsed(container: ViewGroup, isCollapsed: Boolean) {
        // collapsed starts false. Trace: setCollapsed(c, false) passes, sets collapsed to true and
        // shows the offline icon indefinitely. A later setCollapsed(c, true) passes because
        // collapsed is true, resets it to false and briefly shows the online icon. Another
        // setCollapsed(c, true) is then skipped, while every false call shows the offline snackbar
        // again.
        if (collapsed || !isCollapsed) {
            collapsed = !isCollapsed

            val duration: Int
            val iconRes: Int
            val messageRes: Int
            if (isCollapsed) {
                duration = Snackbar.LENGTH_SHORT
                iconRes = R.drawable.dixa_ic_snackbar_online
                messageRes = 2131886758
            } else {
                duration = Snackbar.LENGTH_INDEFINITE
                iconRes = R.drawable.dixa_ic_snackbar_offline
                messageRes = 2131886757
            }

            val snackbar = CustomSnackbar.get(
                container,
                duration
            )
            (snackbar.binding.iconView as ImageView).setImageResource(iconRes)
            snackbar.setMessageRes(messageRes)
            snackbar.show()
            snackbar.animateIn()
        }
    }

    companion object {
        @JvmStatic
        fun showSnackbarResource(fragment: BaseFragment, i: Int, container: ViewGroup) {
            val snackbar = CustomSnackbar.get(
                container,
                Snackbar.LENGTH_SHORT
            )
            (snackbar.binding.iconView as ImageView).setImageResource(R.drawable.dixa_ic_snackbar_offline)
            snackbar.setMessageRes(i)
            snackbar.show()
            snackbar.animateIn()
        }

        @JvmStatic
        fun showSnackbar(textMessage: String, i: Int, container: ViewGroup) {
            val snackbar = CustomSnackbar.get(
                container,
                Snackbar.LENGTH_INDEFINITE
            )
            (snackbar.binding.iconView as ImageView).setImageResource(i)
            (snackbar.binding.textView as TextView).setText(textMessage)
            snackbar.show()
            snackbar.animateIn()
        }
    }
}
