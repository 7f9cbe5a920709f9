/*
 * Shows a product page footer with a price and a call-to-action button. For out-of-stock products
 * in notify mode, it swaps the price for an inline email field so the user can request a restock
 * notice. setProduct picks the starting state from stock status, the stored emails and the notify
 * flag, then calls updateButtonState, which cross-fades the price and email views and sets the
 * button action. Clicks, the keyboard's done action, focus changes and email field results go
 * through the companion functions, which read the view's private product and listener. setProduct
 * must run before any handler reaches the listener, since those calls force-unwrap product.
 */
package com.fsn.nds.app.modules.pdp

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.widgets.ActionAwareButton.ButtonAction
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
import com.fsn.nds.databinding.PdpFooterBinding

class PDPFooterView : LinearLayout {

    companion object {

        /**
         * Ignores every action except done. A valid email is passed with the product to the
         * listener. An invalid one turns the field background red, shows the error text with an
         * error icon and hides the success animation.
         */
        fun onEditorAction(binding: PdpFooterBinding, view: PDPFooterView, actionId: Int) {
            if (actionId != EditorInfo.IME_ACTION_DONE) return
            val isValidEmail = AppUtils.isValidEmail(binding.emailAddress.text)

            if (isValidEmail) {
                val pdpSelectionCallback = view.ctaListener
                if (pdpSelectionCallback != null) {
                    // This call also saves a valid typed email as the temp email, because
                    // getUserEmailAddress does that as a side effect.
                    pdpSelectionCallback.onProductVariantSelected(view.product!!, view.getUserEmailAddress())
                }
            } else {
                with(binding.emailAddress) {
                    setBackground(R.drawable.app_nf_edittext_error_background_no_padding)
                }
                binding.notifyMeMsg.apply {
                    text = view.context.getString(R.string.enter_your_email_error)
                    setTextColor(ContextCompat.getColor(view.context, R.color.warning_red))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_error_16dp, 0, 0, 0)
                }
                binding.notifiedLottie.visibility = GONE
            }
        }

