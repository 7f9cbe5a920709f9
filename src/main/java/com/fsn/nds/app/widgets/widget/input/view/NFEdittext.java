/*
 * A LinearLayout that wraps a text field, a right-hand button, a tappable foreground overlay, a
 * message line and a background view, all reached through binding. Edits, right-button taps and
 * overlay taps become notifyAction calls with codes 2, 3 and 1, and these are forwarded to
 * actionListener when one is set. Callers drive the look through setters: updateStatus locks or
 * unlocks the field, showError toggles the error line and background, and drawableStateChanged
 * copies the combined child state onto the background drawable.
 */
package com.fsn.nds.app.widgets.widget.input.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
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
import androidx.databinding.DataBindingUtil;

import com.cashfree.pg.ui.hidden.checkout.dialog.FocusDispatcher;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.widget.input.InputActionListener;
import com.fsn.nds.app.widgets.widget.input.InputWidget;
import com.fsn.nds.databinding.TextInputFieldBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class NFEdittext extends LinearLayout implements InputWidget, TextWatcher, InputActionListener {
	/**
	 * When false, edits are not reported as action 2.
	 */
	public boolean notifyTextChanges = true;
	/**
	 * True while drawableStateChanged runs, so a nested call returns at once instead of recursing.
	 */
	public boolean updatingState;
	public TextInputFieldBinding binding;
	/**
	 * The single receiver of every action code; when it is null, nothing is reported.
	 */
	public InputActionListener actionListener;

	public NFEdittext(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	public NFEdittext(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(attrs);
	}

	/**
	 * When valid, the message appears in the right button as green, non-clickable text and the
	 * field is disabled. When invalid, the button is hidden and the field is re-enabled; the
	 * message is not used.
	 */
	public final void updateStatus(String message, boolean isValid){
		if(isValid){
			binding.btnRight.setVisibility(View.VISIBLE);
			binding.btnRight.setText(message);
			binding.btnRight.setClickable(false);
			binding.btnRight.setFocusable(false);
			binding.btnRight.setTextColor(ContextCompat.getColor(getContext(), R.color.kelly_green));
			binding.edittext.setEnabled(false);
			binding.edittext.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_24));
		} else {
			binding.btnRight.setVisibility(View.GONE);
			binding.btnRight.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_36));
			binding.edittext.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue));
			binding.edittext.setEnabled(true);
		}
	}

	public final void initViews(AttributeSet attrs){
		final LayoutInflater from = LayoutInflater.from(getContext());
		// Every other method dereferences binding, so it must be assigned before the listeners
		// below are attached.
		binding = DataBindingUtil.inflate(from, R.layout.app_widget_edittext, this, true);
		// Makes this layout's drawable state include its children's, such as focus in the field,
		// which drawableStateChanged then passes to the background.
		setAddStatesFromChildren(true);
		binding.btnRight.setOnClickListener(new ActionClickListener(this, 0));
		binding.foreground.setOnClickListener(new ActionClickListener(this, 1));
		binding.edittext.addTextChangedListener(this);
		binding.edittext.setOnFocusChangeListener(new FocusDispatcher(this, 12));
	}

	public final void showError(CharSequence errorText) {
		// A null argument hides the message line and restores the gray background. Any other text
		// is shown with a trailing error icon on the error background.
		if (errorText == null) {
			binding.txtMessage.setVisibility(View.GONE);
			binding.background.setBackgroundResource(R.drawable.app_nf_edittext_gray_background);
		} else {
			binding.txtMessage.setText(errorText);
			binding.txtMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_error_16dp, 0);
			binding.txtMessage.setVisibility(View.VISIBLE);
			binding.background.setBackgroundResource(R.drawable.app_nf_edittext_error_background);
		}
	}

	@Override
	public final void drawableStateChanged() {
		if(!updatingState){
			updatingState = true;
			super.drawableStateChanged();
			// The background view's drawable follows this layout's merged state rather than its
			// own.
			Drawable d = binding.background.getBackground();
			if (d != null) {
				d.setState(getDrawableState());
			}
			updatingState = false;
		}
	}

	@Override
	public final void notifyAction(int action, String text){
		final InputActionListener listener = this.actionListener;
		if(listener!=null){
			listener.notifyAction(action, text);
		}
	}

	@NonNull
	public View getView() {
		return this;
	}

	public void setFilters(@NonNull InputFilter[] filters) {
		binding.edittext.setFilters(filters);
	}

	public void setText(@Nullable CharSequence text) {
		final TextInputLayout til = binding.textInputLayout;
		// Hint animation is switched off while text is set, so a value set in code moves the
		// floating hint without animating; it is switched back on afterwards.
		til.setHintAnimationEnabled(false);
		final TextInputEditText edit = binding.edittext;
		edit.setText(text);
		if(text!=null){
			edit.setSelection(edit.length());
		}
		til.setHintAnimationEnabled(true);
	}

	@NonNull
	public String getText() {
		final Editable _t = binding.edittext.getText();
		// Trimmed, and "" rather than null when the field has no Editable.
		return _t == null ? "" : _t.toString().trim();
	}

	public void setPrefix(@Nullable CharSequence text) {
	}

	public void setRightDrawable(@DrawableRes int icon) {
		// An icon of 0 removes the drawable but leaves the button's text and visibility unchanged.
		// Any other icon clears the text and shows the button.
		final boolean between = icon != 0;
		binding.btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
		if(between){
			binding.btnRight.setText(null);
			binding.btnRight.setVisibility(View.VISIBLE);
		}
	}

	public void setRightText(@Nullable CharSequence text) {
		// Null or empty text hides the button.
		if (text == null || text.length() == 0) {
			binding.btnRight.setVisibility(View.GONE);
		} else {
			binding.btnRight.setVisibility(View.VISIBLE);
			binding.btnRight.setText(text);
		}
	}

	public void setActionType(@InputActionListener.ActionType int type) {
		// Only type 1 shows the overlay, whose tap sends action 1.
		if(type == 1){
			binding.foreground.setVisibility(View.VISIBLE);
		} else {
			binding.foreground.setVisibility(View.GONE);
		}
	}

	public final void setRightTextActive(boolean active) {
		// The button is always shown. When active it uses the secondaryBrand colour and can be
		// clicked and focused; when inactive it is muted and inert.
		binding.btnRight.setVisibility(VISIBLE);
		if(active){
			binding.btnRight.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryBrand));
		} else {
			binding.btnRight.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_36));
		}
		binding.btnRight.setClickable(active);
		binding.btnRight.setFocusable(active);
	}

	public void setInputType(int inputType) {
		binding.edittext.setInputType(inputType);
	}

	public void setHint1(@Nullable CharSequence text) {
	}

	public void setHint2(@Nullable CharSequence text) {
		binding.textInputLayout.setHint(text);
	}

	public void setHintEnabled(boolean enabled) {
		binding.textInputLayout.setHintEnabled(enabled);
	}

	public void setChildrenStates(boolean children) {
		setAddStatesFromChildren(children);
	}

	public void setActionListener(@Nullable InputActionListener listener) {
		this.actionListener = listener;
	}

	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
		// The inner field must follow as well, because it is the view that actually takes focus.
		binding.edittext.setFocusable(focusable);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if(notifyTextChanges){
			// The text is sent trimmed, so an edit that only adds surrounding spaces sends the
			// same value again.
			notifyAction(2, s.toString().trim());
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	public void setOnEditorActionListener(@Nullable TextView.OnEditorActionListener listener) {
		final TextInputEditText edit = binding.edittext;
		// A null listener is ignored, so any earlier listener stays in place.
		if(listener==null){
			return;
		}
		edit.setOnEditorActionListener(listener);
	}

}
