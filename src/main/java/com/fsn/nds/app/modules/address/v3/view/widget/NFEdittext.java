/*
 * An input row inflated from AddressInputFieldBinding that holds a TextInputLayout field, a
 * right-side label, an error line and two divider views. It watches its own field: each text
 * change hides the clear icon, picks the background for empty or filled text, clears any error and
 * reports action 2 with the trimmed text. Taps on the label and the bottom divider go through
 * ActionClickListener and come back as actions 3 and 1. Every action reaches the single
 * actionListener if one is set, and the row's drawable state is mirrored onto the top divider's
 * background.
 */
package com.fsn.nds.app.modules.address.v3.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cashfree.pg.ui.hidden.checkout.dialog.FocusDispatcher;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.widget.input.InputActionListener;
import com.fsn.nds.app.widgets.widget.input.InputWidget;
import com.fsn.nds.databinding.AddressInputFieldBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * This input row is built from AddressInputFieldBinding. It is its own TextWatcher and forwards text and
 * click events to a single actionListener.
 */
public class NFEdittext extends LinearLayout implements InputWidget, TextWatcher, InputActionListener {
    public static final int DEFAULT_ACTION = 0;
    public AddressInputFieldBinding binding;
    public InputActionListener actionListener;
    /**
     * Re-entry guard for drawableStateChanged.
     */
    public boolean updating;
    /**
     * Always true, set by the instance initializer; it gates everything onTextChanged does after
     * hiding the clear icon.
     */
    public final boolean emitChanges;
    /**
     * Non-error background for the top divider; setError(null) restores it, and onTextChanged
     * swaps it depending on whether text is present.
     */
    public int backgroundRes = R.drawable.app_nf_edittext_gray_background_radius_4dp;
    /**
     * Only stored by setOnFocusChangeListener; no method in this class reads it.
     */
    public OnFocusChangeListener focusListener;
    public ArrayList<OnFocusChangeListener> states;

    {
        emitChanges = true;
    }

