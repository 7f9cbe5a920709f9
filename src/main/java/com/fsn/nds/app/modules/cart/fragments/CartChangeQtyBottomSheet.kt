/*
 * Shows a bottom sheet for changing a cart item's quantity and hands the choice back to its parent
 * fragment. The caller puts an Input in the arguments; onViewCreated reads it into the input field
 * and expands the sheet. ErrorItemView then draws the title, the message and a button labelled
 * with the chosen quantity. Pressing the button wraps an UpdateQty action in a Result, which
 * sendResult posts on the parent fragment manager before dismissing. The receiver uses
 * ResultReader to unpack that Result from the delivered bundle. Input, Action and Result are
 * hand-written Parcelables, so each write order must match its read order.
 */
package com.fsn.nds.app.modules.cart.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.ui.theme.AppShapes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import kotlin.math.min

class CartChangeQtyBottomSheet : BottomSheetDialogFragment() {

    /**
     * The Parcel constructor reads fields in exactly the order writeToParcel writes them: item,
     * title, message, primaryActionText, pageMeta. Reordering either side shifts every later
     * field. item and pageMeta go through Java serialization, so their types must be Serializable.
     */
    data class Input(
        @SerializedName("items") val item: CartProduct,
        @SerializedName("title") val title: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("primaryActionText") val primaryActionText: String?,
        @SerializedName("page") val pageMeta: PageTrackingData.PageState
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Input> = InputParcelCreator()
        }

        /**
         * A null item or pageMeta in the parcel makes the non-null cast throw.
         */
        constructor(parcel: Parcel) : this(
            item = parcel.readSerializable() as CartProduct,
            title = parcel.readString(),
            message = parcel.readString(),
            primaryActionText = parcel.readString(),
            pageMeta = parcel.readSerializable() as PageTrackingData.PageState
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(item)
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(primaryActionText)
            parcel.writeSerializable(pageMeta)
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        private class InputParcelCreator : Parcelable.Creator<Input> {
            override fun createFromParcel(parcel: Parcel): Input {
                return Input(parcel)
            }

            override fun newArray(size: Int): Array<Input?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Result writes an Action with writeParcelable, which records the concrete subclass name, so
     * reading restores UpdateQty or Remove rather than the base type.
     */
    sealed class Action : Parcelable {
        data class UpdateQty(val item: CartProduct?, val qty: Int) : Action() {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UpdateQty> = UpdateQtyParcelCreator()
            }

            /**
             * Unlike Input, item is nullable here, so a parcel with no item reads back as null
             * instead of throwing.
             */
            constructor(parcel: Parcel) : this(
                item = parcel.readSerializable() as CartProduct?,
                qty = parcel.readInt()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(item)
                parcel.writeInt(qty)
            }

            override fun describeContents(): Int = 0

            private class UpdateQtyParcelCreator : Parcelable.Creator<UpdateQty> {
                override fun createFromParcel(parcel: Parcel): UpdateQty {
                    return UpdateQty(parcel)
                }

                override fun newArray(size: Int): Array<UpdateQty?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Remove carries only the item and no quantity.
         */
        data class Remove(val item: CartProduct?) : Action() {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Remove> = RemoveParcelCreator()
            }

            constructor(parcel: Parcel) : this(
                item = parcel.readSerializable() as CartProduct?
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(item)
            }

            override fun describeContents(): Int = 0

            private class RemoveParcelCreator : Parcelable.Creator<Remove> {
                override fun createFromParcel(parcel: Parcel): Remove {
                    return Remove(parcel)
                }

                override fun newArray(size: Int): Array<Remove?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Result(@SerializedName("action") val action: Action) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Result> = ResultParcelCreator()
        }

        /**
         * The Result class loader is passed so the nested Action subclasses can be found. The !!
         * throws if the parcel held a null action.
         */
        constructor(parcel: Parcel) : this(
            action = parcel.readParcelable(Result::class.java.classLoader)!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int = 0

        private class ResultParcelCreator : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ResultReader {
        /**
         * Returns null when the bundle is null or has nothing under the result key. API 34 and
         * later use the typed getParcelable overload; older releases use the untyped call. The key
         * must match the one sendResult writes.
         */
        fun readResult(bundle: Bundle?): Result? {
            return bundle?.let {
                if (Build.VERSION.SDK_INT >= 34) {
                    it.getParcelable("CartChangeQtyBottomSheet.result", Result::class.java)
                } else {
                    it.getParcelable<Result>("CartChangeQtyBottomSheet.result")
                }
            }
        }
    }

    /**
     * Stays null until onViewCreated reads the arguments, so every read in this class uses safe
     * calls.
     */
    var input: Input? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle owner is destroyed, so it follows the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { ErrorItemView() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or missing key leaves input null, and the view then shows no
        // text and a quantity of 0.
        input = arguments?.let {
            if (Build.VERSION.SDK_INT >= 34) {
                it.getParcelable("CartChangeQtyBottomSheet.input", Input::class.java)
            } else {
                it.getParcelable<Input>("CartChangeQtyBottomSheet.input")
            }
        }
        // The ComposeView's parent is the bottom sheet container that holds the behavior.
        // skipCollapsed makes a downward drag hide the sheet instead of stopping at its peek
        // height.
        val parentView = view.parent as View
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parentView)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    @Composable
    fun ErrorItemView() {
        // For an 800 dp screen, maxHeight is 600 dp. The coerceAtMost never changes the value
        // because 0.75 is below 1.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // content may take at most three quarters of the screen height
        val maxHeight = (screenHeight * 0.75f).coerceAtMost(screenHeight)
        val shape = AppShapes.cardShape
        // heightIn comes after padding, so it limits the content inside the padding. With 600 dp
        // allowed, the surface can reach 632 dp with the 16 dp top and bottom padding.
        // nestedScroll lets scrolling inside the content cooperate with the sheet's drag.
        val modifier = Modifier
            .background(Color.White, shape)
            .clip(shape)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .heightIn(max = maxHeight)
            .nestedScroll(rememberNestedScrollInteropConnection())
        // initial selection never exceeds the allowed maximum
        val selectedQty = remember {
            // remember has no keys, so the starting value is computed once from whatever input
            // holds at first composition. For quantity 5 and max 3 it starts at 3; with no input
            // both sides fall back to 0.
            mutableStateOf(
                min(input?.item?.getQuantity()?.toInt() ?: 0, input?.item?.getMaxQuantity() ?: 0)
            )
        }
        Surface(modifier = modifier) {
            Column {
                // Title and message are drawn only when non-null.
                input?.title?.let { Text(text = it) }
                input?.message?.let { Text(text = it) }
                // Sends the item together with the quantity shown on the button.
                Button(onClick = { sendResult(Result(Action.UpdateQty(input?.item, selectedQty.value))) }) {
                    Text(text = selectedQty.value.toString())
                }
            }
        }
    }

    /**
     * The bundle goes to whatever listener is registered for the update_qty key on the parent
     * fragment manager. ResultReader reads it back under the same result key. The sheet is
     * dismissed after posting.
     */
    fun sendResult(result: Result) {
        parentFragmentManager.setFragmentResult(
            "CartChangeQtyBottomSheet.update_qty",
            Bundle().apply { putParcelable("CartChangeQtyBottomSheet.result", result) }
        )
        dismiss()
    }
}