        /**
         * Branches on the button's current action: AddToBag and ViewBag both report the product,
         * NotifyMe submits the email, and Edit reopens the field. Any other type, such as Disabled
         * or Loading, does nothing.
         */
        fun onActionButtonClick(view: PDPFooterView) {
            if (ButtonAction.AddToBag == view.binding.ctaButton.type) {
                val pdpSelectionCallback = view.ctaListener
                if (pdpSelectionCallback != null) {
                    pdpSelectionCallback.onProductSelected(view.product!!)
                }
            } else if (ButtonAction.NotifyMe == view.binding.ctaButton.type) {
                val pdpSelectionCallback = view.ctaListener
                if (pdpSelectionCallback != null) {
                    pdpSelectionCallback.onProductVariantSelected(view.product!!, view.getUserEmailAddress())
                }
            } else if (ButtonAction.Edit == view.binding.ctaButton.type) {
                // Passing false stops updateButtonState from jumping straight back to the notified
                // state; in notify mode with an invalid email the button becomes Disabled.
                view.updateButtonState(ButtonAction.NotifyMe, false)
                with(view.binding.emailAddress) {
                    isEnabled = true
                    // Puts the cursor after the existing text so the user can edit it at once.
                    setSelection(text.length)
                    view.showNotifyMeState()
                    requestInputFocus()
                    // Posting defers the keyboard request until the focus request above has been
                    // handled on the view's message queue.
                    post {
                        val inputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            } else if (ButtonAction.ViewBag == view.binding.ctaButton.type) {
                val pdpSelectionCallback = view.ctaListener
                if (pdpSelectionCallback != null) {
                    pdpSelectionCallback.onProductSelected(view.product!!)
                }
            }
        }

        /**
         * After focus is lost with a valid email, asks the listener whether the product and email
         * form a valid selection and, unless the button is Disabled, shows the notified state.
         * Gain and loss are forwarded to softInputModeManager either way.
         */
        private fun onEmailFocusChange(binding: PdpFooterBinding, view: PDPFooterView, hasFocus: Boolean) {
            if (!hasFocus && AppUtils.isValidEmail(binding.emailAddress.text)) {
                // A missing listener counts as an invalid selection.
                val isValid = view.ctaListener?.isValidSelection(view.product?.id, view.getUserEmailAddress()) ?: false
                if (isValid && binding.ctaButton.type != ButtonAction.Disabled) {
                    view.showNotifiedState()
                }
            }

            if (!hasFocus) {
                view.softInputModeManager?.onFocusLost()
            } else {
                view.softInputModeManager?.onFocusGain()
            }
        }

        /**
         * Result code 1 forwards a focus gain, and code 2 re-derives the button from the given
         * email: NotifyMe when valid, Disabled otherwise. Other codes change neither.
         */
        fun onEmailResult(view: PDPFooterView, binding: PdpFooterBinding, resultCode: Int, email: String) {
            if (resultCode == 1) {
                view.softInputModeManager?.onFocusGain()
            }
            if (resultCode == 2) {
                val type = if (AppUtils.isValidEmail(email)) ButtonAction.NotifyMe else ButtonAction.Disabled
                binding
                    .ctaButton
                    .applyAction(
                        type, R.drawable.selector_primary_gray_button_2_rounded
                    )
            }

            // Runs for every result code. For example, code 2 with an invalid email sets Disabled,
            // so the notify-me state is shown even if the listener accepts the selection.
            val isValid = view.ctaListener?.isValidSelection(view.product?.id, view.getUserEmailAddress()) ?: false
            if (isValid && binding.ctaButton.type != ButtonAction.Disabled) {
                view.showNotifiedState()
            } else {
                view.showNotifyMeState()
            }
        }
    }
    /**
     * Set by setProduct; the companion handlers unwrap it with !!.
     */
    private var product: Product? = null
    private var ctaListener: PdpSelectionCallback? = null
    /**
     * Told when the email field becomes visible; setProduct forces the button to Disabled when its
     * isVisible() returns false, and a null listener leaves the button as it is.
     */
    var ctaTypeChangeListener: VisibilityListener? = null
    /**
     * Optional; receives the email field's focus gain and loss.
     */
    private var softInputModeManager: SoftInputModeManager? = null

    val binding: PdpFooterBinding
    val mContext: Context
    /**
     * Whether the notify-me flow uses the inline email field;
     * the price is not shown for out-of-stock products in this mode.
     */
    private var isNotifyMode: Boolean = false

    constructor(mContext: Context, attributeSet: AttributeSet?) : this(mContext, attributeSet, 0)

    constructor(mContext: Context, attributeSet: AttributeSet?, defAttributeSet: Int) : super(
        mContext,
        attributeSet,
        defAttributeSet
    ) {
        this.mContext = mContext
        // The layout is attached to this view. Only the button listener is wired here; the email
        // field listeners are added by setProduct, and only in notify mode.
        binding = PdpFooterBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ctaButton.setOnClickListener {
            onActionButtonClick(this)
        }
    }

    /**
     * Makes the field editable again and restores the restock prompt text, colour and bell icon,
     * undoing showNotifiedState and the error text.
     */
    fun showNotifyMeState() {
        binding.emailAddress.showMessage(null)
        binding.emailAddress.isEnabled = true
        binding.notifyMeMsg.apply {
            text = context.getString(R.string.get_notified_via_email_for_your_size_restock)
            setTextColor(ContextCompat.getColor(context, R.color.dark_navy_blue_64))
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.notification_bell, 0, 0, 0)
        }
        binding.notifiedLottie.visibility = GONE
    }

    /**
     * Returns the saved temp email only when the user has no account email. For example, a blank
     * account email and a stored value "x" give "x", while any account email gives "".
     */
    private fun getTempEmailId(): String {
        val userEmailId = User.getInstance(context).email
        // Mode 0 is private to the app.
        val tempemailId = context.getSharedPreferences("COM.FSN.NDSUSER", 0)
                .getString("COM.FSN.NDSUSER_TEMP_EMAIL", "")

        return when {
            !userEmailId.isNullOrBlank() -> ""
            tempemailId.isNullOrBlank() -> ""
            else -> tempemailId
        }
    }

    /**
     * An empty field falls back to the account email or "". Non-empty text counts only if it is a
     * valid email; it is then saved as the temp email and returned, and invalid text gives "".
     * Every call can write preferences, including the notifiedProductAndEmail getter.
     */
    private fun getUserEmailAddress(): String {
        val inputText = binding.emailAddress.text
        return if (TextUtils.isEmpty(inputText)) {
            val user = User.getInstance(context)
            user.email ?: ""
        } else {
            if (AppUtils.isValidEmail(inputText)) {
                AppPreferences.setTempEmail(context, inputText)
                inputText
            } else {
                ""
            }
        }
    }

