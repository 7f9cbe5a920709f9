/*
 * Wraps a data-bound edit-text layout and reports user actions as numeric codes to a single
 * InputActionListener. The layout has a right label, action, clear and counter views, a loader, a
 * description and a message line. Every text change runs onTextChanged, which refreshes the
 * counter and clear button, picks the background for empty or filled text, restores the normal
 * message state, runs the optional TextValidator and sends code 2 with the trimmed text. The
 * validator answers through onResult, which only stores the result; showErrorIfAny displays it
 * later. Both constructors run initViews, which creates binding; nearly every other method
 * dereferences binding.
 */
package com.fsn.nds.app.widgets.widget.input.impl2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.widget.input.InputActionListener;
import com.fsn.nds.app.widgets.widget.input.InputWidget;
import com.fsn.nds.app.widgets.widget.input.validator.TextValidator;
import com.fsn.nds.app.widgets.widget.input.validator.ValidationListener2;
import com.fsn.nds.app.widgets.widget.input.validator.ValidationRule;
import com.fsn.nds.databinding.EditTextSheetBindingBase;

public class NFEdittext extends LinearLayout implements InputWidget, InputWidget.InputStateListener, InputWidget.InputMarker,
        TextWatcher, InputActionListener, ValidationListener2 {

    /**
     * One Fade is reused by every showMessage call to animate visibility changes inside this
     * layout.
     */
    public final Fade fadeTransition = new Fade();
    /**
     * Receives the isValid flag from onResult, so true here means the last validation passed.
     */
    public boolean error;
    public CharSequence errorMessage;
    public TextValidator validator;
    /**
     * When false, onTextChanged stops forwarding action code 2 to the listener.
     */
    public boolean notifyActions = true;
    /**
     * Tells showMessage(null) whether to bring the description back; showing an error message
     * clears it.
     */
    public boolean hasDescription;
    // Guards against re-entering drawableStateChanged while the background state is updated.
    public boolean inDrawableState;
    public InputActionListener actionListener;
    public ValidationRule validation;
    public EditTextSheetBindingBase binding;
    /**
     * Background that showMessage(null) restores. onTextChanged uses the plain variant for empty
     * text and switches to the bold-bottom variant once any character is typed.
     */
    public int backgroundRes = R.drawable.app_nf_edittext_dark_navy_blue_background;
    /**
     * Zero or negative makes the counter show only the length. A positive value formats length and
     * limit: for example, 7 characters with limit 50 fill label_app_edittext_counter with 7 and
     * 50. This value does not limit what can be typed.
     */
    public int counterMaxLength = -1;
    public boolean clearable = false;
    public int messageVisibility = View.GONE;
    public View.OnFocusChangeListener focusListener;
    public static final int NO_VALUE = 0;

    public NFEdittext(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public NFEdittext(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void requestInputFocus() {
        this.binding.editText.requestFocus();
    }

    @Override
    public final void clearFocus() {
        if (hasFocus()) {
            this.binding.editText.clearFocus();
        }
    }

    /**
     * Always makes the right label visible. When enabled it uses the theme's colorSecondaryBrand
     * if that resolves to a resource id, otherwise secondaryBrand; when disabled it uses
     * dark_navy_blue_36. Clickability and focusability follow the flag, so a disabled label
     * ignores taps.
     */
    public final void setRightEnabled(boolean enabled) {
        this.binding.txtRight.setVisibility(View.VISIBLE);
        TextView textView;
        if (enabled) {
            TypedValue typedValue = new TypedValue();
            boolean found = getContext().getTheme().resolveAttribute(R.attr.colorSecondaryBrand, typedValue, true);
            textView = this.binding.txtRight;
            Context context = getContext();
            int color = R.color.secondaryBrand;
            if (found && typedValue.resourceId > 0) {
                color = typedValue.resourceId;
            }
            textView.setTextColor(ContextCompat.getColor(context, color));
        } else {
            this.binding.txtRight.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_36));
        }
        this.binding.txtRight.setClickable(enabled);
        this.binding.txtRight.setFocusable(enabled);
    }

    @Override
    public final void drawableStateChanged() {
        // The flag stops a nested call from re-entering while the state is being pushed, so the
        // copy happens once per call.
        if (!this.inDrawableState) {
            this.inDrawableState = true;
            super.drawableStateChanged();
            // Copies this layout's drawable state onto the container background. With
            // addStatesFromChildren on, that state includes the inner edit text's, such as focus.
            Drawable drawable = this.binding.container.getBackground();
            if (drawable != null) {
                drawable.setState(getDrawableState());
            }
            this.inDrawableState = false;
        }
    }

    public final void initViews(AttributeSet set) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.app_widget_edittext_2, this, true,
                DataBindingUtil.getDefaultComponent());
        // Merges child drawable states into this layout's, which drawableStateChanged then
        // forwards to the container background.
        setAddStatesFromChildren(true);

        // Codes given to the click listeners: 0 for the right label, 1 for the action button, 2
        // for the clear button.
        binding.txtRight.setOnClickListener(new NFEdittextClickListener(this, 0));
        binding.btnAction.setOnClickListener(new NFEdittextClickListener(this, 1));
        binding.editText.addTextChangedListener(this);
        binding.editText.setOnFocusChangeListener(new com.cashfree.pg.ui.hidden.checkout.dialog.FocusDispatcher(this, 11));
        binding.btnClear.setOnClickListener(new NFEdittextClickListener(this, 2));
    }

    /**
     * Null restores the normal look: the description shows only if hasDescription is set, the
     * message takes messageVisibility, and the background becomes backgroundRes. Non-null text is
     * shown as an error with a trailing error icon and the error background, and the description
     * is hidden. Both paths fade through a delayed transition on this layout.
     */
    public final void showMessage(CharSequence s) {
        TransitionManager.beginDelayedTransition(this, this.fadeTransition);
        if (s == null) {
            this.binding.txtDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            this.binding.txtMessage.setVisibility(this.messageVisibility);
            this.binding.container.setBackgroundResource(this.backgroundRes);
            return;
        }
        // Clearing the flag keeps the description hidden on later showMessage(null) calls until
        // setDescriptionText sets it again.
        this.hasDescription = false;
        this.binding.txtDescription.setVisibility(View.GONE);
        this.binding.txtMessage.setText(s);
        this.binding.txtMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_error_16dp, 0);
        this.binding.txtMessage.setVisibility(View.VISIBLE);
        this.binding.container.setBackgroundResource(R.drawable.app_nf_edittext_error_background_no_padding);
    }

    /**
     * Returns true only when a rule is set, the last result was not valid and a message exists.
     * Example: the validator reported ("Invalid", false), so error is false and errorMessage is
     * "Invalid"; the message is shown and true is returned. With a null message, showMessage(null)
     * restores the normal look and false is returned.
     */
    public final boolean showErrorIfAny() {
        if (this.validation == null || this.error) {
            return false;
        }
        showMessage(this.errorMessage);
        return this.errorMessage != null;
    }

    @NonNull
    public String getText() {
        Editable text = binding.editText.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Validator callback that stores the result without touching the view, so nothing shows until
     * showErrorIfAny runs.
     */
    @Override
    final public void onResult(String message, boolean isValid) {
        this.error = isValid;
        this.errorMessage = message;
    }

    /**
     * Order matters here. backgroundRes is chosen before showMessage(null), so the restored
     * background matches the new length. drawableStateChanged then applies the current state to
     * that new drawable. Validation runs after the reset, so its result is only stored. The loader
     * is hidden on every change.
     */
    @Override
    final public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int length = charSequence.length();
        if (this.counterMaxLength > 0) {
            this.binding.txtCounter.setText(getContext().getString(R.string.label_app_edittext_counter, new Object[]{Integer.valueOf(length), Integer.valueOf(this.counterMaxLength)}));
        } else {
            this.binding.txtCounter.setText(String.valueOf(length));
        }
        // clearable starts false; once set, the clear button shows only while the text is
        // non-empty.
        if (this.clearable && length > 0) {
            this.binding.btnClear.setVisibility(View.VISIBLE);
        } else {
            this.binding.btnClear.setVisibility(View.GONE);
        }
        this.binding.loader.setVisibility(View.GONE);
        this.backgroundRes = charSequence.length() > 0 ? R.drawable.app_nf_edittext_dark_navy_blue_background_bottom_bold : R.drawable.app_nf_edittext_dark_navy_blue_background;
        showMessage(null);
        drawableStateChanged();
        if (this.validator != null) {
            this.validator.validate(charSequence);
        }
        if (this.notifyActions) {
            // Sent on every change, including changes made through setText.
            notifyAction(2, charSequence.toString().trim());
        }
        // showMessage(null) above has just re-shown the description, so typing hides it again;
        // hasDescription stays true for later restores.
        if (this.hasDescription) {
            this.binding.txtDescription.setVisibility(View.GONE);
        }
    }

    public void setActionType(@ActionType int actionType) {
        if (actionType == 1) {
            this.binding.btnAction.setVisibility(View.VISIBLE);
        } else this.binding.btnAction.setVisibility(View.GONE);
    }

    /**
     * Enabling zeroes the start and end padding and adds 22dp at the bottom for the counter on
     * every call. Passing false only hides the counter and leaves the padding in place.
     */
    public void setCounterEnabled(boolean enabled) {
        this.binding.txtCounter.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            binding.editText.setPaddingRelative(0, binding.editText.getPaddingTop(), 0, binding.editText.getPaddingBottom() + AppUtils.dpToPx(22));

        }
    }

    public void setDescriptionText(CharSequence text) {
        this.hasDescription = true;
        this.binding.txtDescription.setVisibility(View.VISIBLE);
        this.binding.txtDescription.setText(text);
    }

    /**
     * For any value except MARQUEE, including null, the key listener is removed, so the keyboard
     * no longer edits the text. MARQUEE is ignored entirely.
     */
    public void setEllipsize(TextUtils.TruncateAt where) {
        if (where != TextUtils.TruncateAt.MARQUEE) {
            this.binding.editText.setKeyListener(null);
            this.binding.editText.setEllipsize(where);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.binding.editText.setEnabled(enabled);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        this.binding.editText.setFocusable(focusable);
    }

    public void setHideVisibilityForMessage(int visibility) {
        if (visibility != this.messageVisibility) {
            this.messageVisibility = visibility;
            this.binding.txtMessage.setVisibility(visibility);
        }
    }

    /**
     * Hints are switched on only for the setHint call and then put back as they were, so the hint
     * text is stored without changing whether it shows.
     */
    public void setHint2(@Nullable CharSequence hint) {
        boolean enabled = this.binding.inputLayout.isHintEnabled();
        if (!enabled) {
            this.binding.inputLayout.setHintEnabled(true);
        }
        this.binding.inputLayout.setHint(hint);
        this.binding.inputLayout.setHintEnabled(enabled);
    }

    /**
     * Zero removes the drawable but leaves the label's text and visibility alone. A non-zero id
     * clears the label text and shows the label, so a right-label click then sends no action
     * because the text is empty.
     */
    public void setRightDrawable(@DrawableRes int resourceId) {
        boolean hasDrawable = resourceId != 0;
        this.binding.txtRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
        if (hasDrawable) {
            this.binding.txtRight.setText(null);
            this.binding.txtRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void notifyAction(int actionType, String text) {
        if (this.actionListener != null) {
            this.actionListener.notifyAction(actionType, text);
        }
    }

    /**
     * Non-empty text is shown only if the edit text has focus at this moment; nothing here reacts
     * to later focus changes.
     */
    public void setRightText(@Nullable CharSequence text) {
        this.binding.txtRight.setText(text);
        if (text == null || text.length() == 0) {
            this.binding.txtRight.setVisibility(View.GONE);
        } else {
            this.binding.txtRight.setVisibility(this.binding.editText.hasFocus() ? View.VISIBLE : View.GONE);
        }
    }

    public void setActionListener(@Nullable InputActionListener listener) {
        this.actionListener = listener;
    }

    public void setBackground(@DrawableRes int resId) {
        this.binding.container.setBackgroundResource(resId);
    }

    public void setChildrenStates(boolean addStates) {
        setAddStatesFromChildren(addStates);
    }

    public void setCounterMaxLength(int length) {
        this.counterMaxLength = length;
    }

    public void setFilters(@NonNull InputFilter[] filters) {
        this.binding.editText.setFilters(filters);
    }

    @Override
    public void setGravity(int gravity) {
        this.binding.editText.setGravity(gravity);
    }

    public void setHeight(int pixelHeight) {
        this.binding.inputLayout.getLayoutParams().height = pixelHeight;
    }

    public void setHint1(@Nullable CharSequence hint) {
        this.binding.inputLayout.setPlaceholderText(hint);
    }

    public void setHintColor(@ColorRes int colorId) {
        this.binding.editText.setHintTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setHintEnabled(boolean enabled) {
        this.binding.inputLayout.setHintEnabled(enabled);
    }

    public void setHintTextAppearance(int resId) {
        this.binding.inputLayout.setHintTextAppearance(resId);
    }

    public void setImeOptions(int imeOptions) {
        this.binding.editText.setImeOptions(imeOptions);
    }

    public void setInputType(int inputType) {
        this.binding.editText.setInputType(inputType);
    }

    public void setLoaderAnimation(@RawRes int resId) {
        this.binding.loader.setAnimation(resId);
    }

    /**
     * A null listener is ignored, so an existing listener cannot be removed this way.
     */
    public void setOnEditorActionListener(@Nullable TextView.OnEditorActionListener listener) {
        if (listener == null) {
            return;
        }
        this.binding.editText.setOnEditorActionListener(listener);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    public void setPrefix(@Nullable CharSequence prefix) {
        this.binding.inputLayout.setPrefixText(prefix);
    }

    public void setSelection(int index) {
        this.binding.editText.setSelection(index);
    }

    public void setSingleLine(boolean singleLine) {
        this.binding.editText.setSingleLine(singleLine);
        if (!singleLine) {
            this.binding.editText.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    /**
     * Hint animation is off during the update, so the hint changes state without animating.
     * Setting text fires onTextChanged, so validation and action code 2 follow. The cursor moves
     * to the end when the edit text is enabled. The hint is enabled for non-empty text and
     * disabled for empty text unless the field is focused.
     */
    public void setText(@Nullable CharSequence text) {
        this.binding.inputLayout.setHintAnimationEnabled(false);
        this.binding.editText.setText(text);
        if (text != null && this.binding.editText.isEnabled()) {
            this.binding.editText.setSelection(this.binding.editText.length());
        }
        if (text != null && text.length() != 0) {
            setHintEnabled(true);
        } else if (!hasFocus()) {
            setHintEnabled(false);
        }
        this.binding.inputLayout.setHintAnimationEnabled(true);
    }

    public EditText getEditText() {
        return this.binding.editText;
    }

    /**
     * Each call builds a new TextValidator that reports to onResult, and null drops both the rule
     * and the validator. The current text is not revalidated until it next changes.
     */
    public void setValidation(@Nullable ValidationRule validation) {
        this.validation = validation;
        if (validation != null) {
            this.validator = new TextValidator(validation);
            this.validator.listener = this;
            return;
        }
        this.validator = null;
    }

    public @Nullable
    CharSequence getMessage() {
        return this.binding.txtMessage.getText();
    }

    /**
     * binding is null until initViews finishes, including while the superclass constructor runs,
     * so this returns false during that time.
     */
    @Override
    public final boolean hasFocus() {
        EditTextSheetBindingBase editTextSheetBindingBase = this.binding;
        return editTextSheetBindingBase != null && editTextSheetBindingBase.editText != null && this.binding.editText.hasFocus();
    }

    @NonNull
    public View getView() {
        return this;
    }
}
