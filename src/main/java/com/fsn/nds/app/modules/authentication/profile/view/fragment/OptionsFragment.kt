/*
 * Shows a searchable flex list of personalization options for the field whose id, "brand" or
 * "interest", arrives in the fragment arguments. onViewCreated gets activity-scoped view models,
 * builds an OptionsAdapter wired to an OptionsFragmentListener, and registers OptionsDataObserver
 * instances so field and search LiveData refill the list. For brands, the search view's text goes
 * through two Rx chains: non-blank queries reach the brand search, and blank ones restore the full
 * list. Subscriptions and the collecting job end with the view, while selections are invalidated
 * when the fragment itself is destroyed.
 */
package com.fsn.nds.app.modules.authentication.profile.view.fragment

import com.fsn.nds.app.modules.personalization.model.PersonalizationField
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.app.modules.authentication.profile.view.OptionsAdapter
import com.fsn.nds.app.modules.authentication.profile.viewmodel.ProfileViewModel
import com.fsn.nds.app.modules.authentication.profile.viewmodel.factory.ProfileViewModelFactory
import com.fsn.nds.app.modules.authentication.profile.viewmodel.provider.BrandProfileViewModel
import com.fsn.nds.app.modules.authentication.profile.viewmodel.provider.EntityProfileViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel
import com.fsn.nds.app.modules.personalization.decorations.ItemSpacingDecoration
import com.fsn.nds.app.modules.personalization.viewmodels.OptInViewModel
import com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes
import com.fsn.nds.databinding.SearchListBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class OptionsFragment : Fragment() {

    /**
     * Also read by the listener, which checks whether the search field is empty.
     */
    lateinit var binding: SearchListBinding
    /**
     * Recreated in each onViewCreated, because a disposed CompositeDisposable disposes anything
     * added to it afterwards.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * Activity-scoped, so the email-subscribed flag set here is shared with the host activity.
     */
    lateinit var profileViewModel : MyProfileViewModel
    /**
     * Its id picks the branch in onViewCreated, and its entity is passed to the interest view
     * model factory.
     */
    var attributes: ProfilePageAttributes? = null
    /**
     * Set only when the id is "brand"; otherwise null, which is why every use is null-safe.
     */
    var brandViewModel: ProfileViewModel? = null
    var interestViewModel: ProfileViewModel? = null
    /**
     * Holds the full brand and interest fields that feed the list.
     */
    lateinit var dataSourceViewModel :OptInViewModel
    private var brandNamesJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this stays null, and onViewCreated then attaches no adapter.
        attributes = arguments?.getParcelable(Utils.ARG_ATTR)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, since the fragment manager attaches the returned
        // root.
        binding = SearchListBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )

        return binding.root
    }

    override fun onDestroy() {
        // Runs when the fragment itself is destroyed, not at each view teardown, and only on the
        // view model that the id created.
        brandViewModel?.invalidate()
        interestViewModel?.invalidate()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Ends both search subscriptions; the next onViewCreated builds a new composite.
        disposables.dispose()
        brandNamesJob?.cancel()
        brandNamesJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables = CompositeDisposable()
        profileViewModel = AuthViewModelProvider().getMyProfileViewModel(requireActivity())
        dataSourceViewModel=AuthViewModelProvider().getPersonalizationViewModel(requireActivity())

        // Hides the soft keyboard once the root loses focus.
        binding.root.onFocusChangeListener = View.OnFocusChangeListener { focusedView, focused ->
            if (!focused) {
                val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }

        // Starts unsubscribed; observers and the listener set it to true once a selection is
        // non-empty.
        profileViewModel.setEmailSubscribed(false)

        // ROW_REVERSE lays the option chips out from right to left, wrapping onto new lines.
        binding.searchList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW_REVERSE)

        binding.searchList.addItemDecoration(ItemSpacingDecoration(context))

        // Each branch assigns it; an unknown id leaves it unassigned and unused.
        lateinit var adapter: OptionsAdapter

        // A missing attributes object or id leaves the list empty.
        attributes?.id?.let {
            when (it) {
                "brand" -> {
                    // Scoped to the activity, so fragments of the same activity share this
                    // instance and its selected items.
                    brandViewModel = ViewModelProvider(requireActivity())
                        .get(BrandProfileViewModel::class.java)
                    adapter = OptionsAdapter(OptionsFragmentListener(this))
                    binding.searchList.adapter = adapter

                    // Cancelled through brandNamesJob in onDestroyView.
                    brandNamesJob = MainScope().launch {
                        profileViewModel.selectedBrandNamesFlow.collect {
                        }
                    }

                    brandViewModel?.searchResults?.observe(viewLifecycleOwner, OptionsDataObserver(adapter, this, 0))

                    binding.searchView.setSearchFieldHint("Search your favourite brands")

                    // The 300 ms debounce means that quickly typing a few letters sends one query,
                    // and distinctUntilChanged drops a repeat of the last query.
                    val searchSubscription = binding.searchView.publishRelay
                        .debounce(300L, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .filter {
                            it.isNotBlank()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OptionsFragmentListener(this))

                    // A cleared query shows the full brand list again
                    val typingSubscription = binding.searchView.publishRelay
                        .distinctUntilChanged()
                        .filter {
                            // This chain has no debounce, so clearing the field restores the list
                            // at once.
                            it.isBlank()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Uses whatever brand field is loaded at that moment; if none has
                            // loaded yet, the options become null.
                            adapter.options = (dataSourceViewModel.brandField.value as PersonalizationField?)?.input?.options
                            adapter.notifyDataSetChanged()
                        }

                    // Registered so that onDestroyView disposes both chains.
                    disposables.add(searchSubscription)
                    disposables.add(typingSubscription)

                    dataSourceViewModel.brandField.observe(viewLifecycleOwner, OptionsDataObserver(adapter, this, 1))
                }
                "interest" -> {
                    // The factory and its entity are used only when the activity has no
                    // EntityProfileViewModel yet; an existing instance is returned as is.
                    interestViewModel = ViewModelProvider(requireActivity(),
                        ProfileViewModelFactory(requireActivity().application, attributes!!.entity))
                        .get(EntityProfileViewModel::class.java)
                    adapter = OptionsAdapter(OptionsFragmentListener(this))
                    binding.searchList.adapter = adapter

                    dataSourceViewModel.interestField.observe(viewLifecycleOwner, OptionsDataObserver(adapter, this, 2))
                }
            }
        }
    }

    object Utils {
        /**
         * Key under which the caller stores the attributes parcelable read in onCreate.
         */
        const val ARG_ATTR = "ContentFragment.attr"
    }
}
