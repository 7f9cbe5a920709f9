/*
 * Feeds a RecyclerView of account-screen rows from items, where each row's itemType (0 to 4) picks
 * both the layout built in onCreateViewHolder and the branch taken in onBindViewHolder. The config
 * fields are shared state read only at bind time, so callers set them and the list before
 * notifying the adapter. Clicks go to the AccountItemClickHandler, either passed on to nested
 * holders and the grid adapter or wrapped in MyAccountClickListener with index 0, 1 or 2. The
 * footer row drives a nested grid adapter, and a type 4 row can host a RemovableWebFragment added
 * through the supplied FragmentManager.
 */
package com.fsn.nds.app.modules.home.adapters

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.utils.BackgroundStyler
import com.fsn.nds.app.modules.home.fragments.AccountItemClickHandler
import com.fsn.nds.app.modules.home.model.AccountListItem
import com.fsn.nds.app.modules.home.myaccount.MyAccountClickListener
import com.fsn.nds.app.modules.home.myaccount.ProfileItemViewHolder
import com.fsn.nds.app.modules.orders.RemovableWebFragment
import com.fsn.nds.app.objects.User
import com.fsn.nds.databinding.AccountUserDetailHeaderBinding
import com.fsn.nds.databinding.HeaderBinding
import com.fsn.nds.databinding.RecyclerTextBinding
import com.fsn.nds.databinding.WishlistBaseBinding
import com.bumptech.glide.Glide
import com.fsn.rateandreview.utils.extension.showIf

/**
 * HomeAccountAdapter handles all information related to my account cards
 * It provides support for
 * 0. User detail header card
 * 1. Regular menu card
 * 2. Section header card
 * 3. Footer card with grid items, logout and version
 * 4. Menu card with an optional order web view
 * */
