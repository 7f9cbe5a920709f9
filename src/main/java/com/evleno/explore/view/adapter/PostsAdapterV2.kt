/*
 * Adapter for the explore post feed, built on HeaderFooterAdapter with no header, the posts as
 * content, and one footer. The view type of each content item is chosen by its index from the
 * staggered, single and feed grid configs. toSectionType maps those custom types back to the
 * content section. The footer's look follows footerState, which setFooterNoItems and showError
 * change by posting to the main looper and then rebinding the last item.
 */
package com.evleno.explore.view.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evleno.explore.R
import com.evleno.explore.databinding.FooterLoaderBaseBinding
import com.evleno.explore.infrastructure.model.Post
import com.evleno.explore.utils.model.ErrorModel2
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter.Section
import com.evleno.explore.view.holder.BaseExploreViewHolder
import com.evleno.explore.view.holder.BlockedErrorViewHolder
import com.evleno.explore.view.holder.ExplorePostViewHolder
import com.evleno.explore.view.holder.PostGridViewHolder
import com.evleno.explore.view.holder.PostViewHolder
import com.evleno.explore.view.model.ImageSettings
import com.evleno.explore.view.model.PostStatus
import com.evleno.explore.view.model.VisibleRange

class PostsAdapterV2(
    private val mPostClickedListener: FeedAdapter.ItemBinder,
    private val mInfluencerClickedListener: FeedAdapter.PostClickListener,
    private val feedGridConfig: ImageSettings,
    private val singleGridConfig: PostStatus,
    private val staggeredGridConfig: VisibleRange,
) : HeaderFooterAdapter<BaseExploreViewHolder, RecyclerView.ViewHolder, BlockedErrorViewHolder>() {
    var footerClickListener: View.OnClickListener? = null
    private val contents: MutableList<Post> = ArrayList()

    /**
     * Read only when the footer binds; assigning it alone does not redraw the footer until the
     * last item is notified.
     */
    var footerState: FooterState = FooterState.Hidden

    /**
     * Custom content types 100 to 102 must map back to the content section; any other type is
     * treated as a section id itself.
     */
    override fun toSectionType(type: Int): Section = when (type) {
        100, 101, 102 -> Section.valueOf(Section.Content.id)
        else -> Section.valueOf(type)
    }

    override fun toViewType(viewTypeGroup: Section, i: Int): Int {
        return if (viewTypeGroup.id == Section.Content.id) {

            // With start 1 and count 5, indices 4, 9, 14 and so on get type 100; with start 2 and
            // count 5, only index 4 gets 101. The count > 0 check keeps the modulo from dividing
            // by zero.
            if (staggeredGridConfig.start == 1 && staggeredGridConfig.count > 0 && ((i + 1) % staggeredGridConfig.count == 0)) {
                100
            } else if (staggeredGridConfig.start == 2 && staggeredGridConfig.count > 0 && ((i + 1) == staggeredGridConfig.count)) {
                101
            } else if (!staggeredGridConfig.isValid() && singleGridConfig.liked) {
                102
            } else {
                viewTypeGroup.id
            }
        } else {
            viewTypeGroup.id
        }
    }

    override fun getHeaderCount(): Int = 0

    override fun getContentCount(): Int = contents.size

    /**
     * The notifyItemChanged(itemCount - 1) calls treat the last item as this single footer.
     */
    override fun getFooterCount(): Int = 1


    /**
     * Posting defers the change to the main thread, so this can be called from any thread and
     * takes effect after it returns; false shows the no-more-items text, true hides the footer.
     */
    fun setFooterNoItems(hasMoreItems: Boolean) {
        if (!hasMoreItems) {
            Handler(Looper.getMainLooper()).post(FooterStateUpdater(this, 0))
        } else {
            Handler(Looper.getMainLooper()).post(FooterStateUpdater(this, 1))
        }
    }

    fun showError(error: ErrorModel2) {
        // The footer, the last item, is rebound so the error shows at once.
        Handler(Looper.getMainLooper()).post {
            footerState = FooterState.Error(error)
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Replaces the list in place without a notify call, so rows on screen change only when the
     * adapter is next notified.
     */
    fun setContents(newList: List<Post>) {
        contents.clear()
        contents.addAll(newList)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val feedGridConfig = feedGridConfig
        val mPostClickedListener = mPostClickedListener
        when (viewType) {
            // Both staggered types share the text-in-grid layout and PostGridViewHolder.
            100, 101 -> {
                return PostGridViewHolder(inflate(parent, R.layout.explore_post_text_in_grid_item), mPostClickedListener, feedGridConfig, staggeredGridConfig)
            }
            102 -> {
                return PostViewHolder(inflate(parent, R.layout.explore_post_single_column_grid_item), mPostClickedListener, mInfluencerClickedListener, singleGridConfig)
            }
            else -> if (feedGridConfig.text == "text out") {
                return ExplorePostViewHolder(inflate(parent, R.layout.explore_post_text_out_grid), mPostClickedListener, feedGridConfig)
            } else {
                return ExplorePostViewHolder(inflate(parent, R.layout.explore_post_text_in_grid_item), mPostClickedListener, feedGridConfig)
            }
        }
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // position is used directly as an index into contents, so it must be content-relative; a
        // null holder binds nothing.
        val viewHolder = holder as BaseExploreViewHolder?
        viewHolder?.bind(position, contents[position])
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FooterLoaderBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // footerClickListener is passed in when the holder is created, so assigning it later does
        // not reach an existing footer.
        return BlockedErrorViewHolder(binding, footerClickListener)
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = holder as BlockedErrorViewHolder?
        if (viewHolder != null) {
            val state = footerState
            val binding = viewHolder.binding

            // Each branch sets all three top-level containers, so rebinding in a new state leaves
            // nothing visible from the previous one.
            when (state) {
                is FooterState.Hidden -> {
                    binding.topContainer.visibility = View.GONE
                    binding.footerLoader.visibility = View.GONE
                    binding.errorView.visibility = View.GONE
                }

                is FooterState.NoMoreItems -> {
                    binding.topContainer.visibility = View.VISIBLE
                    binding.footerLoader.visibility = View.VISIBLE
                    binding.errorView.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.footerLoaderText.setText(R.string.explore_no_more_items)
                }

                is FooterState.Loading -> {
                    binding.topContainer.visibility = View.VISIBLE
                    binding.footerLoader.visibility = View.VISIBLE
                    binding.errorView.visibility = View.GONE
                    binding.footerLoaderText.setText(R.string.explore_default_loading_message)
                    binding.progressBar.visibility = View.VISIBLE
                }
                is FooterState.Error -> {
                    binding.topContainer.visibility = View.VISIBLE
                    binding.footerLoader.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE

                    val errorModel = state.error
                    // A null error model leaves whatever title and description the error view
                    // already shows.
                    if (errorModel != null) {
                        binding.errorView.setTitle(errorModel.title)
                        binding.errorView.setDescription(errorModel.message)
                    }
                }
            }
        }
    }

    private fun inflate(parent: ViewGroup, layout: Int): View {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    sealed class FooterState {
        object Hidden : FooterState()
        object NoMoreItems : FooterState()
        object Loading : FooterState()
        /**
         * Error carries an optional model; the other states hold no data and are singletons.
         */
        data class Error(val error: ErrorModel2?) : FooterState()
    }
}
