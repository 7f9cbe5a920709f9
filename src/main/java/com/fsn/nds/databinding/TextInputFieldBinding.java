/*
 * Gives final handles to the parts of a Material text field: the TextInputLayout with its
 * TextInputEditText, btnRight, the message text and two plain Views. A subclass supplies them once
 * through the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the binding for a text input with its right action and message. The subclass passes the views in.
 */
public abstract class TextInputFieldBinding extends ViewDataBinding {
    public final View background;
    public final TextView btnRight;
    public final TextInputEditText edittext;
    public final View foreground;
    public final ConstraintLayout rootLayout;
    public final TextInputLayout textInputLayout;
    public final TextView txtMessage;

    /**
     * background and foreground are both plain Views, so exchanging those arguments compiles and
     * swaps which field holds which view.
     */
    public TextInputFieldBinding(Object bindingComponent, View root, View background, TextView btnRight, TextInputEditText edittext, View foreground, ConstraintLayout rootLayout, TextInputLayout textInputLayout, TextView txtMessage) {
        super(bindingComponent, root, 0);
        this.background = background;
        this.btnRight = btnRight;
        this.edittext = edittext;
        this.foreground = foreground;
        this.rootLayout = rootLayout;
        this.textInputLayout = textInputLayout;
        this.txtMessage = txtMessage;
    }
}
