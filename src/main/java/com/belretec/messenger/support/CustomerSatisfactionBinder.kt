/*
 * Builds the view binding for the customer-satisfaction chat item from an inflated root view.
 * invoke looks up each required child by ID in a fixed order and casts it to its expected widget
 * type. It stops at the first absent one, throwing through notRequiredId with that ID's resource
 * name. Only when every lookup succeeds does it construct the item binding, wrapping the included
 * add-comment layout in its own nested binding. The class is a function reference, shared as the
 * BINDER instance, so it can be passed wherever a function from View to this binding is expected.
 */
package com.belretec.messenger.support

import android.view.View
import com.belretec.messenger.chat.databinding.DixaItemCustomerSatisfactionBinding
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.card.MaterialCardView
import no.norsatix.tienda.R

/**
 * Constructor arguments describe the referenced function to FunctionReferenceBase: arity, owning
 * class, name, JVM signature and flags. BINDER is the one instance built from them.
 */
class CustomerSatisfactionBinder(
    arity: Int,
    receiver: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceBase(arity, receiver, name, signature, flags),
    Function1<View, DixaItemCustomerSatisfactionBinding> {
        /**
         * Lookups follow the alphabetical order of the ID names. When several views are missing,
         * the exception names only the alphabetically first one, not all of them.
         */
        override operator fun invoke(
            view: View
        ): DixaItemCustomerSatisfactionBinding {
            // The nullable cast lets a missing view through as null. A view with this ID but of
            // another type throws ClassCastException here instead of the missing-view error.
            val agentPhotoView = ViewLookup.findChildViewById(R.id.agentPhotoView, view) as AgentPhotoView?
            if (agentPhotoView == null) {
                // notRequiredId returns Nothing, so each missing-view branch type-checks as a
                // binding result and ends the call by throwing a NullPointerException.
                return notRequiredId(view, R.id.agentPhotoView)
            } else {
                val cardViewSelectedButtonBackground =
                    ViewLookup.findChildViewById(R.id.cardViewSelectedButtonBackground, view) as MaterialCardView?
                if (cardViewSelectedButtonBackground == null) {
                    return notRequiredId(view, R.id.cardViewSelectedButtonBackground)
                } else {
                    val constraintLayoutButtonContainer =
                        ViewLookup.findChildViewById(R.id.constraintLayoutButtonContainer, view) as ConstraintLayout?
                    return if (constraintLayoutButtonContainer == null) {
                        notRequiredId(view, R.id.constraintLayoutButtonContainer)
                    } else {
                        // The five icon views and five label views are separate IDs checked one by
                        // one. A layout missing any single one fails even when the others exist.
                        val imageViewIconFifth =
                            ViewLookup.findChildViewById(R.id.imageViewIconFifth, view) as ImageView?
                        if (imageViewIconFifth == null) {
                            notRequiredId(view, R.id.imageViewIconFifth)
                        } else {
                            val imageViewIconFirst =
                                ViewLookup.findChildViewById(R.id.imageViewIconFirst, view) as ImageView?
                            if (imageViewIconFirst == null) {
                                notRequiredId(view, R.id.imageViewIconFirst)
                            } else {
                                val imageViewIconFourth =
                                    ViewLookup.findChildViewById(R.id.imageViewIconFourth, view) as ImageView?
                                if (imageViewIconFourth == null) {
                                    notRequiredId(view, R.id.imageViewIconFourth)
                                } else {
                                    val imageViewIconSecond =
                                        ViewLookup.findChildViewById(R.id.imageViewIconSecond, view) as ImageView?
                                    if (imageViewIconSecond == null) {
                                        notRequiredId(view, R.id.imageViewIconSecond)
                                    } else {
                                        val imageViewIconThird =
                                            ViewLookup.findChildViewById(R.id.imageViewIconThird, view) as ImageView?
                                        if (imageViewIconThird == null) {
                                            notRequiredId(view, R.id.imageViewIconThird)
                                        } else {
                                            val imageViewSelectedButtonIcon =
                                                ViewLookup.findChildViewById(R.id.imageViewSelectedButtonIcon, view) as ImageView?
                                            if (imageViewSelectedButtonIcon == null) {
                                                notRequiredId(view, R.id.imageViewSelectedButtonIcon)
                                            } else {
                                                // The include root is fetched as a plain View with
                                                // no cast, because only its presence is checked
                                                // before it goes to AddCommentBinding.
                                                val includeAddComment =
                                                    ViewLookup.findChildViewById(R.id.includeAddComment, view)
                                                if (includeAddComment == null) {
                                                    notRequiredId(view, R.id.includeAddComment)
                                                } else {
                                                    // The item binding receives this nested binding, not
                                                    // the raw include view.
                                                    val addCommentBinding =
                                                        AddCommentBinding.bind(includeAddComment)
                                                    val textViewButtonLabelFifth =
                                                        ViewLookup.findChildViewById(R.id.textViewButtonLabelFifth, view) as TextView?
                                                    if (textViewButtonLabelFifth == null) {
                                                        notRequiredId(view, R.id.textViewButtonLabelFifth)
                                                    } else {
                                                        val textViewButtonLabelFirst =
                                                            ViewLookup.findChildViewById(R.id.textViewButtonLabelFirst, view) as TextView?
                                                        if (textViewButtonLabelFirst == null) {
                                                            notRequiredId(view, R.id.textViewButtonLabelFirst)
                                                        } else {
                                                            val textViewButtonLabelFourth =
                                                                ViewLookup.findChildViewById(R.id.textViewButtonLabelFourth, view) as TextView?
                                                            if (textViewButtonLabelFourth == null) {
                                                                notRequiredId(view, R.id.textViewButtonLabelFourth)
                                                            } else {
                                                                val textViewButtonLabelSecond =
                                                                    ViewLookup.findChildViewById(R.id.textViewButtonLabelSecond, view) as TextView?
                                                                if (textViewButtonLabelSecond == null) {
                                                                    notRequiredId(view, R.id.textViewButtonLabelSecond)
                                                                } else {
                                                                    val textViewButtonLabelThird =
                                                                        ViewLookup.findChildViewById(R.id.textViewButtonLabelThird, view) as TextView?
                                                                    if (textViewButtonLabelThird == null) {
                                                                        notRequiredId(view, R.id.textViewButtonLabelThird)
                                                                    } else {
                                                                        // textViewTitle is the last lookup. Reaching its
                                                                        // else branch means every required child exists with
                                                                        // the expected type.
                                                                        val textViewTitle =
                                                                            ViewLookup.findChildViewById(R.id.textViewTitle, view) as TextView?
                                                                        return if (textViewTitle == null) {
                                                                            notRequiredId(view, R.id.textViewTitle)
                                                                        } else {
                                                                            // The root itself is cast to FrameLayout, so a root
                                                                            // of another type throws ClassCastException, but
                                                                            // only after all children were found. The remaining
                                                                            // arguments follow the lookup order.
                                                                            DixaItemCustomerSatisfactionBinding(
                                                                                view as FrameLayout,
                                                                                agentPhotoView,
                                                                                cardViewSelectedButtonBackground,
                                                                                imageViewIconFifth,
                                                                                imageViewIconFirst,
                                                                                imageViewIconFourth,
                                                                                imageViewIconSecond,
                                                                                imageViewIconThird,
                                                                                imageViewSelectedButtonIcon,
                                                                                addCommentBinding,
                                                                                textViewButtonLabelFifth,
                                                                                textViewButtonLabelFirst,
                                                                                textViewButtonLabelFourth,
                                                                                textViewButtonLabelSecond,
                                                                                textViewButtonLabelThird,
                                                                                textViewTitle
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Fails the binding with the resource name of the first required view that is absent.
        private fun notRequiredId(view: View, id: Int): Nothing {
            // getResourceName returns the fully qualified package:type/entry form. An ID unknown
            // to these resources makes it throw Resources.NotFoundException instead of the
            // NullPointerException below.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * BINDER describes a one-argument function named bind on the binding class, taking a View
         * and returning the binding. One shared instance suffices because invoke keeps no state
         * between calls.
         */
        companion object {
            @JvmField
            val BINDER: CustomerSatisfactionBinder =
                CustomerSatisfactionBinder(
                    1,
                    DixaItemCustomerSatisfactionBinding::class.java,
                    "bind",
                    "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemCustomerSatisfactionBinding;",
                    0
                )
        }
}
