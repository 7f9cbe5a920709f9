/*
 * Builds an OTP entry widget. It inflates layout_otp_new_payment and creates one single-character
 * EditText per digit, with the count taken from otpPinCount and defaulting to 6. Text, key and
 * focus listeners move focus forward on input and back on delete. Every change is reported to the
 * OnOtpFillListener and re-evaluates the verify button, which is enabled only while all blocks
 * hold a character. A coroutine countdown in enableResendOtpView drives the resend label and, when
 * resendTo is set, enables the email option or the SMS and WhatsApp options according to
 * SourceOfLogin. Hosts set messages, warnings, backgrounds and click listeners through the public
 * setters, and the countdown is cancelled when the view is detached.
 */
package com.fsn.payments.otp_section

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.fsn.payments.R
import com.fsn.payments.infrastructure.util.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import android.content.res.TypedArray
import androidx.annotation.AttrRes

class OtpView @JvmOverloads constructor(
    val mContext: Context,
    attributeSet: AttributeSet? = null,
    defAttributeSet: Int = 0,
) :
    LinearLayout(mContext, attributeSet, defAttributeSet) {

    // Static Values
    companion object {
        private const val DEFAULT_PIN_COUNT_VALUE = 6
        private const val DEFAULT_OTP_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER
        private val DEFAULT_OTP_NORMAL_BACKGROUND: Int = R.drawable.otp_bg
        private val DEFAULT_OTP_ERROR_BACKGROUND: Int = R.drawable.otp_bg_error
        /**
         * Passed to setMargins, which takes pixels, so the gap does not scale with screen density.
         */
        private const val DEFAULT_OTP_BLOCK_GAP = 16

        // Selects the existing digit of a focused block, so the next key replaces it
        @JvmStatic
        fun onPinFocusChange(pinItem: EditText, view: View, hasFocus: Boolean) {
            if (hasFocus && pinItem.text.isNotEmpty()) pinItem.setSelection(0, 1)
        }
    }

    // Decides number of PIN Boxes to form
    private var pinCount: Int = DEFAULT_PIN_COUNT_VALUE
    private var otpInputType: Int = DEFAULT_OTP_INPUT_TYPE

    private var otpNormalBackground: Int = DEFAULT_OTP_NORMAL_BACKGROUND
    private var otpErrorBackground: Int = DEFAULT_OTP_ERROR_BACKGROUND
    /**
     * Holds the blocks in on-screen order, so index i is the block whose id is i + 1. setPinView
     * rebuilds it, and every listener and getter here reads from it.
     */
    private val pinList = mutableListOf<EditText>()
    private var isAutoVerifyOTP: Boolean = false

    private var otpFillListener: OnOtpFillListener? = null

    /**
     * A pixel value from getDimension, applied with COMPLEX_UNIT_PX so it is not scaled a second
     * time.
     */
    private var otpTextSize = 0F

    // View and Layouts
    private lateinit var llPin: LinearLayout
    private lateinit var otpTitle: TextView
    private lateinit var otpEmail: TextView
    private lateinit var otpSms: TextView
    private lateinit var otpWhatsApp: TextView
    private lateinit var btVerify: Button
    private lateinit var tvWarning: TextView
    private lateinit var tvOtpMsg: TextView
    private lateinit var tvResendOtp: TextView


    /**
     * The order matters. pinCount, otpInputType, the backgrounds and otpTextSize must be set
     * before setPinView builds the blocks from them, and setupListener must follow setPinView
     * because it wires only the blocks already in pinList.
     */
    init {
        pinCount = DEFAULT_PIN_COUNT_VALUE
        otpInputType = DEFAULT_OTP_INPUT_TYPE
        otpNormalBackground = DEFAULT_OTP_NORMAL_BACKGROUND
        otpErrorBackground = DEFAULT_OTP_ERROR_BACKGROUND

        // Inflate Layout
        val sourceView: View = inflate(
            mContext,
            R.layout.layout_otp_new_payment,
            this
        )
        otpTextSize =
            context.resources.getDimension(R.dimen.otp_pin_text_size)

        // Each lookup uses !!, so a layout missing any of these ids throws during construction.
        llPin = sourceView.findViewById(R.id.llPin)!!
        otpTitle = sourceView.findViewById(R.id.otpTitle)!!
        otpEmail = sourceView.findViewById(R.id.tv_sendotpon_email)!!
        otpSms = sourceView.findViewById(R.id.tv_sendotpon_sms)!!
        otpWhatsApp = sourceView.findViewById(R.id.tv_sendotpon_whatsapp)!!
        btVerify = sourceView.findViewById(R.id.btn_verify_otp)!!
        tvWarning = sourceView.findViewById(R.id.tvWarning)!!
        tvOtpMsg = sourceView.findViewById(R.id.tvOtpMsg)!!
        tvResendOtp = sourceView.findViewById(R.id.tvResendOtp)!!

        // The verify button starts disabled; the text watcher enables it only once every block
        // holds a character.
        changeVerifyButtonState(false)

        // Get attributes from XML to modify layout behaviour
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.OtpView, 0, 0
        )

        // Get Pin Count
        pinCount = typedArray.getInt(
            R.styleable.OtpView_otpPinCount,
            DEFAULT_PIN_COUNT_VALUE
        )

        // Get Title of OTP View
        if (!typedArray.getString(R.styleable.OtpView_otpTitle)
                .isNullOrEmpty()
        ) {
            // The title keeps its layout visibility unless this attribute is non-empty.
            otpTitle.visibility = View.VISIBLE
            otpTitle.text = typedArray.getString(R.styleable.OtpView_otpTitle) ?: ""
        }

        // Get Verify button Text
        if (!typedArray.getString(R.styleable.OtpView_otpButtonText)
                .isNullOrEmpty()
        ) {
            btVerify.text = typedArray.getString(R.styleable.OtpView_otpButtonText)
                ?: ""
        }

        // Set Input Type
        if (typedArray.getBoolean(
                R.styleable.OtpView_otpPasswordType,
                false
            )
        ) {
            // Masks the digits while keeping the numeric keyboard.
            otpInputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }

        // Set Normal Background Drawable
        otpNormalBackground = typedArray.getResourceId(
            R.styleable.OtpView_otpNormalBackground,
            DEFAULT_OTP_NORMAL_BACKGROUND
        )

        // Set Error Background Drawable
        otpErrorBackground = typedArray.getResourceId(
            R.styleable.OtpView_otpErrorBackground,
            DEFAULT_OTP_ERROR_BACKGROUND
        )

        // Recycled before the blocks are built, because every value needed has already been copied
        // into fields.
        typedArray.recycle()
        // Block ids run from 1 to pinCount; a count of 0 or less gives an empty range and no
        // blocks.
        setPinView((1..pinCount))
        setupListener()
        hideResendOnViews()
    }

    // Create Pin Blocks Box
    private fun createPinBlock(pinId: Int): EditText {
        // The 1-based position doubles as the view id and decides the margin below.
        val et = EditText(context)
        et.id = pinId

        // Width 0 with weight 1 makes the blocks share the row equally: with 6 blocks and 5 gaps
        // of 16 px, each block gets a sixth of what remains.
        val editTextLayoutParams =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

        // If Pin Block is not last then set margin on it.
        if (pinId != pinCount) editTextLayoutParams.setMargins(0, 0, DEFAULT_OTP_BLOCK_GAP, 0)

        et.layoutParams = editTextLayoutParams

        et.background = ContextCompat.getDrawable(et.context, otpNormalBackground)
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, otpTextSize)
        et.maxLines = 1
        // One character per block. Because the focus listener selects an existing digit, typing
        // into a filled block replaces that digit instead of being rejected.
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        et.inputType = otpInputType
        et.gravity = Gravity.CENTER
        et.imeOptions = EditorInfo.IME_ACTION_DONE
        et.setTextColor(
            ContextCompat.getColor(
                et.context,
                R.color.paymentColorDarkNavyBlue
            )
        )
        et.typeface =
            CommonUtils.getTypefaceWithFontIndex(et.context, R.integer.semi_bold)
        return et
    }

    /**
     * These helpers map an enabled flag to the active or the inactive drawable or colour resource.
     */
    private fun getVerifyButtonDrawable(enable: Boolean): Int {
        return if (enable) R.drawable.selector_pay_button_v2 else
            R.drawable.radius_4_round_corner_grey
    }

    private fun getEmailTextDrawable(enable: Boolean): Int {
        return if (enable) R.drawable.ic_mail_icon else
            R.drawable.ic_mail_inactive
    }

    private fun getSmsDrawable(enable: Boolean): Int {
        return if (enable) R.drawable.ic_sms else
            R.drawable.ic_sms_inactive
    }

    private fun getWhatsAppDrawable(enable: Boolean): Int {
        return if (enable) R.drawable.ic_whatsapp_icon else
            R.drawable.ic_whatsapp_inactive
    }

    private fun getTextColor(enable: Boolean): Int {
        return if (enable) R.color.paymentColorPrimary else
            R.color.paymentColorCommonDisabled
    }

    /**
     * Keeps the enabled state, text colour and left icon of the email option in step; the SMS and
     * WhatsApp versions below do the same for their views. Visibility is not changed.
     */
    private fun enableOtpEmail(flag: Boolean = true) {
        otpEmail.isEnabled = flag
        otpEmail.setTextColor(
            ContextCompat.getColor(
                otpEmail.context,
                getTextColor(flag)
            )
        )
        otpEmail.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                otpEmail.context,
                getEmailTextDrawable(flag)
            ), null, null, null
        )
    }

    private fun enableOtpSms(flag: Boolean = true) {
        otpSms.isEnabled = flag
        otpSms.setTextColor(
            ContextCompat.getColor(
                otpSms.context,
                getTextColor(flag)
            )
        )
        otpSms.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                otpSms.context,
                getSmsDrawable(flag)
            ), null, null, null
        )
    }

    private fun enableOtpWhatsApp(flag: Boolean = true) {
        otpWhatsApp.isEnabled = flag
        otpWhatsApp.setTextColor(
            ContextCompat.getColor(
                otpWhatsApp.context,
                getTextColor(flag)
            )
        )
        otpWhatsApp.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                otpWhatsApp.context,
                getWhatsAppDrawable(flag)
            ), null, null, null
        )
    }

    /**
     * The new blocks have no listeners, so callers must run setupListener afterwards, as init and
     * updatePinView do. Old blocks and their typed digits are discarded.
     */
    private fun setPinView(range: IntRange) {
        llPin.removeAllViews()
        pinList.clear()
        for (pin in range) {
            val editText = createPinBlock(pin)
            llPin.addView(editText)
            pinList.add(editText)
        }
    }

    // Filling the Pin text EditText
    private fun setupListener() {
        // Each lambda captures its block's index, so the rules below depend on position.
        pinList.forEachIndexed { index, pinItem ->
            // Moving Cursor to next pin block
            pinItem.textChanged {
                it?.let {
                    // Moves focus forward after a character is entered, except from the last
                    // block. pinCount - 1 is the last index because setPinView built exactly
                    // pinCount blocks.
                    if (it.isNotEmpty() && index != pinCount - 1)
                        pinList[index + 1].requestFocus()

                    // Only a character in the last block fires onOtpFilled, even if earlier blocks
                    // are empty. For example, with 6 blocks holding 1, empty, 3, 4 and 5, typing 6
                    // last reports "13456". Every other change, including clearing the last block,
                    // fires onOtpTextChange.
                    if (index == pinCount - 1) {
                        if (it.isNotEmpty()) {
                            otpFillListener?.onOtpFilled(getOtp())
                        } else {
                            otpFillListener?.onOtpTextChange(getOtp())
                        }
                    } else {
                        otpFillListener?.onOtpTextChange(getOtp())
                    }
                }
                // Recomputed on every change, including programmatic ones from setOtpPin and
                // resetPinState; the keyboard is hidden as soon as all blocks are filled.
                val isButtonEnabled: Boolean = isButtonEnabled()
                changeVerifyButtonState(isButtonEnabled)
                if (isButtonEnabled) {
                    hideKeyboard()
                }
                // Any edit clears the message, the warning and the error background, so an error
                // shown after a failed verify disappears on the next keystroke.
                resetErrorState()
                showErrorBackground(false)
                isAutoVerifyOTP = false
            }

            // Moving to Previous pin block
            pinItem.setOnKeyListener { view, keyCode, keyEvent ->
                if (keyEvent.action != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
                    // Reacts to DEL on any action except ACTION_UP. Outside the first block it
                    // clears the current block and moves focus back; in the first block it does
                    // nothing extra.
                    if (index != 0) {
                        val currentPin = pinList[index]
                        val prevPin = pinList[index - 1]
                        currentPin.setText("")
                        prevPin.requestFocus()
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still applies its
                // own delete.
                false
            }

            // Select the existing digit when a pin block gains focus
            pinItem.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (pinItem.text.isNotEmpty()) {
                        pinItem.setSelection(0, 1)
                    }
                }
            }
        }
    }

    // Emits end, end - 1, ..., 1, one value per second
    private fun simpleFlow(end: Int): Flow<Int> = flow {
        // With end 3 it waits 1 s and emits 3, then 2, then 1, finishing after 3 s. An end of 0 or
        // less emits nothing and completes at once.
        for (x in end downTo 1) {
            delay(1000)
            emit(x)
        }
    }.flowOn(Dispatchers.Default)

    // Timer
    private var timerJob: Job? = null

    /**
     * The coroutine runs in a new Main scope that is not tied to any lifecycle. The returned Job,
     * kept in timerJob, is the handle that cancelTimerJob and onDetachedFromWindow use to stop it.
     */
    private fun startTimer(
        otpTimerInSecond: Int,
        started: (seconds: Int) -> Unit,
        onComplete: () -> Unit
    ): Job = CoroutineScope(Dispatchers.Main).launch {
        // Collection happens on Main, so started may update views directly.
        simpleFlow(otpTimerInSecond).flowOn(Dispatchers.Main).collect {
            started(it)
        }
        // Reached only after the last emission. A cancelled job throws out of delay or collect
        // first, so onComplete is skipped.
        onComplete()
    }

    fun cancelTimerJob() {
        timerJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }
    /**
     * API Section
     */

    fun getOtp(): String = pinList.joinToString("") {
        it.text.trim().toString()
    }

    fun getWarningView(): TextView {
        return tvWarning
    }

    /**
     * Used to hide the keyboard
     */
    fun hideKeyboard() {
        CommonUtils.hideKeyboard(llPin)
    }

    /**
     * True only when no block is empty; with no blocks at all the loop never runs and the result
     * is true.
     */
    private fun isButtonEnabled(): Boolean {
        var isButtonEnabled = true
        for (i in pinList.indices) {
            if (pinList[i].text.isEmpty()) {
                isButtonEnabled = false
            }
        }
        return isButtonEnabled
    }

    fun setOnOtpFillListener(listener: OnOtpFillListener) {
        this.otpFillListener = listener
    }

    /**
     * Hides the OTP message and the warning
     */
    fun resetErrorState() {
        // With false, showOtpMsgView hides the message as INVISIBLE, or as GONE once
        // hideOtpMsgView has been called.
        showOtpMsgView(false)
        showWarning(false)
    }

    // Get Registered Pins if needed to work with
    fun registerToMenu(block: ((EditText) -> Unit)) {
        // Hands each current block to block; blocks rebuilt later by updatePinView are not passed
        // again.
        pinList.forEach {
            block(it)
        }
    }

    fun resetPinState(focusFirst: Boolean = true) {
        // Clearing each block fires its text watcher, so listeners get onOtpTextChange and the
        // verify button is disabled.
        pinList.forEach {
            it.setText("")
        }
        // Throws if there are no blocks.
        if (focusFirst) pinList[0].requestFocus()
    }

    @JvmOverloads
    fun setOtpPin(otp: String, lastSelection: Boolean = false) {
        // Ignored unless the length equals pinCount: with 6 blocks, "12345" changes nothing and
        // "123456" puts one digit in each block. Each setText runs the text watcher, so focus
        // walks forward, the last digit fires onOtpFilled and the verify button is enabled.
        if (otp.length == this.pinCount) {
            pinList.forEachIndexed { index, editText ->
                editText.setText(otp[index].toString())
            }
        }

        if (lastSelection) {
            // Places the cursor after the last block's digit, even when the OTP above was ignored.
            pinList.last().setSelection(pinList.last().text.length)
        }
    }

    /**
     * Applies a text appearance and padding to every pin block; 0 leaves that setting unchanged
     */
    fun updateOtpBox(@StyleRes style: Int = 0, padding: Int = 0) {
        pinList.forEach {
            if (style != 0) {
                it.setTextAppearance(style)
            }
            if (padding != 0) {
                it.setPadding(padding, padding, padding, padding)
            }
        }
    }

    /**
     * Set verify button click listner
     */
    fun setVerifyButtonListener(onClick: (View) -> Unit) {
        btVerify.setOnClickListener {
            onClick.invoke(it)
        }
    }

    /**
     * Set verify button text
     */
    fun setVerifyButtonText(text: String?) {
        // Null or empty text keeps the current label.
        if (text.isNullOrEmpty()) {
            return
        }
        btVerify.text = text
    }

    /**
     * Set Resend OTP text View click listener
     */

    fun setResendClickListener(onClick: (View) -> Unit) {
        tvResendOtp.setOnClickListener {
            onClick.invoke(it)
        }
    }

    fun setResendEmailClickListener(onEmail: (View) -> Unit) {
        otpEmail.setOnClickListener {
            onEmail.invoke(it)
        }
    }

    fun setResendSmsClickListener(onSms: (View) -> Unit) {
        otpSms.setOnClickListener {
            onSms.invoke(it)
        }
    }

    fun setResendWhatsAppClickListener(onWhatsApp: (View) -> Unit) {
        otpWhatsApp.setOnClickListener {
            onWhatsApp.invoke(it)
        }
    }

    /**
     * Sets the warning text and optionally shows it
     */
    @JvmOverloads
    fun setWarningText(text: String?, makeItVisible: Boolean = false) {
        // Empty text keeps the previous warning. This method only ever makes the warning visible,
        // never hides it; use showWarning(false) to hide it.
        if (text.isNullOrEmpty().not()) {
            tvWarning.text = text
        }
        if (makeItVisible) {
            showWarning(true)
        }
    }

    fun showWarning(flag: Boolean = true) {
        tvWarning.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /**
     * Sets the text color of the OTP message
     */
    fun setOtpMsgViewColor(color: Int) {
        // color is a colour resource id resolved against mContext, not a packed colour value.
        tvOtpMsg.setTextColor(ContextCompat.getColor(mContext, color))
    }

    /**
     * Sets the OTP message text and optionally shows it
     */
    @JvmOverloads
    fun setOtpMsgViewText(text: String?, makeItVisible: Boolean = false) {
        if (!text.isNullOrEmpty()) {
            tvOtpMsg.text = text
        }

        if (makeItVisible) {
            showOtpMsgView()
        }
    }

    /**
     * Set only by hideOtpMsgView and never cleared, so once it is set every later
     * showOtpMsgView(false) uses GONE.
     */
    private var hideWarningView = false

    /**
     * Hides tvOtpMsg; afterwards showOtpMsgView(false) makes it GONE instead of INVISIBLE
     */
    fun hideOtpMsgView() {
        tvOtpMsg.visibility = View.GONE
        hideWarningView = true
    }

    /**
     * if show is true then tvOtpMsg visibility is VISIBLE
     * if show is false then tvOtpMsg visibility is GONE after hideOtpMsgView, else INVISIBLE
     */
    @JvmOverloads
    fun showOtpMsgView(show: Boolean = true) {
        if (show) {
            tvOtpMsg.visibility = View.VISIBLE
        } else {
            tvOtpMsg.visibility = if (hideWarningView) View.GONE else View.INVISIBLE
        }
    }

    fun performVerifyButtonClick() {
        btVerify.performClick()
    }

    fun setOtpViewBackground(@DrawableRes otpBackground: Int) {
        pinList.forEach {
            // The next text change calls showErrorBackground(false), which puts
            // otpNormalBackground back on every block.
            it.background = ContextCompat.getDrawable(context, otpBackground)
        }
    }

    fun setCursorColor(@DrawableRes cursorDrawable: Int) {
        // setTextCursorDrawable(int) exists from API 29; older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            pinList.forEach {
                it.setTextCursorDrawable(cursorDrawable)
            }
        }
    }

    fun setResendText(text: Int) {
        tvResendOtp.setText(text)
    }

    fun setOtpTitle(text: String, mobileNumber: String?) {
        otpTitle.visibility = View.VISIBLE
        // Builds "text mobileNumber" with only the number in bold: the span starts after the space
        // and runs to the end. A null number leaves an empty bold range.
        val stringBuilder = SpannableStringBuilder().append(text).append(" ")
        val boldSpan = StyleSpan(Typeface.BOLD)
        val start = stringBuilder.length
        stringBuilder.append(mobileNumber ?: "")
        stringBuilder.setSpan(boldSpan, start, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        otpTitle.text = stringBuilder
    }

    fun setOtpTextSize(textSize: Float) {
        // Rebuilds every block so the new size applies, which also drops typed digits and any
        // background or appearance set on the old blocks.
        otpTextSize = textSize
        updatePinView(pinCount)
    }

    fun updatePinView(pinCount: Int) {
        // pinCount is updated first because createPinBlock and setupListener read it for their
        // last-block checks.
        this.pinCount = pinCount
        setPinView(1..pinCount)
        setupListener()
    }

    fun totalPinCount(): Int {
        return pinList.size
    }

    /**
     * True from the first tick of a countdown until it completes, so the per-tick lambda does its
     * one-time setup only once.
     */
    var alreadyEnabled = false
    /**
     * Remembers the resendTo flag of the last enableResendOtpView call; showResendOnView acts only
     * when it is true.
     */
    var isResendToEnabled = false

    /**
     * Starts a countdown of otpTimerInSecond. Each tick shows "Resend OTP in m:ss" and blocks
     * clicks; for example, 90 shows 1:30 after one second, counts down to 0:01, and completes 90 s
     * after the call. In plain mode completion shows "Resend OTP" in the primary colour and makes
     * it clickable. With resendTo it shows "Resend ON", stays unclickable, and enables the email
     * option or the SMS and WhatsApp options, as chosen by sourceOfLogin. onComplete runs last.
     */
    @JvmOverloads
    fun enableResendOtpView(
        otpTimerInSecond: Int = 30,
        resendTo: Boolean = false,
        sourceOfLogin: SourceOfLogin? = null,
        onComplete: () -> Unit = {}
    ) {
        isResendToEnabled = resendTo
        tvResendOtp.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.charcoal_grey
            )
        )
        val msgAfterEnabled = if (resendTo) "Resend ON" else "Resend OTP"
        // Cancels a running countdown before starting a new one, so two timers never write the
        // label at the same time.
        timerJob = timerJob?.run {
            if (isActive) cancel()
            this
        }
        // Reset so that the first tick of the new countdown repeats the one-time setup.
        alreadyEnabled = false
        timerJob = startTimer(otpTimerInSecond, {
            val intMinutes = it / 60
            // %01d adds no padding, so minutes print as 0, 1 or 12, while seconds are padded to
            // two digits.
            val strMinutes = String.format("%01d", intMinutes)
            val intSecond = it % 60
            val strSeconds = String.format("%02d", intSecond)
            tvResendOtp.text = "Resend OTP in $strMinutes:$strSeconds"
            tvResendOtp.isClickable = false
            if (!alreadyEnabled) {
                alreadyEnabled = true
                // On the first tick the resend-to options for the source are disabled; in plain
                // mode all three options are hidden instead. A null sourceOfLogin leaves them as
                // they are.
                if (resendTo) {
                    sourceOfLogin?.let { source ->
                        val isEmailState = isEmailState(source)
                        handleResendState(false, isEmailState)
                    }
                } else {
                    hideResendOnViews()
                }
            }

        }, {
            alreadyEnabled = false
            tvResendOtp.text = msgAfterEnabled
            if (!resendTo) {
                tvResendOtp.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.paymentColorPrimary
                    )
                )
                tvResendOtp.isClickable = true
            } else {
                tvResendOtp.isClickable = false
            }
            if (resendTo) {
                sourceOfLogin?.let { source ->
                    val isEmailState = isEmailState(source)
                    handleResendState(true, isEmailState)
                }
            } else {
                hideResendOnViews()
            }
            onComplete()
        })
    }

    /**
     * Enables or disables the resend views that match the login source:
     * email for email based logins, SMS and WhatsApp otherwise
     */
    private fun handleResendState(enableState: Boolean, isEmailState: Boolean) {
        if (isEmailState) {
            enableOtpEmail(enableState)
        } else {
            enableOtpSms(enableState)
            enableOtpWhatsApp(enableState)
        }
    }

    /**
     * Maps a login source to a start value: the given seconds for EMAIL, GOOGLE and FACEBOOK, 19
     * for PHONENUMBER and WHATSAPP, and 30 for NUMBER or null.
     */
    private fun getResendStartTimer(
        sourceOfLogin: SourceOfLogin?,
        otpTimerInSecond: Int
    ): Int {
        return when (sourceOfLogin) {
            SourceOfLogin.EMAIL, SourceOfLogin.GOOGLE, SourceOfLogin.FACEBOOK -> {
                otpTimerInSecond
            }
            SourceOfLogin.PHONENUMBER, SourceOfLogin.WHATSAPP -> {
                19
            }
            else -> 30
        }
    }

    /**
     * Hides all three resend-to options but not the resend label.
     */
    private fun hideResendOnViews() {
        otpEmail.visibility = View.GONE
        otpSms.visibility = View.GONE
        otpWhatsApp.visibility = View.GONE
    }

    fun hideEmailOtpView() {
        otpEmail.visibility = View.GONE
    }

    fun hideSmsOtpView() {
        otpSms.visibility = View.GONE
    }

    fun hideWhatsAppOtpView() {
        otpWhatsApp.visibility = View.GONE
    }

    fun hideResendView() {
        tvResendOtp.visibility = View.GONE
    }

    fun hideVerifyButton(hide: Boolean) {
        btVerify.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun showResendOnView(sourceOfLogin: SourceOfLogin) {
        // Only changes visibility; whether the options are enabled is set by the countdown in
        // enableResendOtpView.
        if (isResendToEnabled) {
            val isEmailState = isEmailState(sourceOfLogin)
            if (isEmailState) {
                otpEmail.visibility = View.VISIBLE
            } else {
                otpSms.visibility = View.VISIBLE
                otpWhatsApp.visibility = View.VISIBLE
            }
        }
    }

    private fun isEmailState(sourceOfLogin: SourceOfLogin): Boolean {
        // The when has no else branch, so a new SourceOfLogin value will not compile until it is
        // added to one of the branches.
        return when (sourceOfLogin) {
            SourceOfLogin.EMAIL, SourceOfLogin.GOOGLE, SourceOfLogin.FACEBOOK -> {
                true
            }
            SourceOfLogin.PHONENUMBER, SourceOfLogin.NUMBER, SourceOfLogin.WHATSAPP -> {
                false
            }
        }
    }

    fun updateViewOnCantSendError() {
        // INVISIBLE keeps each view's space in the layout, and the blocks are disabled so no
        // further input is taken; updateViewOnRetryExceeded applies the same changes.
        tvResendOtp.visibility = View.INVISIBLE
        otpEmail.visibility = View.INVISIBLE
        otpSms.visibility = View.INVISIBLE
        otpWhatsApp.visibility = View.INVISIBLE
        btVerify.visibility = View.INVISIBLE
        pinList.forEach {
            it.isEnabled = false
        }
    }

    fun updateViewOnRetryExceeded() {
        tvResendOtp.visibility = View.INVISIBLE
        otpEmail.visibility = View.INVISIBLE
        otpSms.visibility = View.INVISIBLE
        otpWhatsApp.visibility = View.INVISIBLE
        btVerify.visibility = View.INVISIBLE
        pinList.forEach {
            it.isEnabled = false
        }
    }

    // Stop the running timer once the view leaves the window
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimerJob()
    }

    fun changeVerifyButtonState(isEnable: Boolean) {
        btVerify.isEnabled = isEnable
    }

    /**
     * With flag false every block gets otpNormalBackground, replacing any background set by
     * setOtpViewBackground; the text watcher calls it this way on every change.
     */
    fun showErrorBackground(flag: Boolean = true, errorDrawable: Int = otpErrorBackground) {
        pinList.forEach {
            if (flag)
                it.background = ContextCompat.getDrawable(context, errorDrawable)
            else
                it.background = ContextCompat.getDrawable(context, otpNormalBackground)
        }
    }
}
/**
 * Runs block with the full text after every change, including programmatic setText calls.
 */
fun EditText.textChanged(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            block(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun Context.withStyledAttributes(
    set: AttributeSet? = null,
    attrs: IntArray,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    block: TypedArray.() -> Unit
) {
    // The TypedArray is recycled once block returns, so block must not keep a reference to it.
    val typedArray = obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
    typedArray.block()
    typedArray.recycle()
}