    fun updateButtonState(
        type: ButtonAction,
        isProductNotified: Boolean
    ) {
        // fade the price and the email field in or out for every state except loading
        if (type != ButtonAction.Loading) {

            // The email field is shown only in notify mode, for NotifyMe, Edit or Disabled.
            val useCTA = isNotifyMode && (ButtonAction.NotifyMe == type || ButtonAction.Edit == type
                    || ButtonAction.Disabled == type)

            // The price fades in for AddToBag, ViewBag, or NotifyMe outside notify mode; when
            // neither flag holds, for example Disabled outside notify mode, all three views fade
            // to 0.
            val toggleTextButton =
                ButtonAction.AddToBag == type || ButtonAction.ViewBag == type || (!isNotifyMode && ButtonAction.NotifyMe == type)

            // Only the views that fade in are made visible here, starting at alpha 0; the
            // fading-out views keep their visibility and FooterAnimationListener receives both
            // flags.
            if (useCTA) {
                binding.emailAddress.visibility = VISIBLE
                binding.notifyMeMsgContainer.visibility = VISIBLE
                binding.emptyView.visibility = VISIBLE

                ctaTypeChangeListener?.onVisibilityChanged(true)
                binding.emailAddress.alpha = 0f
                binding.notifyMeMsgContainer.alpha = 0f
            } else {
                binding.priceViewV1.visibility = VISIBLE
                binding.priceViewV1.alpha = 0f
            }

            val textButtonFadeIn = ObjectAnimator.ofFloat(binding.priceViewV1, View.ALPHA, if (toggleTextButton) 1f else 0f)
            val editTextFadeIn = ObjectAnimator.ofFloat(binding.emailAddress, View.ALPHA, if (useCTA) 1f else 0f)
            val emailIconFadeIn = ObjectAnimator.ofFloat(binding.notifyMeMsgContainer, View.ALPHA, if (useCTA) 1f else 0f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(textButtonFadeIn, editTextFadeIn, emailIconFadeIn)
            animatorSet.duration = 150
            animatorSet.addListener(FooterAnimationListener(this, useCTA, toggleTextButton))
            animatorSet.start()
        }
        binding.loaderAddToBag.visibility = if (ButtonAction.Loading == type) VISIBLE else GONE
        // getUserEmailAddress is evaluated only when the first two conditions hold. The notified
        // state wins; next, NotifyMe in notify mode with invalid typed text becomes Disabled;
        // otherwise the requested type is applied, with the pink background only for ViewBag.
        if (isProductNotified && ButtonAction.NotifyMe == type && ctaListener?.isValidSelection(
                product?.id,
                getUserEmailAddress()
            ) == true
        ) {
            showNotifiedState()
        } else if (type == ButtonAction.NotifyMe && !AppUtils.isValidEmail(
                binding.emailAddress.text
            ) && isNotifyMode
        ) {
            binding.ctaButton.applyAction(ButtonAction.Disabled, R.drawable.selector_primary_gray_button_2_rounded)
        } else {
            binding.ctaButton.applyAction(
                type,
                if (type == ButtonAction.ViewBag) R.drawable.selector_rounded_pink else R.drawable.selector_primary_gray_button_2_rounded
            )
        }
    }

    fun setProduct(product: Product, urgencyTag: String, notifyMode: Boolean) {
        // Stored first because the price binding and updateButtonState both read it.
        isNotifyMode = notifyMode
        this.product = product
        if (!isNotifyMode || !product.isOOS) {
            binding.priceViewV1.bindPrice(product.price, product.discountedPrice, product.discount, urgencyTag)
        }

        if (!product.isOOS) {
            updateButtonState(ButtonAction.AddToBag, false)
        } else {
            val user = User.getInstance(context)
            // Guests and users without an account email get the temp email prefilled; a blank
            // value becomes null so the field is left empty.
            if (!user.isRegisteredUser || user.email.isNullOrEmpty()) {
                val emailid = getTempEmailId()
                val finalEmailId: String? = if (emailid.isBlank()) null else emailid
                binding.emailAddress.setText(finalEmailId)
                // In notify mode, a missing or invalid temp email starts the button Disabled;
                // outside notify mode it is always NotifyMe.
                val st = if (!AppUtils.isValidEmail(getTempEmailId()) && isNotifyMode) {
                    ButtonAction.Disabled
                } else {
                    ButtonAction.NotifyMe
                }
                binding.ctaButton.applyAction(st, R.drawable.selector_primary_gray_button_2_rounded)
                if (binding.ctaButton.type == ButtonAction.NotifyMe || binding.ctaButton.type == ButtonAction.Disabled) {
                    // Both NotifyMe and Disabled get the notify label.
                    binding.ctaButton.setText(R.string.notify_me)
                }
            } else {
                // A registered user's account email is prefilled and the button is ready to
                // notify.
                binding.emailAddress.setText(user.email)
                binding.ctaButton.applyAction(ButtonAction.NotifyMe, R.drawable.selector_primary_gray_button_2_rounded)
            }
            // The email field's done, result and focus handlers are attached only here, so outside
            // notify mode none of them run.
            if (isNotifyMode) {
                with(binding.emailAddress) {
                    setHint2("Enter Your Email")
                    setHintTextAppearance(R.style.bodyXSmall)
                    setHintColor(R.color.dark_navy_blue_64)
                    notifyActions = true
                    setImeOptions(EditorInfo.IME_ACTION_DONE)
                    setActionListener { resultCode, email ->
                        onEmailResult(this@PDPFooterView, this@PDPFooterView.binding, resultCode, email)
                    }
                    setOnEditorActionListener { _, actionId, _ ->
                        onEditorAction(this@PDPFooterView.binding, this@PDPFooterView, actionId = actionId)
                        // Returning false leaves the action unconsumed, so the field's default
                        // handling for it still runs.
                        false
                    }
                    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onEmailFocusChange(this@PDPFooterView.binding, this@PDPFooterView, hasFocus = hasFocus)
                    }
                }
                // Passing true lets a prefilled email the listener accepts open the footer
                // directly in the notified state.
                updateButtonState(ButtonAction.NotifyMe, true)
            }
        }

        // Also runs for in-stock products, replacing AddToBag with Disabled.
        if (ctaTypeChangeListener?.isVisible() == false) {
            binding.ctaButton.applyAction(
                ButtonAction.Disabled,
                R.drawable.selector_primary_gray_button_2_rounded
            )
        }
    }

