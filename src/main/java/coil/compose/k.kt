package coil.compose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.GifDecoder
import coil.decode.SvgDecoder
import kotlinx.coroutines.runBlocking
import com.fsn.imagesearch.views.ImageSearchEducationModalFragment
import com.fsn.nds.app.explore.views.ExploreTransparentActivity
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.ImportAddressListActivity
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressBottomSheetFragment
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressStateListener
import com.fsn.nds.app.modules.address.importaddress.presentation.importsuccess.SuccessBottomSheetFragment
import com.fsn.nds.app.modules.address.v3.view.fragment.ImportSheetSetupFunction
import com.fsn.nds.app.modules.address.v3.view.fragment.AddAddressV2Fragment
import com.fsn.nds.app.modules.cart.fragments.CartChangeQtyBottomSheet
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleActivity
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFragment
import com.fsn.nds.app.modules.giftcard.fragments.GcRecipientFragment
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookItemType
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.splash.SplashScreenActivityV2
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.app.widgets.FallbackView

/**
 * Each index expects its own target type, and the wrong type throws ClassCastException.
 */
class k(val target: Any, val index: Int) : Function0<Any?>
{
	override fun invoke(): Any?
	{
		return when(index)
		{
			0 ->(target as AsyncImagePainter).request;
			1 ->decode();
			2 ->decode();
			3 ->decode();
			4 ->null; // kind 4: copy of CleverTap internals (CtApiWrapper.ctApi, internal), run inside the library; no caller builds it
			5 ->runAction();
			6 ->runAction();
			7 ->runAction();
			8 ->ImportAddressStateListener(target as ImportAddressBottomSheetFragment);
			9 ->runAction();
			10 ->ImportSheetSetupFunction(target as AddAddressV2Fragment);
			11 ->runAction();
			12 ->runAction();
			// Only exactly 10 characters counts as valid. Both 9 and 11 fail.
			13 ->(target as NfInputTextFieldState).text.length == 10;
			14 ->runAction();
			15 ->runAction();
			16 ->runAction();
			17 ->null; // kind 17: dead, CartItemViewHolder exists nowhere; no caller builds it
			18 ->runAction();
			19 ->ViewModelProviders.of(target as CartFragment).get(ProductViewModel::class.java);
			20 ->runAction();
			21 ->runAction();
			// The fragment's own lazyValue formats the same location string.
			22 ->(target as GcRecipientFragment).lazyValue.value;
			23 ->runAction();
			// This yields null when the state holds null, and throws if the state holds a
			// non-Float value.
			24 ->(target as State<*>).value as Float?;
			25 ->runAction();
			26 ->runAction();
			27 ->(target as Fragment).requireActivity();
			28 ->null; // kind 28: dead, PaymentSdkApiClient and its Request/Context/ResponseInterceptor exist nowhere; no caller builds it
			else -> {
				val binding = (target as SplashScreenActivityV2).binding;
				binding.fallbackView;
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	fun runAction()
	{
		when(index)
		{
			5 ->{
				val dialog = target as ImageSearchEducationModalFragment;
				// The result is set before dismiss(), while the dialog still has its parent
				// fragment manager.
				dialog.parentFragmentManager.setFragmentResult("education_modal_key",Bundle.EMPTY);
				dialog.dismiss();
			}
			6 ->(target as ExploreTransparentActivity).finish();
			7 ->(target as ImportAddressListActivity).finish();
			9 ->(target as SuccessBottomSheetFragment).dismiss();
			11 ->(target as FocusRequester).requestFocus();
			12 ->{} // kind 12: dead, AuthViewModel.displayLoginError exists nowhere; no caller builds it
			14 ->{} // kind 14: dead, RevampContainerController exists nowhere; no caller builds it
			// This variant does not throw when called after the state has been saved.
			15 ->(target as CartChangeQtyBottomSheet).dismissAllowingStateLoss();
			16 ->{
				val activity = target as CartFreeSampleActivity;
				val intent = Intent();
				intent.putExtra("isCartReFetch",activity.viewModel.cartRefetchNeeded);
				// -1 is Activity.RESULT_OK. The caller reads isCartReFetch from the extras.
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			18 ->(target as DialogFragment).dismiss();
			20 ->{} // kind 20: dead, QuickViewItemViewHolder exists nowhere; no caller builds it
			21 ->(target as DialogFragment).dismiss();
			23 ->{} // kind 23: dead, HomeTabFragment exists nowhere; no caller builds it
			25 ->(target as DialogFragment).dismiss();
			else ->(target as (String, BrandBookItemType) -> Any?).invoke("designer_image", BrandBookItemType.DESIGNER_IMAGE);
		}
	}

	/**
	 * The decoders' own decode() does this work (bounds pass, EXIF, sampling for bitmaps; movie
	 * decoding for GIFs; rendering at the target size for SVGs).
	 */
	fun decode():DecodeResult
	{
		return runBlocking {
			when(index)
			{
				1 ->(target as BitmapFactoryDecoder).decode();
				2 ->(target as GifDecoder).decode();
				else ->(target as SvgDecoder).decode();
			}
		};
	}
}