class HomeAccountAdapter(val itemClick: AccountItemClickHandler, val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // config attrs
    var isExpanded = false
    /**
     * When false, the header hides the profile image and skips the whole badge block, so
     * grpPriveProfile keeps whatever visibility an earlier bind left.
     */
    var showProfileImage = false
    /**
     * Used only when profileImageUri is null; an empty array counts as no image, and then nothing
     * is loaded into the view.
     */
    var profileImageBytes: ByteArray? = null
    var profileImageUri: Uri? = null
    /**
     * Read only while showProfileImage is true.
     */
    var showPriveBadge = false

    //adapter details
    var items = ArrayList<AccountListItem>()

    /**
     * A null itemType becomes -1, which onCreateViewHolder rejects by throwing
     * IllegalStateException.
     */
    override fun getItemViewType(position: Int) = items[position].itemType ?: -1

    /**
     * Every holder is cast to ProfileItemViewHolder and then to the subtype that
     * onCreateViewHolder built for the same type number, so the two methods' type mappings must
     * stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profileHolder = holder as ProfileItemViewHolder
        val clickListener: AccountItemClickHandler = itemClick
        when (profileHolder.itemViewType) {
            // user detail header
            0 -> {
                val headerViewHolder = profileHolder as ProfileItemViewHolder.ProfileHeaderViewHolder
                val imageUri = profileImageUri
                val imageData = profileImageBytes
                val binding = headerViewHolder.binding
                val context = binding.root.context
                // The user is read fresh on every bind, so the greeting and login line follow the
                // current login state each time the header is rebound.
                val user = User.getInstance(context)
                val profileImage = binding.ivProfile
                if (showProfileImage) {
                    profileImage.visibility = View.VISIBLE
                    // The Uri takes precedence; with neither source set, the image view keeps its
                    // previous drawable.
                    if (imageUri != null) {
                        Glide.with(profileImage).load(imageUri).circleCrop().into(profileImage)
                    } else if (imageData != null && imageData.isNotEmpty()) {
                        Glide.with(profileImage).load(imageData).circleCrop().into(profileImage)
                    }
                    // Index 0 marks the profile image click; the guest login line uses 1 and the
                    // footer title uses 2.
                    profileImage.setOnClickListener(MyAccountClickListener(clickListener, 0))
                    if (showPriveBadge) {
                        val priveStatus = user.priveStatus
                        binding.grpPriveProfile.visibility = View.VISIBLE
                        // Ordinals 1, 2 and 3 select the member, gold and platinum background and
                        // badge drawables; any other ordinal hides the badge group.
                        when (priveStatus.ordinal) {
                            1 -> {
                                binding.ivProfileBackground.setImageResource(R.drawable.bg_profile_prive_member)
                                binding.ivPriveBadge.setImageResource(R.drawable.ic_prive_member_badge)
                            }

                            2 -> {
                                binding.ivProfileBackground.setImageResource(R.drawable.bg_profile_prive_gold)
                                binding.ivPriveBadge.setImageResource(R.drawable.ic_prive_gold_badge)
                            }

                            3 -> {
                                binding.ivProfileBackground.setImageResource(R.drawable.bg_profile_prive_platinum)
                                binding.ivPriveBadge.setImageResource(R.drawable.ic_prive_platinum_badge)
                            }

                            else -> binding.grpPriveProfile.visibility = View.GONE
                        }
                    } else {
                        binding.grpPriveProfile.visibility = View.GONE
                    }
                } else {
                    profileImage.visibility = View.GONE
                }
                // Registered users get a name greeting, or the plain greeting when the first name
                // is empty, and the login line shows the mobile number, falling back to the email
                // when the mobile is empty.
                if (user.isRegisteredUser) {
                    if (TextUtils.isEmpty(user.firstName)) {
                        binding.tvGreeting.text = context.getString(R.string.hey)
                    } else {
                        binding.tvGreeting.text = context.getString(R.string.hey_user_new_line, user.firstName)
                    }
                    binding.tvLoginInfo.text = context.getString(
                        R.string.logged_in_via,
                        if (TextUtils.isEmpty(user.mobileNumber)) user.email else user.mobileNumber
                    )
                    // Holders are recycled, so the arrow, colour and click listener set on the
                    // guest path are cleared explicitly here.
                    binding.tvLoginInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.tvLoginInfo.setTextColor(ContextCompat.getColor(context, R.color.dark_navy_blue_64))
                    binding.tvLoginInfo.setOnClickListener(null)
                } else {
                    // Guest path: plain greeting plus a sign-up prompt with a right arrow that
                    // clicks through with index 1.
                    binding.tvGreeting.text = context.getString(R.string.hey)
                    binding.tvLoginInfo.text = context.getString(R.string.signup_login)
                    binding.tvLoginInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0)
                    binding.tvLoginInfo.setTextColor(ContextCompat.getColor(context, R.color.secondaryBrand))
                    binding.tvLoginInfo.setOnClickListener(MyAccountClickListener(clickListener, 1))
                }
            }

            // section header
            2 -> {
                (profileHolder as ProfileItemViewHolder.ProfileEmptyViewHolder).binding.headerText.text =
                    items.getOrNull(position)?.title
            }

            // footer with grid items, logout and version
            3 -> {
                val footerViewHolder = profileHolder as ProfileItemViewHolder.ProfileRecommendationViewHolder
                val footerData = items.getOrNull(position)
                val binding = footerViewHolder.binding
                // Gives the footer title a rounded border before its visibility is decided below.
                BackgroundStyler.applyRoundedBorder(binding.titleText, 2, -1, 1, R.color.white_16, binding.root.context)
                val gridList = binding.recyclerView
                val gridAdapter = footerViewHolder.gridAdapter
                // The grid adapter and decoration belong to the holder, so they are reused every
                // time this holder is rebound.
                gridList.adapter = gridAdapter
                // drop decorations left from an earlier bind
                while (gridList.itemDecorationCount > 0) {
                    // Removing at index 0 until the count reaches zero clears all decorations, so
                    // the single add below does not stack spacing on repeated binds.
                    gridList.removeItemDecorationAt(0)
                }
                gridList.addItemDecoration(footerViewHolder.itemDecoration)
                // Only AccountListItem entries of itemList are kept; a missing footer item or a
                // null list gives an empty grid.
                gridAdapter.gridItemsList = footerData?.itemList?.filterIsInstance<AccountListItem>() ?: emptyList()
                gridAdapter.itemClick = clickListener
                gridAdapter.notifyDataSetChanged()
                binding.subtitleText.text = binding.root.context.getString(R.string.version_name, "2.8.9")
                // The title, which clicks through with index 2, is shown only for registered
                // users.
                binding.titleText.showIf(User.getInstance(binding.root.context).isRegisteredUser)
                binding.titleText.setOnClickListener(MyAccountClickListener(clickListener, 2))
            }

            // menu card
            1 -> {
                // get menu data
                val menuItem = items.getOrNull(position)

                // check if next item is of same type or not
                val nextItem = items.getOrNull(position + 1)

                (profileHolder as ProfileItemViewHolder.ProfileMenuViewHolder).bind(
                    menuItem, nextItem?.itemType == 1, clickListener, isExpanded
                )

            }

            // menu card with order web view
            4 -> {
                val notificationViewHolder = profileHolder as ProfileItemViewHolder.ProfileNotificationViewHolder
                val notificationData = items.getOrNull(position)
                // At the last position there is no next item, so the flag passed to bind is false.
                val nextItemType = items.getOrNull(position + 1)?.itemType
                notificationViewHolder.bind(notificationData, nextItemType == 1, clickListener, isExpanded)
                val binding2 = notificationViewHolder.binding2
                // Both conditions are needed; otherwise the container is hidden. A null
                // orderWidgetUrl with both true leaves the container's visibility unchanged.
                if (notificationData?.showWebView == true && AppUtils.isNetworkConnected(binding2.container.context)) {
                    val orderWidgetUrl = notificationData.orderWidgetUrl
                    if (orderWidgetUrl != null) {
                        binding2.container.let {
                            // height is given in dp
                            val dpInPx =
                                (notificationData.orderWidgetHeight ?: 0) * Resources.getSystem().displayMetrics.density
                            // Height is orderWidgetHeight dp times the system display density and
                            // then truncated, e.g. 100 dp at density 2.625 gives 262.5, stored as
                            // 262 px; a null height gives 0.
                            val layoutParams = it.layoutParams
                            layoutParams.height = dpInPx.toInt()
                            it.layoutParams = layoutParams
                            it.visibility = View.VISIBLE
                            // The fixed tag keeps one web fragment: the first bind adds it with
                            // the URL and a removeFragmentIfLoadingFailed flag in its arguments,
                            // and later binds only attach the existing instance.
                            val myFragment = fragmentManager.findFragmentByTag("RECENT_ITEMS_WEB_VIEW_TAG")
                            if (myFragment == null) {
                                val webViewFragment = RemovableWebFragment()
                                val bundle = Bundle()
                                bundle.putString("url", orderWidgetUrl)
                                bundle.putBoolean("removeFragmentIfLoadingFailed", true)
                                webViewFragment.arguments = bundle
                                // The fragment goes into the R.id.webview container; commit
                                // schedules the transaction rather than running it at once.
                                fragmentManager.beginTransaction().add(R.id.webview, webViewFragment, "RECENT_ITEMS_WEB_VIEW_TAG")
                                    .commit()
                            } else {
                                fragmentManager.beginTransaction().attach(myFragment).commit()
                            }
                        }
                    }
                } else {
                    // hide the web view when it is not wanted or there is no network
                    binding2.container.let {
                        it.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Types 1 and 4 inflate the same account_item_v2 layout but wrap it in different holder
     * classes; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the item view itself.
                val headerData = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.account_user_detail_header_v2,
                    parent, false
                ) as AccountUserDetailHeaderBinding
                ProfileItemViewHolder.ProfileHeaderViewHolder(headerData)
            }

            2 -> {
                val data = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.account_item_header_v2,
                    parent, false
                ) as HeaderBinding
                ProfileItemViewHolder.ProfileEmptyViewHolder(data)
            }

            3 -> {
                val data = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.account_footer_layout_v2,
                    parent, false
                ) as RecyclerTextBinding
                ProfileItemViewHolder.ProfileRecommendationViewHolder(data)
            }

            1 -> {
                val baseData = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.account_item_v2,
                    parent, false
                ) as WishlistBaseBinding
                ProfileItemViewHolder.ProfileMenuViewHolder(baseData)
            }

            4 -> {
                val baseData = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.account_item_v2,
                    parent, false
                ) as WishlistBaseBinding

                ProfileItemViewHolder.ProfileNotificationViewHolder(baseData)
            }

            else -> throw IllegalStateException("Unsupported type : $viewType")
        }
    }

    override fun getItemCount() = items.size

    companion object
}
