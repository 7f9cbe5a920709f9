/*
 * Bottom sheet that shows a title, an optional message and a list of information items. The
 * content is read from a parcelable Input stored in the fragment arguments. onCreate sets the
 * theme, onCreateView inflates the binding, and onViewCreated fills it and wires both buttons to
 * dismiss the sheet.
 */
package com.fsn.nds.app.widgets.widget.infotextview

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nds.R
import com.fsn.nds.databinding.InformationDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Bottom sheet that shows a title, an optional message and a list of information items
 * passed in through its arguments.
 */
class InformationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Parcelable so it can travel in the fragment arguments; the serialized names let Gson map
     * JSON fields onto it.
     */
    @Parcelize
    data class Input(
        @SerializedName("title") val title: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("info") val info: List<InformationItem>? = null
    ): Parcelable

    enum class InfoSource {
        Cart,
        Unknown
    }


    //region Data-Binding
    lateinit var binding: InformationDialogBinding
    //endregion

    companion object {
        private val DEFAULT_STYLE = R.style.SoftInputAwareBottomSheetDialog
        /**
         * Arguments key under which onViewCreated looks for the Input.
         */
        private val ARG_INPUT = "InformationDialog.input"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(STYLE_NORMAL, DEFAULT_STYLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigns the lateinit binding; onViewCreated depends on this having run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_information_text, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener(InformationSheetClickListener(this))

        // Without input, the views keep their layout defaults, but both buttons still dismiss.
        val input: InformationBottomSheet.Input? = arguments?.getParcelable(ARG_INPUT)
        if (input != null) {
            binding.titleText.text = input.title

            binding.messageText.text = input.message
            // A null or empty message hides the view entirely, so no blank gap remains; for
            // example, a message of "" gives GONE.
            binding.messageText.visibility = if (input.message.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE

            // A null list leaves infoList without a layout manager or adapter. An empty list sets
            // both, with no rows.
            input.info?.run {
                binding.infoList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.infoList.adapter = InformationAdapter().also { it.items = this }
            }
        }

        // The action button closes the sheet just as the close button does.
        binding.actionButton.setOnClickListener(InformationSheetClickListener(this))
    }
}
