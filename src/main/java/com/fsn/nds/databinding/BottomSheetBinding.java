/*
 * Gives typed access to a bottom sheet's views: two buttons, a content layout inside a
 * coordinator, an item list, a toolbar, and message and title texts. All of these are final and
 * are set once by the constructor from views a subclass has already found. Only footer is a plain
 * field, which the subclass fills afterwards, so it stays null until then.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class BottomSheetBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout contentLayout;
    public final CoordinatorLayout content;
    public final RecyclerView itemsRecycler;
    public final Toolbar toolbar;
    public final MaterialTextView messageText;
    public final MaterialTextView titleText;
    /** The footer holding the two buttons (slot 6 of the layout). */
    public View footer;

    public BottomSheetBinding(Object _bindingComponent, View _root,
        Button primaryButton, Button secondaryButton, LinearLayout contentLayout,
        CoordinatorLayout content, RecyclerView itemsRecycler,
        Toolbar toolbar, MaterialTextView messageText,
        MaterialTextView titleText) {
        // Passing 0 tells ViewDataBinding that no observable fields are tracked, so these views
        // change only when code sets them.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.content = content;
        this.itemsRecycler = itemsRecycler;
        this.toolbar = toolbar;
        this.messageText = messageText;
        this.titleText = titleText;
    }

}
