/*
 * Builds a one-page onboarding profile form whose fields come from a ProfilePageAttributes list in
 * the fragment arguments. Each known attribute id (name, dob, gender) shows and configures its
 * widget, then pre-fills it from MyProfileViewModel. When a pre-filled value exists, the view
 * model's subscribed flag is set. Input, observer and click handling go to separate listener
 * classes, each given this fragment and an int code that picks its behaviour. An empty attribute
 * list skips the form: it routes onward and finishes the activity.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.nds.InputLimitFilter
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel
import com.fsn.nds.app.objects.RemoteConfig.OnBoardingProfileConfig
import com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.databinding.NFEditTextFormBinding
import com.fsn.nds.infrastructure.RemoteConfigManager

class OnBoardingSingleFormProfileFragment : BaseNdsFragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Assigned in inflateInto. Touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NFEditTextFormBinding

    /**
     * Assigned in onViewCreated, before any observer or listener that reads it is attached.
     */
    lateinit var profileViewModel: MyProfileViewModel


    override fun inflateInto(inflater: LayoutInflater, baseView: BaseView, mode: Int) {
        // attachToRoot is true, so the inflated layout is added directly into the base view's
        // content container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_onboarding, baseView.contentView, true)
        binding.root
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileViewModel = AuthViewModelProvider().getMyProfileViewModel(requireActivity())
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed. The int tells ProfileEventObserver which field it serves.
        profileViewModel.lastNameLiveData.observe(viewLifecycleOwner, ProfileEventObserver(this, 0))
        profileViewModel.firstNameLiveData.observe(viewLifecycleOwner, ProfileEventObserver(this, 1))

        // May be null when the key is absent; mandatory then defaults to false below.
        val remoteConfig: OnBoardingProfileConfig? = RemoteConfigManager.fetchObject(OnBoardingProfileConfig::class.java, "onBoardingProfileConfig2") as OnBoardingProfileConfig?
        val attributes: ArrayList<ProfilePageAttributes> = arguments?.getParcelableArrayList<ProfilePageAttributes>("abc")!!
        if (attributes.isEmpty()) {
            navigateToNextScreen()
            activity?.finish()
        } else {
            attributes.joinToString(separator = ":") { it.id!! }
            for (a in attributes) {
                // Unknown ids are skipped, and a repeated id configures the same view again.
                when (a.id) {
                    "name" -> {
                        binding.secondInput.apply {
                            visibility = View.VISIBLE
                            setHint2(getString(R.string.hint_enter_name))
                            setActionType(2)
                            setInputType(InputType.TYPE_CLASS_TEXT)
                            setFilters(arrayOf<InputFilter>(InputLimitFilter(0)))
                            setActionListener(DateFieldListener(this@OnBoardingSingleFormProfileFragment, 0))
                        }
                        // The name field is pre-filled from getEmail2 as it stands, and only when
                        // that value is not blank.
                        profileViewModel.getEmail2()?.let {
                            if (it.isNotBlank()) {
                                binding.secondInput.setText(it)
                                profileViewModel.setEmailSubscribed(true)
                            }
                        }
                    }

                    "dob" -> {
                        binding.firstInput.apply {
                            visibility = View.VISIBLE
                            setHint2(getString(R.string.hint_enter_age))
                            setRightDrawable(R.drawable.ic_calendar)
                            setActionType(1)
                            setInputType(InputType.TYPE_CLASS_TEXT)
                            // An empty array removes any filters the field had.
                            setFilters(arrayOf<InputFilter>())
                            notifyActions = false
                            setActionListener(DateFieldListener(this@OnBoardingSingleFormProfileFragment, 1))
                        }
                        profileViewModel.getFirstName()?.let {
                            if (it.isNotBlank()) {
                                binding.firstInput.setText(it)
                                profileViewModel.setEmailSubscribed(true)
                            }
                        }


                        // The phone observer is registered only when a "dob" attribute is present.
                        profileViewModel.phoneLiveData.observe(viewLifecycleOwner, ProfileEventObserver(this, 2))
                    }


                    "gender" -> {
                        binding.group.visibility = View.VISIBLE
                        // Options are fixed. profileViewModel.lastName is passed as the current
                        // selection, and each pick sets the subscribed flag.
                        val adapter = GenderAdapter(listOf("Female", "Male", "Other"), profileViewModel.lastName) {
                            profileViewModel.setEmailSubscribed(true)
                        }
                        binding.adapter = adapter
                        // A stored selection counts as a filled field, just like the pre-filled
                        // text fields.
                        if (profileViewModel.lastName != null) {
                            profileViewModel.setEmailSubscribed(true)
                        }
                    }
                }


            }

            // A mandatory form hides the image and gives it no click handler. Otherwise the image
            // is shown and wired to NextClickListener code 1, separate from the main button's code
            // 0.
            val isMandatory = remoteConfig?.mandatory ?: false
            binding.image.visibility = if (isMandatory) View.GONE else View.VISIBLE
            if (!isMandatory) {

                binding.image.setOnClickListener(NextClickListener(this, 1))
            }
        }
        // Attached in both branches, including the empty-list case where the activity is already
        // finishing.
        binding.button.setOnClickListener(NextClickListener(this, 0))


    }

    fun navigateToNextScreen() {
        // Passes `activity`, which is null if the fragment is detached.
        startActivity(ScreenRouter.createDeferredAppLinkHomeIntent(activity, EventTracker.PageType.OnBoardingSingleFormProfilePage))
    }

    override fun getCurrentPage(): Any {
        return EventTracker.PageType.OnBoardingSingleFormProfilePage
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile_onboarding
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Back press goes forward to the next screen and reports the event as consumed; the activity
     * is not finished here.
     */
    override fun onBackPressed(): Boolean {
        navigateToNextScreen()
        return true
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return false
    }

    override fun onMenuItemClicked(item: MenuItem) {
    }

    override fun forwardsActivityResult(): Boolean {
        return false
    }

}
