package com.fsn.nds.app.modules.home.myaccount

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fsn.nds.app.modules.home.adapters.AccountGridAdapter
import com.fsn.nds.app.modules.home.model.AccountListItem
import com.fsn.nds.databinding.AccountUserDetailHeaderBinding
import com.fsn.nds.databinding.HeaderBinding
import com.fsn.nds.databinding.RecyclerTextBinding
import com.fsn.nds.databinding.WishlistBaseBinding

/**
 * View holders of HomeAccountAdapter (the account tab), one per item type:
 * 0 ProfileHeaderViewHolder (account_user_detail_header_v2), 1 ProfileMenuViewHolder and
 * 4 ProfileNotificationViewHolder (account_item_v2), 2 ProfileEmptyViewHolder (account_item_header_v2),
 * 3 ProfileRecommendationViewHolder (account_footer_layout_v2).
 *
 * The generated bindings keep their obfuscated base names; for account_item_v2 (WishlistBaseBinding)
 * title = tv_title, itemCount = tv_sub_title, headerIcon = iv_icon, headerIcon1 = iv_prive_tag,
 * actionBar = bottomSeparator, borderLine = dot, wishlistFragmentContainer = webview; for
 * account_footer_layout_v2 (RecyclerTextBinding) recyclerView = rv_grid_items, titleText = tv_logout,
 * subtitleText = tv_version; for account_item_header_v2 (HeaderBinding) headerText = tv_header.
 */
abstract class ProfileItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class ProfileHeaderViewHolder(val binding: AccountUserDetailHeaderBinding) :
        ProfileItemViewHolder(binding.root)

    class ProfileEmptyViewHolder(val binding: HeaderBinding) : ProfileItemViewHolder(binding.root)

    class ProfileRecommendationViewHolder(val binding: RecyclerTextBinding) :
        ProfileItemViewHolder(binding.root) {
        val gridAdapter = AccountGridAdapter()
        val itemDecoration: RecyclerView.ItemDecoration = GridSpacing(
            (8 * binding.root.resources.displayMetrics.density).toInt()
        )

        init {
            binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 2)
        }
    }

    open class ProfileMenuViewHolder(val binding: WishlistBaseBinding) : ProfileItemViewHolder(binding.root) {

        /**
         * Binds one menu row. The separator shows only when the next row is also a menu row; the
         * subtitle shows when the row has one and the menu is expanded or the row has no icon.
         */
        fun bind(
            item: AccountListItem?,
            nextIsMenu: Boolean,
            clickListener: (AccountListItem) -> Unit,
            isExpanded: Boolean
        ) {
            binding.title.text = item?.title
            val subTitle = item?.subTitle
            binding.itemCount.text = subTitle
            binding.itemCount.visibility =
                if (!subTitle.isNullOrEmpty() && (isExpanded || item?.iconUrl.isNullOrEmpty())) View.VISIBLE else View.GONE
            val iconUrl = item?.iconUrl
            if (iconUrl.isNullOrEmpty()) {
                binding.headerIcon.visibility = View.GONE
            } else {
                binding.headerIcon.visibility = View.VISIBLE
                Glide.with(binding.headerIcon).load(iconUrl).into(binding.headerIcon)
            }
            binding.headerIcon1.visibility =
                if (item?.identifier?.contains("prive") == true) View.VISIBLE else View.GONE
            binding.actionBar.visibility = if (nextIsMenu) View.VISIBLE else View.GONE
            binding.borderLine.visibility = View.GONE
            binding.wishlistFragmentContainer.visibility = View.GONE
            if (item == null) {
                binding.root.setOnClickListener(null)
            } else {
                binding.root.setOnClickListener { clickListener(item) }
            }
        }
    }

    /** A menu row that can also host the recent-orders web view (binding2.container). */
    class ProfileNotificationViewHolder(binding: WishlistBaseBinding) : ProfileMenuViewHolder(binding) {
        val binding2 = WebContainer(binding.wishlistFragmentContainer)
    }

    /** The order widget's web view container of a type-4 row. */
    class WebContainer(val container: FrameLayout)

    /** Even spacing around the footer's grid cells. */
    class GridSpacing(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(space / 2, space / 2, space / 2, space / 2)
        }
    }
}
