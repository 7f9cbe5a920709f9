/*
 * Shows one profile page inside the onboarding flow, chosen by the id of the attribute passed
 * under "profile_attr": a text input for name, a dialog-driven input for dob, or a gender list. It
 * works on the profile view model obtained for the host activity. It resets that model's
 * email-subscribed flag to false and sets it to true whenever the page opens with an existing
 * value. Typed input, dialog results and gender picks flow back into that view model through
 * listeners and the gender callback.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes
import com.fsn.nds.databinding.FragmentOnboardingProfileNavigationBinding
import com.fsn.nds.InputLimitFilter
import com.fsn.nds.AppUtils

/**
 * A Fragment class for managing the navigation within the profile information input process.
 *
 * This class is responsible for displaying and handling user input
 * for different profile elements such as name, date of birth and gender.
 *
 * It shares [MyProfileViewModel] with the hosting activity to share profile information.
 */
internal class OnBoardingProfileNavigationFragment : Fragment() {

    lateinit var profileViewModel: MyProfileViewModel
    private lateinit var binding: FragmentOnboardingProfileNavigationBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentOnboardingProfileNavigationBinding.inflate(
                LayoutInflater.from(context),
                container,
                false
            )
        // The view model is requested with the host activity, as the activity requests it for
        // itself, so both work on the values held for that activity.
        profileViewModel = AuthViewModelProvider().getMyProfileViewModel(requireActivity())
        val attribute = arguments?.getParcelable<ProfilePageAttributes>("profile_attr")
        // The flag is reset first so that only a page opening with an existing value sets it to
        // true below.
        profileViewModel.setEmailSubscribed(false)
        // A null attribute, or an id outside these three, takes no branch and leaves the views as
        // inflated.
        when (attribute?.id.orEmpty()) {
            "name" -> {
                binding.rvGender.visibility = View.GONE
                binding.edtInput.apply {
                    visibility = View.VISIBLE
                    setHint2(getString(R.string.hint_enter_name))
                    // The name input gets InputLimitFilter(0); the dob branch replaces the filters
                    // with an empty array.
                    setFilters(arrayOf(InputLimitFilter(0)))
                    setActionListener(
                        InputChangeListener(0, this@OnBoardingProfileNavigationFragment, this)
                    )
                    requestInputFocus()
                    AppUtils.toggleSoftInput2(activity)
                }
                // A blank stored value counts as none, so the field stays empty and the flag stays
                // false.
                profileViewModel?.email2?.let {
                    val email = it.ifBlank { null }
                    email?.also {
                        binding.edtInput.setText(email)
                        profileViewModel.setEmailSubscribed(true)
                    }
                }
            }
            "dob" -> {
                binding.container.requestFocus()
                binding.rvGender.visibility = View.GONE
                binding.edtInput.visibility = View.GONE
                binding.edtInput.apply {
                    visibility = View.VISIBLE
                    setHint2(getString(R.string.hint_enter_age))
                    setRightDrawable(R.drawable.ic_calendar)
                    setActionType(1)
                    setInputType(InputType.TYPE_CLASS_TEXT)
                    setFilters(arrayOf())
                    notifyActions = false
                    // The input's action goes to ProfileDialogListener with code 0, and the
                    // keyboard is hidden at the end of this branch.
                    setActionListener(ProfileDialogListener(this@OnBoardingProfileNavigationFragment, 0))
                }
                // A non-blank firstName is shown with phone appended and sets the flag.
                profileViewModel.firstName?.let {
                    val firstName = it.ifBlank { null }
                    if (firstName != null) {
                        binding.edtInput.setText(firstName.plus(profileViewModel.phone))
                        profileViewModel.setEmailSubscribed(true)
                    }
                }
                // Each new phone value arrives wrapped in an Event; its content replaces the text,
                // any message is cleared and focus returns to the input. The observer is bound to
                // the view lifecycle, so updates stop when the view is destroyed.
                profileViewModel.phoneLiveData.observe(viewLifecycleOwner) {
                    binding.edtInput.apply {
                        showMessage(null)
                        setText((it as Event<*>).content?.toString())
                        requestInputFocus()
                    }
                }
                AppUtils.hideSoftInput(activity)
            }
            "gender" -> {
                binding.rvGender.visibility = View.VISIBLE
                binding.edtInput.visibility = View.GONE
                // The three labels and the stored lastName go to the adapter, and each pick is
                // reported to genderSelected.
                val adapter = GenderAdapter(
                    listOf(
                        "Female",
                        "Male",
                        "Other"
                    ),
                    profileViewModel.lastName,
                    this::genderSelected
                )
                binding.setAdapter(adapter)
                // An existing lastName sets the flag, as in the other branches.
                if (profileViewModel?.lastName != null) {
                    profileViewModel.setEmailSubscribed(true)
                }
                AppUtils.hideSoftInput(activity)
            }
        }
        return binding.root
    }

    /**
     * Stores the chosen label in the view model's selectedGender.
     */
    private fun genderSelected(gender: String) {
        profileViewModel.apply {
            selectedGender = gender
        }
    }

    companion object {
        /**
         * The key must match the one onCreateView reads; the activity uses this bundle for every
         * page except brand and interest.
         */
        fun getBundle(data: ProfilePageAttributes): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("profile_attr", data)
            return bundle
        }
    }
}