    /**
     * Only notify mode turns the button into Edit; in both modes the field is locked with the
     * success background and the success message and animation are shown without an icon.
     */
    fun showNotifiedState() {
        if (isNotifyMode) {
            binding.ctaButton.applyAction(ButtonAction.Edit, R.drawable.selector_primary_gray_button_2_rounded)
        }
        binding.emailAddress.setBackground(R.drawable.app_nf_edittext_success_background_no_padding)
        binding.emailAddress.isEnabled = false
        binding.notifyMeMsg.apply {
            text = context.getString(R.string.oos_notify_message)
            setTextColor(ContextCompat.getColor(context, R.color.positive_100))
        }
        binding.notifiedLottie.apply {
            visibility = VISIBLE
            playAnimation()
        }
        binding.notifyMeMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun setPDPFooterCtaListener(listener: PdpSelectionCallback) {
        ctaListener = listener
    }

    fun setPDPFooterCtaTypeChangeListener(listener: VisibilityListener) {
        ctaTypeChangeListener = listener
    }

    /**
     * Reading this can save the typed email as the temp email, through getUserEmailAddress.
     */
    val notifiedProductAndEmail: Pair<Product?, String>
        get() = product to getUserEmailAddress()

    val type: ButtonAction?
        get() = binding.ctaButton.type

    fun getEditField(): NFEdittext = binding.emailAddress

    fun setEmailAddress(email: String?) {
        binding.emailAddress.setText(email)
    }

    fun setSoftInputModeManager(softInputModeManager: SoftInputModeManager?) {
        this.softInputModeManager = softInputModeManager
    }

    /**
     * Implemented by the host; onFocusGain is called from focus changes and from result code 1,
     * and onFocusLost only from focus loss.
     */
    interface SoftInputModeManager {
        fun onFocusGain()
        fun onFocusLost()
    }
}
