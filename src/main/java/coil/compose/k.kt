package coil.compose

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
import com.clevertap.android.sdk.network.api.CtApiWrapper
import kotlinx.coroutines.runBlocking
import com.fsn.imagesearch.views.ImageSearchEducationModalFragment
import com.fsn.nds.app.explore.views.ExploreTransparentActivity
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.ImportAddressListActivity
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressBottomSheetFragment
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressStateListener
import com.fsn.nds.app.modules.address.importaddress.presentation.importsuccess.SuccessBottomSheetFragment
import com.fsn.nds.app.modules.address.v3.view.fragment.ImportSheetSetupFunction
import com.fsn.nds.app.modules.address.v3.view.fragment.AddAddressV2Fragment
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.RevampContainerController
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.cart.fragments.CartChangeQtyBottomSheet
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleActivity
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartItemViewHolder
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFragment
import com.fsn.nds.app.modules.cart.v3.view.widget.quickview.QuickViewItemViewHolder
import com.fsn.nds.app.modules.giftcard.fragments.GcRecipientFragment
import com.fsn.nds.app.modules.home.fragments.HomeTabFragment
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookItemType
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.paymentsdk.PaymentSdkApiClient
import com.fsn.nds.app.splash.SplashScreenActivityV2
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.nds.infrastructure.api.ContextInterceptor
import com.fsn.nds.infrastructure.api.HeaderInterceptor
import com.fsn.nds.infrastructure.api.RequestInterceptor
import com.fsn.nds.infrastructure.api.ResponseInterceptor
import com.fsn.networking.gsonprovider.GsonProvider
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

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
			4 ->(target as CtApiWrapper).ctApi;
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
			17 ->(target as CartItemViewHolder).binding.root.context;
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
			28 ->{
				val apiClient = target as PaymentSdkApiClient;
				val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor();
				val requestInterceptor = RequestInterceptor();
				val headerInterceptor = HeaderInterceptor(apiClient.applicationContext);
				val contextInterceptor = ContextInterceptor(apiClient.applicationContext);
				val responseInterceptor = ResponseInterceptor();
				val chuckerInterceptor = com.chuckerteam.chucker.api.ChuckerInterceptor(apiClient.applicationContext);
				// Log only request lines and status codes; headers and bodies may carry credentials or payment data.
				loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
				val builder = okhttp3.OkHttpClient.Builder();
				builder.addInterceptor(requestInterceptor);
				builder.addInterceptor(headerInterceptor);
				builder.addInterceptor(contextInterceptor);
				builder.addInterceptor(responseInterceptor);
				builder.addInterceptor(chuckerInterceptor);
				builder.addInterceptor(loggingInterceptor);
				// The HTTP cache lives in the app cache directory and is limited to
				// apiClient.cacheSize.
				builder.cache(okhttp3.Cache(apiClient.applicationContext.cacheDir,apiClient.cacheSize));
				val unit = TimeUnit.SECONDS;
				builder.connectTimeout(40L,unit);
				builder.readTimeout(60L,unit);
				val client = builder.build();
				var retrofitBuilder = Retrofit.Builder().baseUrl(apiClient.baseURL);
				val gson = GsonProvider.provideGson();
				val converterFactory = GsonConverterFactory.create(gson);
				retrofitBuilder = retrofitBuilder.addConverterFactory(converterFactory);
				val callAdapterFactory = RxJava2CallAdapterFactory.create();
				retrofitBuilder = retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
				retrofitBuilder.client(client).build();
			}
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
			12 ->(target as AuthViewModel).displayLoginError.value = null;
			14 ->(target as RevampContainerController).close();
			// This variant does not throw when called after the state has been saved.
			15 ->(target as CartChangeQtyBottomSheet).dismissAllowingStateLoss();
			16 ->{
				val activity = target as CartFreeSampleActivity;
				val intent = Intent();
				intent.putExtra("isCartReFetch",activity.viewModel.cartRefetchNeeded);
				// -1 is Activity.RESULT_OK. The caller reads isCartReFetch from the extras.
				activity.setResult(-1,intent);
				activity.finish();
			}
			18 ->(target as DialogFragment).dismiss();
			20 ->{
				val holder = target as QuickViewItemViewHolder;
				// -1 means the holder has no adapter position, so the click is ignored.
				if(holder.adapterPosition > -1)
				{
					holder.onItemClick.invoke(holder.adapterPosition);
				}
			}
			21 ->(target as DialogFragment).dismiss();
			23 ->(target as HomeTabFragment).onActionClicked();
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
