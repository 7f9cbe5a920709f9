/*
 * Describes the bottom navigation tabs and loads their icons. BottomNavConfig holds the
 * Gson-parsed tab list, and getColorStateList sorts it by order. The interface's default methods
 * look up a tab's order or color by a hash, which getColorMap and BottomNavItem.hashKey compute
 * the same way. StateIconTask builds one state-list icon per menu item. It sets placeholders right
 * away and swaps in each URL's image or Lottie animation once it has loaded.
 */
package com.fsn.nds.app.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimatedStateListDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.R
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.imageloader.target.DrawableWrapperTarget
import com.fsn.nds.infrastructure.imageloader.target.IconLoadCallbacks.DrawableLoadCallback
import com.fsn.nds.infrastructure.imageloader.target.IconUpdateListener
import com.fsn.nds.infrastructure.imageloader.target.LottieDrawableWrapperTarget
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.annotations.SerializedName
import java.lang.ref.WeakReference
import java.util.Collections

interface BottomNavigationSource : BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {
    val colorStateList: ColorStateList

    val colorMap: HashMap<Int, Int>

    val config: BottomNavConfig

    /**
     * Calls config.getColorStateList(), so the first call sorts the config's items. Returns the
     * order of the first item whose hashKey matches, or -1 when no item matches or the list is
     * null or empty.
     */
    fun getOrderForItemHash(itemHash: Int): Int {
        val items: List<BottomNavItem> = config.getColorStateList()
        for (item in items) {
            if (itemHash == item.hashKey) {
                return item.order
            }
        }
        return -1
    }

    /**
     * Returns 0 when the hash has no entry in colorMap.
     */
    fun getMappedColor(selectedItemHash: Int): Int {
        return colorMap[selectedItemHash] ?: 0
    }


    class NoOpIconCallback : DrawableLoadCallback {
        override fun onDrawableLoaded(animatedDrawable: AnimatedStateListDrawable) {
            throw NullPointerException()
        }
    }

