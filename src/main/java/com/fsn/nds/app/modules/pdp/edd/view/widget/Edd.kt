/*
 * Delivery-estimate widget that combines a six-digit pincode entry, a change button that shares
 * its slot with a Lottie loader, a title and subtitle, and a list of policy items. The pincode
 * field reports its actions to this view through notifyAction. There they are consumed locally
 * (clearing, validation) or forwarded to inputActionListener. Callers drive the display:
 * setLoading while a lookup runs, then showSuccessTick or showPincodeMessage, and setData to
 * replace the entry with a resolved address. Policy item events and the inner field's focus
 * changes are relayed to externally set listeners.
 */
package com.fsn.nds.app.modules.pdp.edd.view.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.imageloader.lottie.LottieAnimationCallback
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.adapter.EcommPolicyAdapter
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.widgets.widget.input.InputActionListener
import com.fsn.nds.databinding.DeliveryPincodeBaseBinding

class Edd : FrameLayout, InputActionListener {

    val binding: DeliveryPincodeBaseBinding
    private val ecomAdapter: EcommPolicyAdapter

    var primaryAction: View.OnClickListener? = null
    var inputActionListener: InputActionListener? = null
    var ecomPolicyActionListener: ItemEventListener<Product.EcommPolicy>? = null
    /**
     * Stored here because setOnFocusChangeListener is overridden; the inner field's focus listener
     * reads it, so outside callers see the field's focus rather than this frame's.
     */
    private var focusChangeListener: OnFocusChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after the superclass constructor whichever constructor is used, so binding and
     * ecomAdapter are assigned exactly once.
     */
    init {
        binding = DeliveryPincodeBaseBinding.inflate(LayoutInflater.from(this.context), this, true)

        var pdpPincodeEntry = binding.pincodeInput
        pdpPincodeEntry.setInputType(InputType.TYPE_CLASS_NUMBER)
        // Caps the entry at six characters, the same length that action 2 in notifyAction requires
        // before enabling Check.
        pdpPincodeEntry.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))
        pdpPincodeEntry.setImeOptions(EditorInfo.IME_ACTION_DONE)
        pdpPincodeEntry.setHint1("000000")
        pdpPincodeEntry.setHint2("Pincode")
        pdpPincodeEntry.setRightText("Check")
        pdpPincodeEntry.notifyActions = true
        pdpPincodeEntry.setActionListener(this)
        pdpPincodeEntry.binding.txtRight.visibility = View.VISIBLE
        // Check starts disabled and is enabled only when action 2 reports exactly six characters.
        pdpPincodeEntry.setRightEnabled(false)

        // Submitting from the keyboard behaves like the "Check" action
        pdpPincodeEntry.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                pdpPincodeEntry.showMessage(null)
                // Sends action code 3 with the current text, the code this class's notifyAction
                // treats as Check.
                pdpPincodeEntry.notifyAction(3, pdpPincodeEntry.text)
                true
            } else {
                false
            }
        }

        pdpPincodeEntry.setOnFocusChangeListener { v, hasFocus ->
            pdpPincodeEntry.binding.txtRight.visibility = View.VISIBLE
            focusChangeListener?.onFocusChange(v, hasFocus)
        }

        binding.changeButton.setOnClickListener{
            primaryAction?.onClick(it)
        }

        // One remote flag, isNewEcomPolicy, chooses vertical versus horizontal layout, sets
        // useV4Layout and decides whether spacing is added below.
        val layoutManager = LinearLayoutManager(context, if (RemoteConfigs.getPdpConfig().isNewEcomPolicy) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
        binding.policiesList.layoutManager = layoutManager

        ecomAdapter = EcommPolicyAdapter(mutableListOf(), false, ItemEventListener<Product.EcommPolicy> { action, policy ->
            ecomPolicyActionListener?.onEvent(action, policy)
        })
        ecomAdapter.layoutOverride = R.layout.list_item_ecomm_policy_v3
        ecomAdapter.useV4Layout = RemoteConfigs.getPdpConfig().isNewEcomPolicy
        binding.policiesList.adapter = ecomAdapter

        // The spacing decoration is added only for the horizontal layout.
        if (!RemoteConfigs.getPdpConfig().isNewEcomPolicy)
            binding.policiesList.addItemDecoration(SpacingItemDecoration())
    }

    /**
     * When the field holds text, the right side becomes an enabled close icon with a blank label;
     * the given error, possibly null, is then passed to the field.
     */
    fun showPincodeMessage(error: String?) {
        if (!binding.pincodeInput.text.isNullOrEmpty()) {
            binding.pincodeInput.setRightDrawable(R.drawable.ic_circle_close_v2)
            binding.pincodeInput.setRightText(" ")
            binding.pincodeInput.setRightEnabled(true)
        }
        binding.pincodeInput.showMessage(error)
    }

    /**
     * While loading, the button is emptied and disabled so the loader sits in its place; finishing
     * restores the label from resources and re-enables it, but only starting plays the animation.
     */
    fun setLoading(loading: Boolean) {
        val loaderVisibility = if (loading) View.VISIBLE else View.GONE
        binding.loader.visibility = loaderVisibility

        if (loading) {
            binding.changeButton.text = null
            binding.changeButton.isEnabled = false
            binding.loader.playAnimation()
        } else {
            binding.changeButton.text = resources.getString(R.string.edd_section_action_text)
            binding.changeButton.isEnabled = true
        }
    }

    fun showRightText(showRightText: Boolean) {
        if (showRightText)
            binding.pincodeInput.binding.txtRight.visibility = View.VISIBLE
        else
            binding.pincodeInput.binding.txtRight.visibility = View.GONE
    }

    fun showRightDrawable(show: Boolean) {
        binding.pincodeInput.binding.txtRight.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Plays the tick once (repeat count 0) with the button hidden. On finish it clears the
     * callback so it cannot fire on the next loader run, restores the looping (-1) loader
     * animation for later setLoading calls, hides the loader and shows the button.
     */
    fun showSuccessTick() {
        binding.loader.visibility = View.VISIBLE
        binding.changeButton.visibility = View.GONE
        binding.loader.setRepeatCount(0)
        binding.loader.setAnimation(R.raw.green_tick)
        binding.loader.setILottieAnimationCallback(object : LottieAnimationCallback {
            override fun onAnimationFinished() {
                binding.loader.setILottieAnimationCallback(null)
                binding.loader.setRepeatCount(-1)
                binding.loader.setAnimation(R.raw.loader_dot_secondary)
                binding.loader.visibility = View.GONE
                binding.changeButton.visibility = View.VISIBLE
            }

        })
        binding.loader.playAnimation()
    }

    /**
     * Example: pincode "110001" and city "Delhi" give subtitle "To 110001, Delhi"; no method in
     * this class makes the hidden pincode entry visible again.
     */
    fun setData(data: LocalDeliveryDetails) {
        binding.deliveryTitle.text = data.message
        binding.deliverySubtitle.text = "To " + data.pincode + ", " + data.city
        binding.pincodeInput.visibility = View.GONE
        binding.changeButton.visibility = View.VISIBLE
        binding.policiesDivider.visibility = View.VISIBLE
        binding.icon.visibility = View.GONE
    }

    fun setEcom(data: List<Product.EcommPolicy>?) {
        // Null becomes an empty list; the data is copied into a new list so later edits to the
        // caller's list do not reach the adapter.
        ecomAdapter.policies = data?.toMutableList() ?: mutableListOf()
        ecomAdapter.notifyDataSetChanged()
    }

    /**
     * Only null hides the subtitle; an empty string keeps it visible.
     */
    fun setSubtitle(subtitle: String?) {
        binding.deliverySubtitle.visibility =  if (subtitle != null) View.VISIBLE else View.GONE
        binding.deliverySubtitle.text = subtitle
    }

    fun setText(pincode: String) {
        binding.pincodeInput.setText(pincode)
    }

    /**
     * Actions marked consumed stop here; all others, including every action 2, go on to
     * inputActionListener.
     */
    override fun notifyAction(action: Int, message: String?) {
        var consumed = false
        when (action) {
            // "Check" action or keyboard submit
            3 -> {
                // With the clear button showing, action 3 empties the field instead of validating
                // it.
                if (binding.pincodeInput.binding.btnClear.visibility == View.VISIBLE) {
                    binding.pincodeInput.setText(null)
                    consumed = true
                } else {
                    // A failing pincode shows the error and is consumed; a valid one is forwarded
                    // for lookup.
                    if (!AppUtils.isValidPincode(message)) {
                        showPincodeMessage(resources.getString(R.string.error_message_invalid_pincode))
                        consumed = true
                    }
                }
            }
            2 -> {
                binding.pincodeInput.setRightDrawable(0)
                binding.pincodeInput.setRightText("Check")
                // Example: "11000" leaves Check disabled, "110001" enables it; null also disables.
                binding.pincodeInput.setRightEnabled(message?.length == 6)
            }
        }

        if (!consumed) {
            inputActionListener?.notifyAction(action, message)
        }
    }

    /**
     * This override and the setter below keep the listener off the frame itself, so only the inner
     * field's focus changes reach it.
     */
    override fun getOnFocusChangeListener(): OnFocusChangeListener? {
        return focusChangeListener
    }

    override fun setOnFocusChangeListener(focusChangeListener: OnFocusChangeListener?) {
        this.focusChangeListener = focusChangeListener
    }

    fun setTitle(title: String?) {
        binding.deliveryTitle.text = title
    }

    fun setEcomPolicyVisibility(visible: Boolean) {
        binding.policiesList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHideVisibilityForMessage(visibility: Int) {
        binding.pincodeInput.setHideVisibilityForMessage(visibility)
    }
}
