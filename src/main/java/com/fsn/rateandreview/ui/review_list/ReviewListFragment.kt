/*
 * Shows a paged list of product reviews with filter, tag and sort controls, and sends "helpful"
 * likes for individual reviews. onCreate injects dependencies, reads the product from the
 * arguments and builds the adapters; onViewCreated wires the RecyclerViews and buttons, then
 * observes the activity-scoped ReviewViewModel. Paging-state updates drive the loading dialog, the
 * empty view, the filter, sort, shade-count and tag widgets, and the navigator callbacks. Like
 * results go into the view model's requestCache and lastPage, and the reviewsLiveData observer
 * then redraws only that row. Subclasses can override the open hooks to change the adapter, the
 * client type or the post-load behaviour.
 */
package com.fsn.rateandreview.ui.review_list

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R
import com.fsn.rateandreview.bridge.LikeActionListener
import com.fsn.rateandreview.bridge.RateAndReviewBridge
import com.fsn.rateandreview.bridge.ReviewNavigator
import com.fsn.rateandreview.di.ReviewInjector
import com.fsn.rateandreview.models.LikeRequest
import com.fsn.rateandreview.models.LikeRequestBody
import com.fsn.rateandreview.models.ReviewCategory
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.models.RetrofitException
import com.fsn.rateandreview.models.VariantOptionType
import com.fsn.rateandreview.paging.ReviewDataSourceFactory
import com.fsn.rateandreview.ui.ShadeSelectCallback
import com.fsn.rateandreview.utils.common.DialogUtils
import com.fsn.rateandreview.viewmodels.ReviewViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

open class ReviewListFragment : Fragment(), LikeActionListener {
    lateinit var reviewBridge: RateAndReviewBridge.AppDependencies
    private lateinit var reviewListingAdapter: ReviewListAdapter
    private lateinit var filterAdapter: FilterListAdapter
    private lateinit var tagAdapter: TagOptionAdapter
    private lateinit var mProgressDialog: ProgressDialog
    var shadeSelectCallback: ShadeSelectCallback? = null
    var product: ReviewProduct? = null
    /**
     * Holds the most recent helpful click so that onActivityResult can pass it to
     * events.submitLike; it must be set by helpFulClick before onActivityResult reads it.
     */
    private lateinit var likeRequest: LikeRequest
    var awaitingLogin = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var events: ReviewNavigator

    @Inject
    lateinit var addToBagFragment: Fragment

    /**
     * Keyed by child product id parsed as Int, with the option name and shade background URL as
     * value. The same map instance is passed to the review adapter, so entries added later are
     * visible to it.
     */
    private val shadeSelections = HashMap<Int?, Pair<String?, String?>>()