    public NFEdittext(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public NFEdittext(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Always shows the label, even when disabling it; disabled means a muted color and no clicks
     * or focus.
     */
    public final void setRightEnabled(boolean enabled) {
        binding.titleText.setVisibility(VISIBLE);
        if (enabled) {
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryBrand));
        } else {
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_36));
        }
        binding.titleText.setClickable(enabled);
        binding.titleText.setFocusable(enabled);
    }

    public final void initView(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attached to this view, so binding must exist before any other method touches a child.
        binding = AddressInputFieldBinding.inflate(inflater, this, true);
        // Children's states, such as focus, join this view's drawable state, which
        // drawableStateChanged then copies to the top divider.
        setAddStatesFromChildren(true);
        // Label taps report action 3 only when the label has text; bottom divider taps report
        // action 1.
        binding.titleText.setOnClickListener(new ActionClickListener(this, 0));
        binding.dividerBottom.setOnClickListener(new ActionClickListener(this, 1));
        binding.inputField.addTextChangedListener(this);
        binding.inputField.setOnFocusChangeListener(new FocusDispatcher(this, 2));
    }

    /**
     * Null hides the error line and restores backgroundRes; any other value, even empty, shows it
     * with the error icon and error background. Each text change calls this with null, so typing
     * clears a shown error.
     */
    public final void setError(@Nullable final CharSequence error) {
        if (error == null) {
            binding.errorText.setVisibility(View.GONE);
            binding.dividerTop.setBackgroundResource(backgroundRes);
        } else {
            binding.errorText.setText(error);
            binding.errorText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_error_16dp, 0);
            binding.errorText.setVisibility(View.VISIBLE);
            binding.dividerTop.setBackgroundResource(R.drawable.app_nf_edittext_error_background_radius_4dp);
        }
    }

    @Override
    public final void drawableStateChanged() {
        // Skips calls made while an update is already running, so the state copy below cannot
        // recurse.
        if (!updating) {
            updating = true;
            super.drawableStateChanged();
            Drawable background = binding.dividerTop.getBackground();
            if (background != null) {
                // Copies this view's state, including the children's states, onto the divider
                // background so it can follow focus.
                background.setState(getDrawableState());
            }
            updating = false;
        }
    }

    public final void requestInputFocus() {
        binding.inputField.requestFocus();
    }

    public final void setProgressVisible(boolean visible) {
        // Each text change hides the clear icon.
        binding.clearIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Never null and always trimmed: "  12 Main St " gives "12 Main St", and a field without text
     * gives "".
     */
    @NonNull
    public String getText() {
        Editable editText = binding.inputField.getText();
        return editText == null ? "" : editText.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        setProgressVisible(false);
        if (emitChanges) {
            // Example: typing the first character switches to the bold-bottom background, and
            // deleting the last one switches back; setError(null) applies it, then
            // drawableStateChanged refreshes the divider state.
            backgroundRes = s.length() > 0 ?
                    R.drawable.app_nf_edittext_gray_background_radius_4dp_bottom_bold :
                    R.drawable.app_nf_edittext_gray_background_radius_4dp;
            setError(null);
            drawableStateChanged();
            // Trimmed text is sent, so adding a trailing space reports the same text again.
            notifyAction(2, s.toString().trim());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Dropped when no listener is set.
     */
    @Override
    public final void notifyAction(int actionType, String text) {
        if (actionListener != null) {
            actionListener.notifyAction(actionType, text);
        }
    }

    /**
     * Does not call super: the listener is only stored, so neither this layout nor the inner field
     * receives it here.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusListener = l;
    }

    public void setHint1(@Nullable CharSequence hint) {
    }

    public void setHintEnabled(boolean enabled) {
        binding.inputLayout.setHintEnabled(enabled);
    }

    /**
     * Hints are switched on around setHint and the previous setting is restored, so the value is
     * applied even while hints are off.
     */
    public void setHint2(@Nullable CharSequence hint) {
        boolean hintEnabled = binding.inputLayout.isHintEnabled();
        if (!hintEnabled) {
            binding.inputLayout.setHintEnabled(true);
        }
        binding.inputLayout.setHint(hint);
        binding.inputLayout.setHintEnabled(hintEnabled);
    }

    /**
     * Null or empty text hides the label; otherwise the label shows only while the input field has
     * focus.
     */
    public void setRightText(@Nullable CharSequence text) {
        binding.titleText.setText(text);
        if (text == null || text.length() == 0) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(binding.inputField.hasFocus() ? VISIBLE : GONE);
        }
    }

    public void setRightTextVisible(boolean visible) {
        binding.titleText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hint animation is off for this write, which still fires onTextChanged and so reports action
     * 2; with non-null text and an enabled field the cursor moves to the end.
     */
    public void setText(@Nullable CharSequence text) {
        binding.inputLayout.setHintAnimationEnabled(false);
        binding.inputField.setText(text);
        if (text != null && binding.inputField.isEnabled()) {
            binding.inputField.setSelection(binding.inputField.length());
        }
        binding.inputLayout.setHintAnimationEnabled(true);
    }

    public void setRightDrawable(@DrawableRes int res) {
        // Resource 0 removes the drawable without changing visibility or text; any other resource
        // replaces the label text and shows the label.
        boolean enable = res != 0;
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        if (enable) {
            binding.titleText.setText(null);
            binding.titleText.setVisibility(VISIBLE);
        }
    }

    public void setImeOptions(int options) {
        binding.inputField.setImeOptions(options);
    }

    public void setOnEditorActionListener(@Nullable TextView.OnEditorActionListener listener) {
        // Null is ignored, so an earlier listener cannot be removed this way.
        if (listener == null) return;
        binding.inputField.setOnEditorActionListener(listener);
    }

    public void setPrefix(@Nullable CharSequence text) {
    }

    public void setSingleLine(boolean singleLine) {
        binding.inputField.setSingleLine(singleLine);
    }

    public void setInputType(int inputType) {
        binding.inputField.setInputType(inputType);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.inputField.setEnabled(enabled);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        binding.inputField.setFocusable(focusable);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        // MARQUEE is ignored; any other value also removes the key listener, so the field stops
        // taking keyboard input.
        if (where == TextUtils.TruncateAt.MARQUEE) {
            return;
        }
        binding.inputField.setKeyListener(null);
        binding.inputField.setEllipsize(where);
    }

    public void setFilters(@NonNull InputFilter[] filters) {
        // Replaces all existing filters, including any length cap set earlier.
        binding.inputField.setFilters(filters);
    }

    public TextInputEditText getEdittext() {
        return binding.inputField;
    }

    @Nullable
    public CharSequence getMessage() {
        return binding.errorText.getText();
    }

    public void setChildrenStates(boolean enabled) {
        setAddStatesFromChildren(enabled);
    }

    public TextInputLayout getTextInputLayout() {
        return binding.inputLayout;
    }

    public void setActionListener(@Nullable InputActionListener listener) {
        this.actionListener = listener;
    }

    public void setActionType(@InputActionListener.ActionType int actionType) {
        // The bottom divider is shown only for action type 1, the action its tap reports.
        if (actionType != 1) {
            binding.dividerBottom.setVisibility(View.GONE);
        } else {
            binding.dividerBottom.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    public View getView() {
        return this;
    }
}
