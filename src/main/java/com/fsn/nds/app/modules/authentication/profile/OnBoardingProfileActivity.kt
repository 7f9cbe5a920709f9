/*
 * Runs a step-by-step profile onboarding over a list of pages passed in the intent, and opens the
 * progressive profile screen at once when that list is empty. onCreate reads the list and sets up
 * the step header and cancel button from remote config. It then attaches observers to a profile
 * view model and to brand and interest search view models, and inflates a navigation graph that
 * starts at the first page. The profile view model's user value serves as the 1-based current page
 * number: goToNextPage uses it as the next page's index, and back navigation leaves the flow when
 * it is 1.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.profile.viewmodel.factory.ProfileViewModelFactory
import com.fsn.nds.app.modules.authentication.profile.viewmodel.provider.BrandProfileViewModel
import com.fsn.nds.app.modules.authentication.profile.viewmodel.provider.EntityProfileViewModel
import com.fsn.nds.app.modules.authentication.profile.viewmodel.ProfileViewModel
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.objects.RemoteConfig.FirstPageMeta
import com.fsn.nds.app.objects.RemoteConfig.OnBoardingProfileConfig
import com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.databinding.GuidedStepBinding
import androidx.databinding.DataBindingUtil
import com.fsn.nds.infrastructure.RemoteConfigManager

/**
 * Activity class that manages onboarding of user profile.
 *
 * Shows the profile pages passed in the intent extras.
 * Navigates to next profile element.
 * Manages buttons such as skip, next, and submit.
 */
internal class OnBoardingProfileActivity : NdsBaseActivity() {

    /**
     * Index of the first page; it decides which screen the navigation graph starts on.
     */
    private val startIndex = 0

    /**
     * Stays null when profileData is empty, because the graph is only set up for a non-empty list,
     * and goToNextPage then does nothing.
     */
    var navController: NavController? = null

    lateinit var profileViewModel: MyProfileViewModel

    lateinit var binding: GuidedStepBinding

    /**
     * Pages in display order, read from the intent extras; an absent extra gives an empty list.
     */
    lateinit var profileData: List<ProfilePageAttributes>

