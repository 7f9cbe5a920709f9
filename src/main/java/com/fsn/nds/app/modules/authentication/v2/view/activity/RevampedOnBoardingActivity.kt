/*
 * Shows the welcome screen as a Compose layer under the onboarding bottom sheet: a full-screen
 * background image, a banner image anchored to the bottom, and a skip button in the top-right
 * corner. onCreate resets the login location, clears the shared auth view-model store, sets the
 * Compose content and then shows the sheet fragment with a completion callback. The
 * activity-scoped AuthEventsViewModel connects the parts: API errors are pushed into its error
 * event, and its navigation flow delivers touch points that trigger a skip when they fall inside
 * the button's recorded bounds. Its retry flow supplies the size the banner may use.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.model.CarouselItem
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthEventsViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.WelcomeScreenViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.rememberStatusBarHeight
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer

open class RevampedOnBoardingActivity: BaseOnBoardingActivity() {

    /**
     * Page type that the base class reports for this screen.
     */
    override fun getCurrentPage(): EventTracker.PageType = EventTracker.PageType.WelcomeScreenPage

    /**
     * Activity-scoped view model; it carries error, submit, navigation and retry signals.
     */
    private val viewModel: AuthEventsViewModel by viewModels()

    override fun onApiError(apiError: ApiError) {
        // The exposed LiveData is cast to MutableLiveData so the message can be posted wrapped in
        // an Event; a null message is allowed by the type.
        @Suppress("UNCHECKED_CAST")
        (viewModel.errorEvent as MutableLiveData<Event<String?>>).value = Event(apiError.message)
    }

    /**
     * Left empty because the whole UI comes from setContent in onCreate.
     */
    override fun initViews() {

    }

    override fun bindCarouselItem(carouselItem: CarouselItem?) {

    }

    /**
     * Only tracks the screen; the single observer is registered at the end of onCreate instead.
     */
    override fun initObservers() {
        EventTracker.trackWelcomeScreen()
    }

    /**
     * Sets RESULT_OK and finishes before the base handling runs, so the caller sees success.
     */
    override fun navigateToNext() {
        setResult(Activity.RESULT_OK)
        finish()
        super.navigateToNext()
    }

    /**
     * Subclasses return true to get a 32x32 round close icon instead of the 64x32 chevron button.
     */
    open fun shouldUseFilledSkipButton() : Boolean {
        return false
    }

    /**
     * Read once in onCreate when the sheet's arguments are built, so changes after that are not
     * passed on.
     */
    var loginPath = "direct"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so content draws under the status bar; the button and
        // banner add the status-bar height to their top padding to make up for this.
        AppUtils.makeStatusBarTransparent(this.window)
        super.onCreate(savedInstanceState)

        LoginLocationStore.lastLocation = LoginLocation(
            "direct",
            "direct",
            null
        )


        // Clears the view models kept by AuthViewModelProvider, so each time this screen is
        // created the auth flow starts from fresh ones.
        AuthViewModelProvider().getViewModelStoreOwner(this).viewModelStore.clear()

        MixpanelEvents.trackEntryPage(EventTracker.PageType.WelcomeScreenPage)

        setContent {
            Container()
        }

        val fragment = OnboardingRevampContainerFragment()
        val arguments = OnboardingRevampContainerFragment.Arguments.buildArgs(loginPath, null)
        arguments.putBoolean("isShowCrossIconOnOTPView", true)
        fragment.arguments = arguments
        // The sheet is shown over the Compose content under the tag "OnboardingBottomSheet".
        fragment.show(supportFragmentManager, "OnboardingBottomSheet")
        fragment.completionCallback = OnBoardingCallback(this@RevampedOnBoardingActivity)

        // Each submit emits a submit flag and then the point (0,0), which SkipCta tests against
        // the button bounds.
        viewModel.submitEvent.observe(this, Observer {
            viewModel.emitSubmit(true)
            viewModel.emitNavigation(0, 0)
        })
    }

    @Composable
    fun Container() {
        // Box draws its children in order, so the skip button sits on top of both images.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            BackgroundImage(modifier = Modifier.fillMaxSize())
            MainImage(modifier = Modifier.align(Alignment.BottomCenter))
            SkipCta(modifier = Modifier.align(Alignment.TopEnd))
        }
    }

    @Composable
    fun BackgroundImage(modifier: Modifier) {
        // A null URL becomes an empty string, and the bundled drawable then serves as placeholder,
        // error and fallback image.
        val imageUrl = (onBoardingViewModel as WelcomeScreenViewModel).backgroundImage.observeAsState().value.orEmpty()
        // Screen width in pixels asks the optimizer for a suitable size; for example 360dp at
        // density 3 gives 1080 px.
        val dWidth = LocalConfiguration.current.screenWidthDp
        val iWidth = with(LocalDensity.current){
            Dp(dWidth.toFloat()).toPx().toInt()
        }
        val url = RemoteConfigImageOptimizer.ImageUrlOptimizer.optimizeUrl(iWidth, imageUrl)
        AsyncImage(
            model = url,
            contentDescription = "",
            modifier = modifier,
            placeholder = painterResource(R.drawable.onboarding_welcome_bg),
            error = painterResource(R.drawable.onboarding_welcome_bg),
            fallback = painterResource(R.drawable.onboarding_welcome_bg),
            contentScale = ContentScale.FillBounds
        )
    }

    @Composable
    fun SkipCta(modifier: Modifier = Modifier) {

        // Set by a click or a matching forwarded touch, and acted on during composition.
        val shouldNavigate = remember {
            mutableStateOf(false)
        }

        // Button bounds in parent coordinates; while null, before the first layout, forwarded
        // points are ignored.
        val ctaLocation = remember {
            mutableStateOf<Rect?>(null)
        }

        // A forwarded touch that lands inside the button bounds counts as a click
        val navigation = viewModel.navigationFlow.collectAsState().value
        ctaLocation.value?.let { rect ->
            val point = navigation.contentIfNotHandled
            // A null point means there is nothing new to handle.
            if (point != null) {
                // Rect.contains includes the left and top edges but excludes the right and bottom;
                // for example, with bounds (900,100)-(1092,196) the point (950,150) triggers a
                // skip and (0,0) does not.
                if (rect.contains(point.first, point.second)) {
                    shouldNavigate.value = true
                }
            }
        }

        if (shouldNavigate.value) {
            // The flag is reset right after the call so later recompositions do not skip again.
            onSkipClicked(1)
            shouldNavigate.value = false
        }

        if (shouldUseFilledSkipButton()) {
            FilledTonalIconButton(
                onClick = {
                    shouldNavigate.value = true
                },
                modifier = modifier
                    .padding(
                        top = 16.dp + with(LocalDensity.current) { rememberStatusBarHeight().toDp() },
                        end = 16.dp
                    )
                    .size(32.dp, 32.dp)
                    .onGloballyPositioned { coordinates ->
                        val bounds = coordinates.boundsInParent()
                        // Updated on every layout pass, so the hit test follows the button if it
                        // moves.
                        ctaLocation.value = bounds.toAndroidRect()
                    },
                colors = IconButtonDefaults.filledTonalIconButtonColors(
                    containerColor = AppColors.border,
                    contentColor = AppColors.disabled,
                    disabledContainerColor = AppColors.disabled,
                    disabledContentColor = AppColors.border,
                ),
                shape = RoundedCornerShape(32.dp), // Full rounded corners
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = ""
                    )
                }
            )
        } else {
            TextButton(
                onClick = {
                    shouldNavigate.value = true
                },
                modifier = modifier
                    .padding(
                        top = 16.dp + with(LocalDensity.current) { rememberStatusBarHeight().toDp() },
                        end = 16.dp
                    )
                    .size(64.dp, 32.dp)
                    .onGloballyPositioned { coordinates ->
                        val bounds = coordinates.boundsInParent()
                        ctaLocation.value = bounds.toAndroidRect()
                    },
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = AppColors.border,
                    contentColor = AppColors.disabled,
                    disabledContainerColor = AppColors.disabled,
                    disabledContentColor = AppColors.border,
                ),
                shape = RoundedCornerShape(66.dp), // Full rounded corners
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = ""
                    )
                }
            )
        }
    }

    @Composable
    fun MainImage(modifier: Modifier = Modifier) {
        val density = LocalDensity.current
        // A missing banner or URL gives an empty string.
        val url = (onBoardingViewModel as WelcomeScreenViewModel).topBanner.observeAsState().value?.getUrl().orEmpty()

        val navigation = viewModel.retryFlow.collectAsState().value
        // The first value becomes the bottom padding in pixels and the second the height
        // available; without content both are 0.
        val imageDimension = navigation.content ?: (0 to 0)
        // Height is the available space minus 16dp, capped at 322dp; for example, at density 2.75
        // an available 1000 px gives min(956, 885.5) = 885.5 px.
        val height = minOf(imageDimension.second.toFloat() - with(density) { 16.dp.toPx() }, with(density) { 322.dp.toPx() })
        // Keeps the 328:322 aspect ratio; 885.5 px high gives 902 px wide at density 2.75.
        val newWidth = height*with(density) { 328.dp.toPx() } / with(density) { 322.dp.toPx() }
        // Draws nothing if the space is under 300dp (825 px at density 2.75); with the (0,0)
        // default the height is negative, so the banner is hidden until the retry flow supplies a
        // size.
        if(height < with(density) { 300.dp.toPx() }) return
        val optimizeUrl = RemoteConfigImageOptimizer.ImageUrlOptimizer.optimizeUrl(newWidth.toInt(), url)
        AsyncImage(
            model = optimizeUrl,
            contentDescription = "",
            modifier = modifier
                .padding(
                    start = 20.dp,
                    top = 16.dp + with(LocalDensity.current) { rememberStatusBarHeight().toDp() },
                    end = 20.dp,
                    bottom = with(LocalDensity.current) { imageDimension.first.toDp() }
                )
                .width(with(density) { newWidth.toDp() })
                .height(with(density) { height.toDp() }),
            contentScale = ContentScale.Crop
        )
    }
}
