/*
 * Builds an alert dialog's views in onCreate from content stored in an AlertController: message,
 * list, three buttons, title and icon. onCreate installs the controller's layout and picks a
 * custom or default top, content and button panel for each slot. It then fills or hides the
 * message, buttons and title. The panels left visible decide the spacers, list padding and scroll
 * indicators, and the list adapter and checked item are bound last. Controller fields must be set
 * before the dialog is created. setTitle writes to both the stored title and the live view, and
 * key events go to the scroll view first.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

import no.norsatix.tienda.R;

public final class AppAlertDialog extends CompatDialog implements DialogInterface {
    /**
     * Holds all dialog content read by onCreate; the title, message, buttons and list must be put
     * here before the dialog is created or they will not appear.
     */
    public final AlertController controller;

    public AppAlertDialog(Context context, int i) {
        super(context, resolveThemeId(context, i));
        // Created after the superclass constructor so it receives the dialog's own context and
        // window.
        this.controller = new AlertController(getContext(), this, getWindow());
    }

    /**
     * Returns the given id unchanged when its top byte is nonzero. For example, 0x7f0f0001 >>> 24
     * is 0x7f, so it is kept. Any value whose top byte is zero, such as 0, falls back to the
     * theme's alertDialogTheme attribute.
     */
    public static int resolveThemeId(Context context, int i) {
        if (((i >>> 24) & 255) >= 1) {
            return i;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        View view;
        Button button = null;
        int buttonMask;
        ListAdapter listAdapter;
        super.onCreate(bundle);
        AlertController alertController = this.controller;
        // The controller's layout must be the content first, because every later findViewById
        // searches inside it.
        alertController.mDialog.setContentView(alertController.mAlertDialogLayout);
        View parentPanel = alertController.mWindow.findViewById(R.id.parentPanel);
        View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        Window window = alertController.mWindow;
        // 131072 is FLAG_ALT_FOCUSABLE_IM, passed as both flags and mask so only that bit changes.
        window.setFlags(131072, 131072);
        // 8 is View.GONE, used for hiding throughout; the custom panel starts hidden.
        customPanel.setVisibility(8);
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        // resolvePanel chooses between the custom panel's child and the default panel's child for
        // each slot.
        ViewGroup topPanel = AlertController.resolvePanel(customTopPanel, defaultTopPanel);
        ViewGroup contentPanel = AlertController.resolvePanel(customContentPanel, defaultContentPanel);
        ViewGroup buttonPanel = AlertController.resolvePanel(customButtonPanel, defaultButtonPanel);
        NestedScrollView nestedScrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        alertController.mScrollView = nestedScrollView;
        // The scroll view should not take focus or join nested scrolling; the key handlers below
        // still drive it directly.
        nestedScrollView.setFocusable(false);
        alertController.mScrollView.setNestedScrollingEnabled(false);
        TextView textView = (TextView) contentPanel.findViewById(android.R.id.message);
        alertController.mMessageView = textView;
        if (textView != null) {
            CharSequence charSequence = alertController.mMessage;
            if (charSequence != null) {
                textView.setText(charSequence);
            } else {
                textView.setVisibility(8);
                alertController.mScrollView.removeView(alertController.mMessageView);
                if (alertController.mListView != null) {
                    ViewGroup parent = (ViewGroup) alertController.mScrollView.getParent();
                    int indexOfChild = parent.indexOfChild(alertController.mScrollView);
                    parent.removeViewAt(indexOfChild);
                    parent.addView(alertController.mListView, indexOfChild, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    contentPanel.setVisibility(8);
                }
            }
        }
        Button positiveButton = (Button) buttonPanel.findViewById(android.R.id.button1);
        alertController.mButtonPositive = positiveButton;
        View.OnClickListener buttonHandler = alertController.mButtonHandler;
        positiveButton.setOnClickListener(buttonHandler);
        // buttonMask records visible buttons as bits: positive 1, negative 2, neutral 4. A null or
        // empty label hides that button, so positive plus neutral gives 5.
        if (TextUtils.isEmpty(alertController.mButtonPositiveText)) {
            alertController.mButtonPositive.setVisibility(8);
            buttonMask = 0;
        } else {
            alertController.mButtonPositive.setText(alertController.mButtonPositiveText);
            alertController.mButtonPositive.setVisibility(0);
            buttonMask = 1;
        }
        Button negativeButton = (Button) buttonPanel.findViewById(android.R.id.button2);
        alertController.mButtonNegative = negativeButton;
        negativeButton.setOnClickListener(buttonHandler);
        if (TextUtils.isEmpty(alertController.mButtonNegativeText)) {
            alertController.mButtonNegative.setVisibility(8);
        } else {
            alertController.mButtonNegative.setText(alertController.mButtonNegativeText);
            alertController.mButtonNegative.setVisibility(0);
            buttonMask |= 2;
        }
        Button neutralButton = (Button) buttonPanel.findViewById(android.R.id.button3);
        alertController.mButtonNeutral = neutralButton;
        neutralButton.setOnClickListener(buttonHandler);
        if (TextUtils.isEmpty(alertController.mButtonNeutralText)) {
            alertController.mButtonNeutral.setVisibility(8);
        } else {
            alertController.mButtonNeutral.setText(alertController.mButtonNeutralText);
            alertController.mButtonNeutral.setVisibility(0);
            buttonMask |= 4;
        }
        TypedValue typedValue = new TypedValue();
        alertController.mContext.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        // Centering applies only when the theme's alertDialogCenterButtons resolves to nonzero
        // data.
        if (typedValue.data != 0) {
            // a single visible button is centered
            if (buttonMask == 1) {
                button = alertController.mButtonPositive;
            } else if (buttonMask != 2) {
                if (buttonMask == 4) {
                    button = alertController.mButtonNeutral;
                }
            } else {
                button = alertController.mButtonNegative;
            }
            // button stays null unless exactly one button is visible; masks such as 0, 3, 5, 6 or
            // 7 leave the layout untouched.
            if (button != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                // Gravity 1 is CENTER_HORIZONTAL; a weight of 0.5 keeps the lone button from
                // filling the row.
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5F;
                button.setLayoutParams(layoutParams);
            }
        }
        // With no visible buttons the whole button panel is hidden, which hasButtonPanel later
        // reads.
        if (buttonMask == 0) {
            buttonPanel.setVisibility(8);
        }
        if (alertController.mCustomTitleView != null) {
            // A custom title goes first in the top panel, full width and wrapped height, and
            // replaces the built-in title template.
            topPanel.addView(alertController.mCustomTitleView, 0, new ViewGroup.LayoutParams(-1, -2));
            window.findViewById(R.id.title_template).setVisibility(8);
        } else {
            alertController.mIconView = (ImageView) window.findViewById(android.R.id.icon);
            // An empty title or mShowTitle being false hides the template, the icon and the entire
            // top panel.
            if (TextUtils.isEmpty(alertController.mTitle) || !alertController.mShowTitle) {
                window.findViewById(R.id.title_template).setVisibility(8);
                alertController.mIconView.setVisibility(8);
                topPanel.setVisibility(8);
            } else {
                TextView titleView = (TextView) window.findViewById(R.id.alertTitle);
                alertController.mTitleView = titleView;
                titleView.setText(alertController.mTitle);
                Drawable drawable = alertController.mIcon;
                if (drawable != null) {
                    alertController.mIconView.setImageDrawable(drawable);
                } else {
                    // Without an icon, the title takes over the icon's padding so its text keeps
                    // the same inset.
                    alertController.mTitleView.setPadding(alertController.mIconView.getPaddingLeft(), alertController.mIconView.getPaddingTop(), alertController.mIconView.getPaddingRight(), alertController.mIconView.getPaddingBottom());
                    alertController.mIconView.setVisibility(8);
                }
            }
        }
        boolean hasCustomPanel = customPanel.getVisibility() != 8;
        // A missing top panel counts the same as a hidden one.
        boolean hasTopPanel = (topPanel == null || topPanel.getVisibility() == 8) ? false : true;
        boolean hasButtonPanel = buttonPanel.getVisibility() != 8;
        // The no-buttons spacer gives the content bottom room when the button panel is gone.
        if (!hasButtonPanel) {
            View spacerNoButtons = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (spacerNoButtons != null) {
                spacerNoButtons.setVisibility(0);
            }
        }
        if (hasTopPanel) {
            ViewGroup scrollView = alertController.mScrollView;
            if (scrollView != null) {
                scrollView.setClipToPadding(true);
            }
            // The title divider is shown only when a message or list sits below the title.
            view = (alertController.mMessage != null || alertController.mListView != null) ? topPanel.findViewById(R.id.titleDividerNoCustom) : null;
            if (view != null) {
                view.setVisibility(0);
            }
        } else {
            View spacerNoTitle = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (spacerNoTitle != null) {
                spacerNoTitle.setVisibility(0);
            }
        }
        AlertController.RecycleListView recycleListView = alertController.mListView;
        if (recycleListView instanceof AlertController.RecycleListView) {
            AlertController.RecycleListView listView = recycleListView;
            listView.getClass();
            // Padding changes only when the title or buttons are missing. The missing side takes
            // the list's no-title top padding or no-buttons bottom padding.
            if (!hasButtonPanel || !hasTopPanel) {
                listView.setPadding(listView.getPaddingLeft(), hasTopPanel ? listView.getPaddingTop() : listView.mPaddingTopNoTitle, listView.getPaddingRight(), hasButtonPanel ? listView.getPaddingBottom() : listView.mPaddingBottomNoButtons);
            }
        }
        if (!hasCustomPanel) {
            ViewGroup scrollContainer = alertController.mListView;
            if (scrollContainer == null) {
                scrollContainer = alertController.mScrollView;
            }
            if (scrollContainer != null) {
                // Bit 1 asks for a top indicator when a title is shown, and bit 2 asks for a
                // bottom one when buttons are shown. Title plus buttons gives 3, and mask 3 covers
                // both bits.
                int indicators = (hasButtonPanel ? 2 : 0) | (hasTopPanel ? 1 : 0);
                View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
                View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
                WeakHashMap weakHashMap = ViewCompatUtil.animatorMap;
                ViewCompatApi23.setScrollIndicators(scrollContainer, indicators, 3);
                if (indicatorUp != null) {
                    // The layout's own indicator views are taken out of the content panel once the
                    // container draws its indicators.
                    contentPanel.removeView(indicatorUp);
                }
                if (indicatorDown != null) {
                    contentPanel.removeView(indicatorDown);
                }
            }
        }
        if (alertController.mListView != null && (listAdapter = alertController.mAdapter) != null) {
            alertController.mListView.setAdapter(listAdapter);
            int checkedItem = alertController.mCheckedItem;
            // A checked item of -1 or lower means nothing is preselected; otherwise the item is
            // checked and scrolled into view.
            if (checkedItem > -1) {
                alertController.mListView.setItemChecked(checkedItem, true);
                alertController.mListView.setSelection(checkedItem);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The scroll view gets the key first, for example to scroll with arrow keys. Only keys it
        // does not consume reach the default dialog handling.
        NestedScrollView nestedScrollView = this.controller.mScrollView;
        return (nestedScrollView == null || !nestedScrollView.executeKeyEvent(keyEvent)) ? super.onKeyDown(i, keyEvent) : true;
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        NestedScrollView nestedScrollView = this.controller.mScrollView;
        return (nestedScrollView == null || !nestedScrollView.executeKeyEvent(keyEvent)) ? super.onKeyUp(i, keyEvent) : true;
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        AlertController alertController = this.controller;
        // Storing the title lets onCreate use it. mTitleView exists only after onCreate, so
        // earlier calls just store the title.
        alertController.mTitle = charSequence;
        TextView textView = alertController.mTitleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }
}
