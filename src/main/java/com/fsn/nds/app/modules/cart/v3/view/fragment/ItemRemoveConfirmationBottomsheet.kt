/*
 * Shows a non-draggable, expanded bottom-sheet dialog that asks the user to confirm removing cart
 * items. It reads an Input from the fragment arguments, fills the title, message and button texts,
 * and may list the items through ItemAdapter. The buttons hand the Input to
 * ConfirmationClickListener. setResultAndDismiss posts a Result to the parent fragment manager
 * under RESULT_KEY, stored at ARG_RESULT, and then closes the sheet. The binding is created in
 * onCreateView, so it exists before onViewCreated uses it.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.view.BottomMarginBehavior
import com.fsn.nds.app.objects.RemoteConfig.CartConfig
import com.fsn.nds.databinding.BottomSheetBinding
import com.fsn.nds.databinding.ImageTextBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

class ItemRemoveConfirmationBottomsheet() : BottomSheetDialogFragment() {

  var input: Input? = null
  /**
   * Computed once when the fragment is built, as 65% of the screen height truncated to an Int: for
   * example, 2000 px gives 1300.
   */
  val bottomSheetHeight = (AppUtils.screenHeight * 0.65).toInt()
  /**
   * Assigned in onCreateView; reading it before that throws UninitializedPropertyAccessException.
   */
  lateinit var binding: BottomSheetBinding

  @Parcelize
  data class Input(
    @SerializedName("items") val items: List<CartProduct>,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("primaryActionText") val primaryActionText: String?,
    @SerializedName("secondaryActionText") val secondaryActionText: String?,
    @SerializedName("page") val pageMeta: PageTrackingData.PageState,
    @SerializedName("completeOos") val isCompleteCartOos: Boolean?,
  ) : Parcelable


  @Parcelize
  data class Result(
      @SerializedName("action") val action: Action,
      ) : Parcelable

  /**
   * The sealed type limits a Result to these two cases, so a receiver can match on both in a when
   * expression; each case carries its items as nullable Serializable values.
   */
  sealed class Action : Parcelable {
    @Parcelize
    data class Primary(val items: List<Serializable?>) : Action()

    @Parcelize
    data class Secondary(val items: List<Serializable?>) : Action()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.cart_v3_fragment_remove_cart_item,
        container,
        true)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    input = arguments?.getParcelable<Input?>(ARG_INPUT)
    binding.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightLimiter(this))
    val footerParams = binding.footer.layoutParams as CoordinatorLayout.LayoutParams
    footerParams.behavior = BottomMarginBehavior()
    binding.footer.layoutParams = footerParams
    binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 2))

    (dialog as BottomSheetDialog).behavior.apply {
      isDraggable = false
      state = BottomSheetBehavior.STATE_EXPANDED
    }

    val input = this.input ?: return

    with(binding) {
      // Each null text hides its view, so an Input can drop the title, the message or either
      // button.
      titleText.setTextOrHide(input.title)
      messageText.setTextOrHide(input.message)
      primaryButton.setTextOrHide(input.primaryActionText)
      secondaryButton.setTextOrHide(input.secondaryActionText)
    }

    // This is true only when a cart config exists and its isRevampedUi flag is true; a null config
    // or a null flag gives false.
    val isRevamp: Boolean = if (CartConfig.getConfig() != null) {
      CartConfig.getConfig()?.isRevampedUi ?: false
    } else {
      false
    }

    // With revamp off, the list is always built. With revamp on, it is built only when
    // isCompleteCartOos is exactly false; null or true leaves the recycler without an adapter.
    if (!isRevamp || input.isCompleteCartOos == false) {
      binding.itemsRecycler.layoutManager =
          LinearLayoutManager(context)
      binding.itemsRecycler.addItemDecoration(RemovedItemsDecoration(this))
      binding.itemsRecycler.adapter =
          ItemAdapter(input.items,isRevamp)
    }

    binding.primaryButton.setOnClickListener(ConfirmationClickListener(this, input, 0))
    binding.secondaryButton.setOnClickListener(ConfirmationClickListener(this, input, 1))
  }

  class ItemAdapter(val items: List<CartProduct>,val showSubTitle: Boolean) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
      val binding: ImageTextBinding = DataBindingUtil.inflate(
          LayoutInflater.from(parent.context),
          R.layout.cart_v3_layout_image_item,
          parent,
          false
      )
      return ItemViewHolder(binding,showSubTitle)
    }

    override fun onBindViewHolder(holder: ItemAdapter.ItemViewHolder, position: Int) {
      val item: CartProduct = items[position]
      holder.binding.run {
        // Passes the revamp flag through to the item layout's binding.
        this.setSelected(holder.showSubTitle)

        // When the optimizer returns null, an empty string is passed instead, so loadSimple always
        // receives a non-null String.
        ImageLoaderHolder.getImageLoader().loadSimple(image, RemoteConfigImageOptimizer.optimizeUrl(holder.imageWidth, item.imageUrl) ?: "")
        title.text = item.title
        subtitle.text = item.subTitle
      }

    }
    class ItemViewHolder(val binding: ImageTextBinding,val showSubTitle : Boolean) :
    RecyclerView.ViewHolder(binding.root) {
      /**
       * Read in pixels once per holder and reused for each bind, where it sizes the optimized
       * image URL.
       */
      val imageWidth : Int = itemView.resources.getDimensionPixelSize(R.dimen.cart_x_small_product_item_image_width)
    }
  }

  companion object {
    /**
     * A caller puts the Input under ARG_INPUT, listens on RESULT_KEY and reads the Result from
     * ARG_RESULT.
     */
    const val ARG_INPUT: String = "ItemRemoveConfirmationBottomsheet.input"
    const val ARG_RESULT: String = "ItemRemoveConfirmationBottomsheet.result"
    const val RESULT_KEY: String = "ItemRemoveConfirmationBottomsheet.item_remove"
  }

  private fun TextView.setTextOrHide(text: String?) {
    this.text = text
    // Only null hides the view; an empty string leaves it visible.
    visibility = if (text == null) View.GONE else View.VISIBLE
  }

  /**
   * The result goes to parentFragmentManager, so the listener must be registered on the manager
   * that showed this sheet. It is posted before dismiss runs.
   */
  fun setResultAndDismiss(result: Result) {
    parentFragmentManager.setFragmentResult(
      RESULT_KEY,
      bundleOf(ARG_RESULT to result)
    )
    dismiss()
  }
}