    /**
     * Created only when an enabled interest page with a non-null entity exists; otherwise it stays
     * null.
     */
    var interestViewModel: ProfileViewModel? = null
    lateinit var setBrandViewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_profile)
        val config = RemoteConfigManager.fetchObject(
            OnBoardingProfileConfig::class.java,
            "onBoardingProfileConfig2"
        )
        profileData = intent.extras?.getParcelableArrayList("bundle_profile_attribute_list") ?: listOf()
        if (profileData.isEmpty()) {
            // finish() does not return from onCreate, so the view model and listener setup below
            // still runs for an empty list; the later isNotEmpty checks keep that code from
            // indexing pages.
            openProgressiveProfile()
            finish()
        } else {
            config?.meta ?: FirstPageMeta("", "")
            // A missing config counts as not mandatory, so the cancel button is shown; a mandatory
            // flow hides the button and attaches no listener.
            val interactData = config?.mandatory ?: false
            // For example, three pages give " of 3".
            binding.txtStepsOutOf.text = " of ".plus(profileData.size)
            binding.imgCancel.visibility = if (interactData) View.GONE else View.VISIBLE
            if (!interactData) {
                binding.imgCancel.setOnClickListener(ProfileClickListener(this, 2))
            }
            // A single page needs no step counter, so the step group is hidden.
            if (profileData.size == 1) {
                binding.groupStep.visibility = View.GONE
            }
        }
        profileViewModel = AuthViewModelProvider().getMyProfileViewModel(this)
        profileViewModel.onProfileUpdated()
        // Each observer gets this activity and its own code, 0 to 4, for the source it watches.
        profileViewModel.lastNameLiveData.observe(this, ProfileObserver(this, 0))
        profileViewModel.firstNameLiveData.observe(this, ProfileObserver(this, 1))
        profileViewModel.userLiveData.observe(this, ProfileObserver(this, 2))

        setBrandViewModel = ViewModelProvider(this).get(BrandProfileViewModel::class.java)
        setBrandViewModel.searchResults.observe(
            this,
            ProfileObserver(
                this,
                3
            )
        )
        // lastOrNull picks the last enabled interest page, so with duplicates the entity of the
        // last one is passed through the factory.
        profileData.lastOrNull { it.enabled && it.id == "interest" }?.entity?.let { entity ->
            interestViewModel =
                ViewModelProvider(
                    this,
                    ProfileViewModelFactory(application, entity)
                ).get(
                    EntityProfileViewModel::class.java
                )
            interestViewModel?.searchResults?.observe(
                this,
                ProfileObserver(
                    this,
                    4
                )
            )
        }
        if (profileData.isNotEmpty()) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.op_nav_host) as NavHostFragment
            navController = navHostFragment.navController
            navController?.let {
                val graph = it.navInflater.inflate(R.navigation.onboarding_profile_graph)
                // Brand and interest pages start on the options screen and read their attribute
                // under "ContentFragment.attr"; any other page keeps the graph's default start and
                // gets the "profile_attr" bundle.
                when (profileData[startIndex].id) {
                    "brand", "interest" -> {
                        graph.setStartDestination(R.id.optionsContent)
                        it.setGraph(
                            graph,
                            Bundle().apply {
                                putParcelable("ContentFragment.attr", profileData[startIndex])
                            }
                        )
                    }
                    else -> {
                        it.setGraph(
                            graph, OnBoardingProfileNavigationFragment.getBundle(
                                profileData[startIndex]
                            )
                        )
                    }
                }
            }
        }
        binding.imgBack.setOnClickListener(ProfileClickListener(this, 0))
        binding.btnContinue.setOnClickListener(ProfileClickListener(this, 1))
        logProfileProgress()
    }

    override fun getCurrentPage() = PageType.OnBoardingProgressiveProfilePage

    fun openProgressiveProfile() {
        startActivity(
            ScreenRouter.createDeferredAppLinkHomeIntent(
                this,
                PageType.OnBoardingProgressiveProfilePage
            )
        )
    }

    fun logProfileProgress() {
        if (profileData.isNotEmpty()) {
            profileData.joinToString(":") { it.id }
            profileData[(profileViewModel.userLiveData?.value as Int? ?: 1) - 1].id
        }
    }

    override fun onBackPressed() {
        val currentProfile = profileViewModel.userLiveData.value as Int? ?: 0
        if (currentProfile > 0) {
            when (profileData[currentProfile - 1].id) {
                "brand" -> {
                }
                "interest" -> {
                }
            }
        }
        // On the first page, back opens the progressive profile screen instead of popping, and the
        // activity is not finished here; on later pages the view model steps back before the back
        // stack is popped.
        if (profileViewModel.userLiveData.value == 1) {
            openProgressiveProfile()
        } else {
            profileViewModel.onPreviousPage()
            super.onBackPressed()
        }
    }

    fun goToNextPage() {
        // Because the current page number is 1-based, it is also the index of the next page: value
        // 1 picks profileData[1], the second page, and a missing value gives 0, the first page.
        val currentProfile = profileViewModel.userLiveData.value as Int? ?: 0
        // The size check stops at the last page; for example, value 3 with three pages navigates
        // nowhere.
        if (navController != null && currentProfile < profileData.size) {
            when (profileData[currentProfile].id) {
                "brand" -> {
                    navController
                        ?.navigate(
                            R.id.action_content_next,
                            Bundle().apply {
                                putParcelable("ContentFragment.attr", profileData[currentProfile])
                            }
                        )
                }
                "interest" -> {
                    navController
                        ?.navigate(
                            R.id.action_content_next,
                            Bundle().apply {
                                putParcelable("ContentFragment.attr", profileData[currentProfile])
                            }
                        )
                }
                else -> {
                    navController?.navigate(
                        R.id.action_onBoarding_Profile,
                        OnBoardingProfileNavigationFragment.getBundle(profileData[currentProfile])
                    )
                }
            }
            // cancelEdit runs only after a navigation, so it is skipped when there is no next
            // page.
            profileViewModel.cancelEdit()
        }
    }
}
