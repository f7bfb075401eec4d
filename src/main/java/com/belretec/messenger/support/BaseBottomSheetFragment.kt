/*
 * Gives bottom sheets a shared frame: onCreateView inflates a base FrameLayout, then inflates the
 * subclass's layoutResId into it, so subclass content always sits inside that frame. Koin lookups
 * go through KoinHolder, and dragging the sheet is switched off.
 */
package com.belretec.messenger.support

import org.koin.core.Koin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import no.norsatix.tienda.R

abstract class BaseBottomSheetFragment(val layoutResId: Int) : BottomSheetDialogFragment(), BackPressHandler, KoinComponent {
  override fun getKoin(): Koin = KoinHolder.koin()

  override val isDraggable: Boolean
    get() = false

  // First view built from the base container
  val container: View
    get() = requireView().findViewById<ViewGroup>(R.id.baseFragmentContainer).let {
      ListUtils.build(ContainerViewBuilder(it)) as View
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The base layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
    val rootView = (inflater.inflate(
      R.layout.dixa_base_fragment_layout,
      container,
      false,
    ) ?: throw NullPointerException("rootView")) as FrameLayout

    inflater.inflate(
      layoutResId,
      rootView,
      true
    )

    return rootView
  }
}
