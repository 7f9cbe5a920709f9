/*
 * Hosts the edit-details screen in Compose. onCreate reads a parcelable profile from the launching
 * intent, stores it on the shared NupiSignupViewModel, and then sets EditScreenContainer as the
 * content. Because the profile is stored before setContent, it is already in place when the screen
 * first composes. The container observes the view model's edit flow state and shows
 * EditDetailsScreen only in the EditUserDetails state; every other state renders nothing.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel.NupiScreenState
import com.fsn.nds.app.modules.cart.v3.view.activity.NfsComposeBaseActivity

class EditUserDetailsActivity : NfsComposeBaseActivity() {

    object Constants {
        /**
         * Intent extra key under which the caller passes the ProfileDetailData parcelable.
         */
        const val IMPORT_DATA = "import_data"
    }

    override fun getCurrentPage(): PageType {
        return PageType.EditImportDetails
    }

    override fun retry() {
    }

    private var profileDetail: ProfileDetailData? = null

    /**
     * viewModels() scopes this to the activity, so it survives configuration changes and is the
     * same instance the composables read.
     */
    val viewModel: NupiSignupViewModel by viewModels()

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun EditScreenContainer(modifier: Modifier = Modifier) {
        // Animates between states each time editFlowState emits. Only the EditUserDetails state
        // renders the edit form.
        AnimatedContent(
            targetState = viewModel.editFlowState.collectAsState().value,
            modifier = modifier
        ) { importFlowState ->
            when (importFlowState) {
                NupiScreenState.EditUserDetails -> {
                    // Continue is handled by EditUserDetailsCallback, built with this activity and
                    // mode 0; the load-complete hook does nothing.
                    EditDetailsScreen(viewModel, modifier, onContinue = EditUserDetailsCallback(this@EditUserDetailsActivity, 0), onLoadCompete = {})
                }

                else -> {

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 (TIRAMISU) and above use the overload that takes a class; older versions use the
        // reified form. A missing intent or extra leaves the profile null.
        profileDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(Constants.IMPORT_DATA, ProfileDetailData::class.java)
        } else {
            intent?.getParcelableExtra<ProfileDetailData>(Constants.IMPORT_DATA)
        }
        viewModel.profileDetails = profileDetail

        setContent { EditScreenContainer() }
    }
}