    val pdpProductId by lazy {
        arguments?.getString("pdpproductid")
    }

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     * viewModelFactory must be injected in onCreate before first access.
     */
    val viewModel: ReviewViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ReviewViewModel::class.java)
    }

    override fun sendLike(likeRequest: LikeRequest) {
        val flag = likeRequest.flag
        viewModel.apply {
            // This is set when the like succeeds so that the observer refreshes only this row.
            repository.likeApi.postLike(
                like = LikeRequestBody(likeRequest.flag),
                reviewId = likeRequest.reviewId,
                productId = likeRequest.productId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A case-insensitive "add" flag marks the review as liked (true); any other
                    // flag stores false.
                    requestCache[likeRequest.reviewId] = flag.equals("add", true)
                    lastPage = likeRequest.position
                    reviewsLiveData.value = true
                }, {
                }).run {
                    // Keeping the subscription in the view model's disposables ties its lifetime
                    // to the view model rather than to this fragment. Errors are ignored, so a
                    // failed like leaves the cache and the row unchanged.
                    disposables.add(this)
                }
        }
    }

    /**
     * For example, type "Configurable" with configurableType "SHADE" gives ShadesOption,
     * "configurable" with any other configurableType gives SizeOption, and any other type gives
     * NoOption. Both comparisons ignore case.
     */
    fun resolveOptionType(product: ReviewProduct): VariantOptionType {
        return when {
            product.type.equals("configurable", ignoreCase = true) -> {
                when {
                    "shade".equals(product.configurableType, ignoreCase = true) -> {
                        VariantOptionType.ShadesOption
                    }
                    else -> {
                        VariantOptionType.SizeOption
                    }
                }
            }
            else -> {
                VariantOptionType.NoOption
            }
        }
    }

    open fun createReviewAdapter(): ReviewListAdapter {
        // The cancel lambda reads viewModel lazily, so building the adapter does not create the
        // view model.
        return ReviewListAdapter(
            product,
            shadeSelections, ::helpFulClick
        ) {
            viewModel.cancelRequests()
        }
    }


    fun helpFulClick(reviewData: ReviewData, flag: String, position: Int) {
        likeRequest =
            LikeRequest(
                reviewId = reviewData.id,
                position = position,
                productId = pdpProductId ?: "",
                flag = flag
            )

        // When awaitingLogin is true the request is only stored and showReviewList is called. If
        // fragmentManager is null, the method returns without calling the navigator.
        if (awaitingLogin) {
            events.showReviewList(
                fragmentManager = fragmentManager ?: return,
                fragment = this
            )
        } else {
            events.sendReport(
                likeRequest = likeRequest,
                fragment = this
            )
        }

    }

    open fun readProductArguments() {
        product = arguments?.getParcelable<ReviewProduct>("pdpproductdata")
        // Only shade products fill shadeSelections. A child id such as " 12 " is trimmed and
        // becomes key 12, while a null or non-numeric id becomes the null key. Duplicate keys keep
        // the last child, so several unparsable ids end up as one entry.
        product?.let { parcelable ->
            val optionType = resolveOptionType(parcelable)
            when (optionType) {
                VariantOptionType.ShadesOption -> {
                    parcelable.childProductList?.map {
                        val key = it.id?.trim()?.toIntOrNull()
                        val value = Pair(it.optionName, it.shadeBackgroundUrl)
                        shadeSelections[key] = value
                    }

                }
                else -> {}
            }
        }
    }

    open fun showLoadingDialog() {
        // Each call builds a new dialog with the view model's message and replaces the reference
        // that hideLoader dismisses.
        mProgressDialog = DialogUtils.createProgressDialog(context, viewModel.loadingMessage)
        mProgressDialog.show()
    }

    open fun hideFilterLayout() {
        requireView().findViewById<Group>(R.id.filter_group).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.tv_shade_count).visibility =
            View.GONE

        val params = requireView().findViewById<Guideline>(R.id.vertical_guideline)
            .layoutParams as ConstraintLayout.LayoutParams
        // A guide percent of 0 moves the vertical guideline to the start edge, so the space the
        // filter group used is given back to the views constrained to it.
        params.guidePercent = 0.0f
        // Assigning layoutParams back applies the changed percent.
        requireView().findViewById<Guideline>(R.id.vertical_guideline).layoutParams = params
    }

    open fun hideLoader() {
        // mProgressDialog is created in onCreateView, so it is initialised before any paging
        // update can call this.
        if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
    }

    open fun setupRecyclerViews() {

        requireView().findViewById<RecyclerView>(R.id.rv_rating).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // With no item animator, notifyItemChanged rebinds the liked row in place instead of
            // cross-fading it.
            itemAnimator = null
            // The adapters are built in onCreate, which runs before this is called from
            // onViewCreated.
            adapter = reviewListingAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_filters).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ItemSpacingDecoration())
            adapter = filterAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_tag).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ItemSpacingDecoration())
            adapter = tagAdapter
        }
    }

    companion object {
        const val initialValue = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ShadeSelectCallback; otherwise this cast throws
        // ClassCastException.
        shadeSelectCallback = context as ShadeSelectCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ReviewInjector.component
        if (component != null) {
            // Injection has to happen before viewModel or events is used. When no component exists
            // the activity is finished, but the remaining setup in this method still runs.
            component.getReviewListInjector().newComponent().inject(this)
        } else {
            activity?.finish()
        }

        readProductArguments()
        reviewListingAdapter = createReviewAdapter()
        tagAdapter = TagOptionAdapter(FilterClickAction(this, 0))
        filterAdapter = FilterListAdapter(FilterClickAction(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = layoutInflater.inflate(
            R.layout.fragment_review_listing_,
            container,
            false
        )

       // A default dialog exists from view creation onward, so hideLoader works even if no loading
       // state was ever shown.
       mProgressDialog = DialogUtils.createProgressDialog(context,"Loading Reviews")

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Attach add to bag fragment
        if (childFragmentManager.findFragmentByTag(addToBagFragment::class.java.simpleName) == null) {
            // The tag check stops a second add-to-bag child from being added when the view is
            // recreated and the child fragment is already restored.
            childFragmentManager.beginTransaction()
                .add(R.id.addToBagContainer, addToBagFragment, addToBagFragment::class.java.simpleName)
                .commit()
        }

        //Initialize recycler views
        setupRecyclerViews()

        //Hide the shade filter unless the product has shade variants
        product?.let {
            val optionType = resolveOptionType(it)
            // The filter stays visible only for shade products with at least one child. A shade
            // product with an empty child list has it hidden, and a null product leaves the layout
            // untouched.
            if (!(optionType == VariantOptionType.ShadesOption && !it.childProductList.isNullOrEmpty())) {
                hideFilterLayout()
            }
        }

        //Initialize click listeners and observers
        requireView().findViewById<Button>(R.id.btn_select_shade)
            .setOnClickListener(ReviewClickListener(this, 0))
        requireView().findViewById<Button>(R.id.btn_clear_filter)
            .setOnClickListener(ReviewClickListener(this, 1))
        requireView().findViewById<Button>(R.id.btn_sort)
            .setOnClickListener(ReviewClickListener(this, 2))

        // The product id is set on the view model before the paging observer below is registered.
        viewModel.productId = pdpProductId

        viewModel.reviewsLiveData.observe(viewLifecycleOwner, Observer {
            // Triggered by sendLike: the adapter gets the updated like cache and only the row at
            // lastPage is rebound.
            reviewListingAdapter.helpfulMap = viewModel.requestCache
            reviewListingAdapter.notifyItemChanged(viewModel.lastPage)
        })

        viewModel.pagingSource
            .pagedApiResponse.observe(viewLifecycleOwner, Observer { pagingState ->

                // 2: error, 5: no data
                val loaded = pagingState.state == 2
                        || pagingState.state == 5
                        || pagingState.state == 4


                when(pagingState.state) {
                    // 6: loading
                    6 -> {
                        showLoadingDialog()
                    }
                    else -> {
                        if (loaded) {
                            hideLoader()
                        }
                    }

                }

                // Only the first finished load calls showLoading and showError with the review
                // count, then clears initialLoad. Later finished loads only call onResultReady.
                if (viewModel.initialLoad && loaded) {
                    events.showLoading()
                    events.showError(viewModel.reviewCount)
                    viewModel.initialLoad = false
                    onResultReady()
                } else if(loaded) {
                    onResultReady()
                }

                if (pagingState.state == 2) {
                    // The cast checks the error's type and throws if it is not a
                    // RetrofitException.
                    pagingState.error as RetrofitException
                    events.openGallery()
                }

                filterAdapter.submitList(viewModel.filterOptions)

                requireView().findViewById<TextView>(R.id.tv_sort).text =
                    viewModel.sortOptions?.filter { it.isSelected }?.get(0)?.text

                // For example, three child ids show "3", while a null or empty list hides the
                // counter.
                if (viewModel.childIds?.size ?: 0 == 0) {
                    requireView().findViewById<TextView>(R.id.tv_shade_count).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_shade_count).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_shade_count).text =
                        viewModel.childIds?.size.toString()
                }

                // The client type is set before the state is passed on, so the adapter uses it for
                // this update.
                reviewListingAdapter.client = getClientType()
                reviewListingAdapter.onPagingStateChanged(pagingState)

                // The empty layout is visible only for the no-data state and hidden for every
                // other state.
                if (pagingState.state == 5) {
                    requireView().findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.empty_layout).visibility = View.GONE
                }

                // The tag row and its header, which shows the search query, appear only when there
                // are tag options.
                if (viewModel.tagOptions.isNullOrEmpty()) {
                    requireView().findViewById<Group>(R.id.tagGroup).visibility = View.GONE
                } else {
                    requireView().findViewById<Group>(R.id.tagGroup).visibility = View.VISIBLE
                    tagAdapter.submitList(viewModel.tagOptions)
                    requireView().findViewById<TextView>(R.id.tagHeader).text =
                        viewModel.searchQuery
                }
            })
    }

    /**
     * Subclasses can override this to give the review adapter another ReviewCategory.
     */
    open fun getClientType() : ReviewCategory {
        return ReviewCategory.Nykaa
    }

    open fun onResultReady() {
        //Hook for subclasses, called once a load has finished
    }

    override fun onLikeFailed() {
        // Clears the flag, so the next helpful click goes to events.sendReport again.
        awaitingLogin = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards every activity result to the navigator with the last stored like request,
        // whatever the request code is.
        events.submitLike(
            requestCode = requestCode,
            resultCode = resultCode,
            fragment = this,
            likeRequest = likeRequest
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