    /**
     * Holds the context, lifecycle owner and menu item through weak references, so a queued task
     * does not keep them alive. urls[i] is shown under stateSets[i]. For example, with
     * CHECKED_STATE_SETS and two URLs, the first URL shows while the item is checked and the
     * second otherwise.
     */
    class StateIconTask(
        context: Context,
        owner: LifecycleOwner,
        item: MenuItem,
        stateSets: Array<IntArray>,
        urls: Array<String>,
        callback: DrawableLoadCallback
    ) : Runnable {
        val contextRef = WeakReference<Context?>(context)
        val ownerRef = WeakReference(owner)
        val itemRef: WeakReference<MenuItem?>?
        val stateSets: Array<IntArray>
        val urls: Array<String>
        val callback: DrawableLoadCallback?

        init {
            this.itemRef = WeakReference<MenuItem?>(item)
            this.stateSets = stateSets
            this.urls = urls
            this.callback = callback
        }

        /**
         * Returns without doing anything when the context, owner or item has already been
         * collected.
         */
        override fun run() {
            val context: Context? = contextRef.get()
            val owner = ownerRef.get()
            val item = itemRef!!.get()
            if (context == null || owner == null || item == null) {
                return
            }

            val asl = AnimatedStateListDrawable()

            // Each URL gets its own wrapper, which starts on the placeholder and is added to the
            // state list before loading begins. The load later replaces the wrapper's content,
            // while the state list keeps pointing at the same wrapper.
            for (index in urls.indices) {
                val placeHolderDrawable: Drawable? =
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.placeholder_n, null)
                val target = DrawableWrapperCompat(placeHolderDrawable)

                val stateSet: IntArray
                // A URL with no matching state set gets an empty set. An empty set matches any
                // state, so it acts as a fallback when it comes after the more specific sets.
                if (index < stateSets.size) {
                    stateSet = stateSets[index]
                } else {
                    stateSet = IntArray(0)
                }
                asl.addState(stateSet, target)

                // Lottie is chosen by file suffix alone, so a URL with a query string after
                // ".json" is loaded through Glide instead.
                val isLottie = urls[index].endsWith(".json") || urls[index].endsWith(".lottie")

                // The callback argument here is the task's field. The new local is not yet in
                // scope inside its own initializer.
                val callback = IconUpdateListener(
                    callback,
                    asl,
                    if (isLottie) 0 else 1
                )

                val targetForIcon: DrawableWrapperTarget = if (isLottie) LottieDrawableWrapperTarget(target) else DrawableWrapperTarget(target)

                targetForIcon.listener = callback
                // Registered with the owner's lifecycle so the target can react to lifecycle
                // changes while its load is pending.
                owner.lifecycle.addObserver(targetForIcon)


                if (isLottie) {
                    val lottieDrawable = com.airbnb.lottie.LottieDrawable()
                    // The composition is fetched asynchronously, and the listener sets the
                    // drawable only when the load succeeds.
                    com.airbnb.lottie.LottieCompositionFactory.fromUrl(context, urls[index])
                        .addListener { composition ->
                            lottieDrawable.setComposition(composition)
                            targetForIcon.setResource(lottieDrawable)
                        }
                } else {
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadIntoTarget(context, targetForIcon, urls[index], R.drawable.placeholder_n, R.drawable.placeholder_n)
                }
            }
            // Runs before any load finishes, so the item shows the placeholders first and updates
            // as the targets receive images.
            item.setIcon(asl)
        }
    }

    /**
     * Gson fills these fields from the remote JSON. sorted and cachedSelectedHash are runtime
     * state that getColorStateList and getColorMap keep between calls.
     */
    class BottomNavConfig {
        var sorted: Boolean = false

        @SerializedName("items")
        var items: List<BottomNavItem>? = null

        @SerializedName("isEnabled")
        private val enabled = false

        @SerializedName("selectedItem")
        var selectedItem: Int = 0

        @SerializedName("selectedColor")
        val selectedColor = ""

        @SerializedName("unSelectedColor")
        val unselectedColor = ""

        @SerializedName("isDefaultTabFixed")
        val isDefaultTabFixed = false

        var cachedSelectedHash = 0


        /**
         * The only public view of the parsed isEnabled flag.
         */
        val isEnabled: Boolean
            get() = enabled

        /**
         * Returns the first item whose id is "explore", or null when there is none or the list is
         * null or empty.
         */
        fun getExploreItem(): BottomNavItem? {
            if (this.items != null && !items!!.isEmpty()) {
                for (item in items!!) {
                    if ("explore" == BottomNavItem.idOf(item)) {
                        return item
                    }
                }
            }
            return null
        }


        // Sorts the items once by order; the first call returns at most five items with order up to 4.
        fun getColorStateList(): List<BottomNavItem> {
            if (items != null && !items!!.isEmpty()) {
                if (sorted) {
                    return items!!
                }
                // The flag is set before sorting, and the sort works on items in place. So every
                // later call returns the whole stored list in sorted order, without the five-item
                // limit.
                sorted = true
                // Sorts ascending by order. Collections.sort is stable, so items with equal order
                // keep their parsed order.
                Collections.sort(
                    items,
                    Comparator { lhs: BottomNavItem?, rhs: BottomNavItem? ->
                        if (BottomNavItem.orderOf(
                                lhs!!
                            ) < BottomNavItem.orderOf(
                                rhs!!
                            )
                        ) -1 else (if (BottomNavItem.orderOf(
                                lhs
                            ) == BottomNavItem.orderOf(
                                rhs
                            )
                        ) 0 else 1)
                    })

                val items: MutableList<BottomNavItem> = ArrayList<BottomNavItem>()

                for (i in this.items!!.indices) {
                    val currentItem = i
                    // Keeps an item only if its order is at most 4 and its index in the sorted
                    // list is below 5. Sorted orders 0, 1, 3, 6 keep the first three. Six items
                    // with orders 0 to 5 keep orders 0 to 4.
                    if (BottomNavItem.orderOf(this.items!!.get(i)) <= 4 && currentItem < 5) {
                        items.add(this.items!!.get(i))
                    }
                }
                return items
            }

            return ArrayList<BottomNavItem>()
        }

        // Hash of the key of the item whose order equals the selected item, or 0 if there is none.
        fun getColorMap(): Int {
            val cartItemOrder = selectedItem
            var cartItemId: String = ""
            if (items != null && !items!!.isEmpty()) {
                for (item in items!!) {
                    if (BottomNavItem.orderOf(item) == cartItemOrder) {
                        // Builds the key the same way as BottomNavItem.hashKey, so the result can
                        // be compared with it. For example, an item with id "webview" and title
                        // "Offers" gives "webviewOffers".hashCode().
                        cartItemId =
                            if (BottomNavItem.idOf(item) == "landingpage" || BottomNavItem.idOf(
                                    item
                                ) == "webview"
                            ) BottomNavItem.idOf(item) + BottomNavItem.titleOf(
                                item
                            ) else BottomNavItem.idOf(
                                item
                            )
                        break
                    }
                }
            }
            // cachedSelectedHash changes only when a matching item with a non-empty key is found.
            // Otherwise it keeps its earlier value, while this call returns 0.
            if (!TextUtils.isEmpty(cartItemId)) {
                cachedSelectedHash = cartItemId.hashCode()
            }
            return if (TextUtils.isEmpty(cartItemId)) 0 else cachedSelectedHash
        }
    }

    /**
     * Gson populates these fields. The constructor sets order, id, title and pageTitle for items
     * built in code, and the setters are private, so nothing else can change them.
     */
    class BottomNavItem {
        @SerializedName("order")
        var order: Int
            private set

        @SerializedName("action")
        var action: String = ""
            private set

        @SerializedName("iconUrl")
        var iconUrl: String = ""
            private set

        @SerializedName("defaultIconUrl")
        var defaultIconUrl: String = ""
            private set

        @SerializedName("selectedIconUrl")
        var selectedIconUrl: String = ""
            private set


        @SerializedName("title")
        var title: String
            private set

        @SerializedName("id")
        var itemId: String
            private set

        @SerializedName("pageTitle")
        var pageTitle: String? = null
            private set

        @SerializedName("showCustomToolbar")
        var showCustomToolbar = false
            private set

        /**
         * landingpage and webview tabs add the title to the id, so several tabs with the same id
         * still get distinct keys. idHash leaves the title out.
         */
        val hashKey: Int
            get() = if (this.itemId == "landingpage" || this.itemId == "webview") (this.itemId + this.title)
                .hashCode() else this.itemId.hashCode()

        val idHash: Int
            get() = this.itemId.hashCode()


        constructor(order: Int, itemId: String, title: String, pageTitle: String?) {
            this.order = order
            this.itemId = itemId
            this.title = title
            this.pageTitle = pageTitle
        }

        companion object {
            @JvmStatic
            fun orderOf(item: BottomNavItem): Int {
                return item.order
            }

            @JvmStatic
            fun idOf(item: BottomNavItem): String {
                return item.itemId
            }

            @JvmStatic
            fun titleOf(item: BottomNavItem): String {
                return item.title
            }
        }
    }

    /**
     * Pass CHECKED_STATE_SETS as stateSets to StateIconTask. The negated attribute in the second
     * set matches an unchecked item.
     */
    companion object {
        // State sets for the checked and unchecked menu icon.
        @JvmField
        val CHECKED_STATE_SETS: Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
    }
}
