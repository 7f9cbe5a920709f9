/*
 * Shows a bottom sheet with one switch for live notifications, sharing the activity-scoped
 * ExploreNotificationViewModel so that its state LiveData drives the switch and switch changes go
 * back through setSubscribed. The page and page id come in as arguments set by the nested factory
 * and are logged as a load event in onCreate. The view is seeded from the locally stored session.
 */
package com.fsn.nds.app.explore.notification.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.explore.notification.presentation.state.NotificationState
import com.fsn.nds.databinding.ExploreNotificationBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class ExploreNotificationBottomSheet : HiltExploreNotificationBottomSheet() {

    var binding: ExploreNotificationBottomSheetBinding? = null

    val viewModel: ExploreNotificationViewModel by activityViewModels()

    lateinit var page: String

    lateinit var pageId: String

    /**
     * Set by the caller and run from onDestroy before the base class tears down; if it is left
     * null, nothing runs.
     */
    var onDestroyCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fall back to "explore" and an empty id, so page "feed" with id "42"
        // logs "feed:42" as the location.
        page = arguments?.getString("explore_notification_page") ?: "explore"
        pageId = arguments?.getString("explore_notfication_page_id").orEmpty()
        val interactionLocation = "$page:$pageId"
        MixpanelEvents.sendEvent(
            "explore_subscribe_notification_bottomsheet_load",
            JSONObject().apply {
                put("interaction_location", interactionLocation)
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.SoftInputAwareBottomSheetDialog)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check makes inflation, the observer and the listener happen once per view;
        // onDestroyView clears binding, so a recreated view repeats this setup.
        if (binding == null) {
            binding = ExploreNotificationBottomSheetBinding.inflate(
                layoutInflater,
                container,
                false
            )

            // Setting isChecked here also fires the checked-change listener below whenever the
            // value actually changes, so a state update reaches setSubscribed too.
            viewModel.state.observe(this) { state ->
                if (state is NotificationState.FlaggedState) {
                    binding?.toggleSwitch?.isChecked = state.enabled
                }
            }

            binding!!.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setSubscribed(isChecked)
            }
            // Both values go through postValue, so if DefaultState has not been dispatched before
            // the second post, observers see only the FlaggedState built from the stored session
            // flag.
            viewModel.state.postValue(NotificationState.DefaultState)
            viewModel.notificationLocalSessionUseCaseHandler.notificationFetchSessionUseCase.repo.getNotificationSession().run {
                viewModel.state.postValue(NotificationState.FlaggedState(isLiveNotificationEnabled))
            }

        }
        return binding?.root
    }

    override fun onDestroy() {
        onDestroyCallback?.invoke()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    object ExploreNotificationBottomSheetFactory {

        fun newInstance(page: String, pageId: String?): ExploreNotificationBottomSheet =
            ExploreNotificationBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("explore_notification_page", page)
                    putString("explore_notfication_page_id", pageId)
                }
            }

    }
}
