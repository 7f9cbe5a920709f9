/*
 * Renders one of four Compose screens chosen by caseIndex, using four untyped values fixed at
 * construction. The untyped invoke takes a Composer and a boxed Int and passes them on. The typed
 * invoke then builds the body for the case, casts each captured value to the type that body needs,
 * and runs the body as a (Composer, Int) function. Casts run only during composition, so captures
 * passed in the wrong order fail with ClassCastException at render time, not at construction.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.pushoptin.OptInResultLambda
import com.fsn.nds.app.modules.pushoptin.PushOptInComposables
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment
import com.fsn.nds.app.objects.Designer
import com.fsn.nds.app.ui.commonviews.FilledButton
import com.fsn.nds.app.ui.commonviews.VerticalSpacer
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.app.utils.GamificationClickHandler
import com.fsn.nds.app.utils.colorAttribute
import com.fsn.nds.app.widgets.alteration.AlterationView
import com.fsn.nds.app.widgets.gamification.GamificationCouponComponent
import com.fsn.nds.app.widgets.gamification.GamificationCouponComponentV2
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlin.jvm.internal.Lambda

/**
 * Two-argument function shared by several Compose content lambdas and a zip
 * extra-field reader; [caseIndex] selects which body runs.
 */
class ComposeLambdaWrapper(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val capturedFourth: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * For cases 0 to 3, c must be a Composer and p1 any Number, or the casts throw. p1 is narrowed
     * with toInt, so a boxed 5 or 5L both arrive as 5.
     */
    override fun invoke(c: Any?, p1: Any?): Any? {
        when (caseIndex) {
            0, 1, 2, 3 -> {
                // Unit is returned explicitly because the Function2<Any?, Any?, Any?> signature
                // requires a value.
                invoke(c as Composer, (p1 as Number).toInt())
                return Unit
            }
            else -> {
                // kind 4: copy of okio internals (ZipFiles extended-timestamp extra reader), run inside the library; no caller builds it
                return Unit
            }
        }
    }

    /**
     * The unchecked casts to function types and List<Nothing> only check the raw class under
     * erasure. A function of the wrong shape passes here and fails later, when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, changed: Int) {
        // A new lambda is built on every call. Its captured fields are cast inside the body, so a
        // cast error surfaces within the composition that runs it.
        val lambda: @Composable () -> Unit = when (caseIndex) {
            // Case 0 expects a Designer, a List, a BrandBookViewModel and a two-argument function,
            // in that order.
            0 -> (@Composable { // createBrandBookView.<anonymous>
                display(
                    capturedFirst as Designer,
                    capturedSecond as List<Nothing>,
                    capturedThird as BrandBookViewModel,
                    capturedFourth as (Any?, Any?) -> Unit
                )
            })
            1 -> (@Composable { // PushOptInFragment.PushOptInView.<anonymous>
                // All three strings may be null. Each null falls back to an empty string below, so
                // the image request and the two texts still get a value.
                val bannerUrl = capturedFirst as String?
                val title = capturedSecond as String?
                val subtitle = capturedThird as String?
                val fragment = capturedFourth as PushOptInFragment
                // Alignment.TopStart together with drawing the Image after the Column places the
                // close icon on top of the banner's top-left corner.
                Box(contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier.background(Color.White).padding(bottom = 16.dp).fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Width fills the parent and height follows the 2.68 ratio. For example, a
                        // 360dp width gives about 134dp (360 / 2.68). If loading fails, the error
                        // drawable is shown, which also covers a null URL turned into "".
                        AsyncImage(
                            model = bannerUrl ?: "",
                            contentDescription = "Banner image",
                            modifier = Modifier.fillMaxWidth().aspectRatio(2.68f, true),
                            error = painterResource(R.drawable.ic_coupons_applied_header),
                            contentScale = ContentScale.FillHeight
                        )
                        // The 16, 12, 16 and 12 dp spacers set the vertical rhythm between banner,
                        // title, subtitle and the two buttons.
                        VerticalSpacer(16.dp)
                        // The title is held to one ellipsized line and the subtitle below to two,
                        // so long server text cannot push the buttons down.
                        Text(
                            text = title ?: "",
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = SwatchTheme.typography.titleStyle.copy(color = SwatchTheme.colors.primaryColor)
                        )
                        // Only the colour and style differ between the title and subtitle blocks.
                        VerticalSpacer(12.dp)
                        Text(
                            text = subtitle ?: "",
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = SwatchTheme.typography.bodyStyle.copy(color = SwatchTheme.colors.secondaryColor)
                        )
                        VerticalSpacer(16.dp)
                        // The three clickable elements each build an OptInResultLambda with the
                        // same fragment and a distinct index: 0 here, 1 for the secondary button,
                        // 2 for the close icon. Keep these indices distinct when adding actions.
                        FilledButton(
                            stringResource(R.string.turn_notification),
                            Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 20.dp),
                            true,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = SwatchTheme.colors.primaryColor,
                                disabledContentColor = SwatchTheme.colors.disabledContentColor
                            ),
                            shape = RoundedCornerShape(8.dp),
                            onClick = OptInResultLambda(fragment, 0)
                        )
                        // The secondary Button takes its content from
                        // PushOptInComposables.secondaryButtonContent rather than building it
                        // inline.
                        VerticalSpacer(12.dp)
                        Button(
                            onClick = OptInResultLambda(fragment, 1),
                            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 20.dp),
                            shape = AppShapes.buttonShape,
                            colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                            content = PushOptInComposables.secondaryButtonContent
                        )
                    }
                    // padding comes before clickable in the chain, so the 16dp and 18dp insets are
                    // not part of the tap target; only the icon's own bounds respond.
                    Image(
                        painter = painterResource(R.drawable.ic_cross_filled_dark),
                        contentDescription = "close button",
                        modifier = Modifier
                            .padding(start = 16.dp, top = 18.dp)
                            .clickable(onClick = OptInResultLambda(fragment, 2)),
                        contentScale = ContentScale.None
                    )
                }
            })
            // The third capture is called on each invocation of the wrapping lambda, and its
            // result is cast to Boolean. A non-Boolean return throws at that point, not at
            // composition.
            2 -> (@Composable { // setAlterationView.<anonymous>
                AlterationView(
                    capturedFirst as String,
                    capturedSecond as String,
                    colorAttribute(),
                    { (capturedThird as Function0<Any?>).invoke() as Boolean },
                    capturedFourth as Function0<Unit>
                )
            })
            else -> (@Composable { // setContentGamificationCoupon.<anonymous>
                // The first capture must be an AppCompatActivity, since it is cast to one to
                // obtain the coupon view model.
                val context = capturedFirst as Context
                val authViewModel = AuthViewModelProvider().getCouponViewModel(context as AppCompatActivity)
                // The V2 component is used only when the config is non-null and its flag is true.
                // A null config or a false flag selects the other component. The config is fetched
                // twice, so both calls must agree.
                if (authViewModel.getGamificationConfig() != null && authViewModel.getGamificationConfig()!!.isCouponGamificationV2WidgetEnable) {
                    GamificationCouponComponentV2(
                        capturedSecond as String,
                        authViewModel,
                        capturedThird as Function0<Unit>,
                        GamificationClickHandler(capturedFourth as Function1<Any?, Unit>, context, 0)
                    )
                } else {
                    // This branch passes the same arguments as the V2 branch. The only difference
                    // is the last GamificationClickHandler argument, 1 instead of 0.
                    GamificationCouponComponent(
                        capturedSecond as String,
                        authViewModel,
                        capturedThird as Function0<Unit>,
                        GamificationClickHandler(capturedFourth as Function1<Any?, Unit>, context, 1)
                    )
                }
            })
        }
        // A composable lambda is a (Composer, Int) function at runtime
        (lambda as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
